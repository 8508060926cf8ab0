/*
 * Handles a loaded Lottie composition for a video layout row. It builds a LottieDrawable at 0.9
 * speed, with a text delegate and a font provider over the activity's assets. It then binds the
 * drawable to the row's thumbnail on the UI thread and posts a single play to the main looper.
 * Finally it attaches a VideoAnimationListener that carries onPlayingDone and the model.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import app.lottie.video.listeners.CacheFontProvider;

import kotlin.jvm.functions.Function0;

public final class LottieAnimationLoader implements com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {
    public final Context context;
    public final Activity activity;
    public final LottieVideoModel lottie;
    public final boolean isPreview;
    public final RecyclerView.ViewHolder holder;
    public final Function0 onPlayingDone;

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition lottieComposition) {
        com.airbnb.lottie.LottieDrawable lottieDrawable = new com.airbnb.lottie.LottieDrawable();
        lottieDrawable.setComposition(lottieComposition);
        lottieDrawable.setSpeed(0.9F);
        lottieDrawable.setTextDelegate(new com.airbnb.lottie.TextDelegate(lottieDrawable));
        AssetManager assets = activity.getAssets();
        CacheFontProvider fontProvider = new CacheFontProvider(context, assets);
        lottieDrawable.setFontAssetDelegate(fontProvider);
        // Binding and starting are both handed to the main thread, so they run there whatever
        // thread delivers the composition. isPreview tells the binder which holder type to cast
        // to.
        activity.runOnUiThread(
                new LottieViewBindRunnable(
                        isPreview,
                        holder,
                        lottieDrawable
                )
        );
        // A repeat count of 0 plays the animation once and then stops.
        lottieDrawable.setRepeatCount(0);
        new Handler(Looper.getMainLooper()).post(
                new LottieDrawableStartRunnable(lottieDrawable)
        );

        VideoAnimationListener listener = new VideoAnimationListener(
                onPlayingDone,
                lottie
        );

        // When onResult runs on the main thread, the posted start runs only after this method
        // returns, so the listener is already attached when playback begins.
        lottieDrawable.addAnimatorListener(listener);
    }

    public LottieAnimationLoader(Context context, Activity activity, LottieVideoModel lottie, boolean isPreview, RecyclerView.ViewHolder holder, Function0 onPlayingDone) {
        this.context = context;
        this.activity = activity;
        this.lottie = lottie;
        this.isPreview = isPreview;
        this.holder = holder;
        this.onPlayingDone = onPlayingDone;
    }
}
