/*
 * Handles one failed page of a Lottie video render. It logs the IOException message and counts the
 * page as done in the fragment's lastPosition. When that count reaches pageCount, it gives the
 * fragment's LottieDrawable a CacheFontProvider built from the context and activity assets. All of
 * it is skipped when the fragment has no context, and exceptions are printed.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.airbnb.lottie.LottieDrawable;

import java.io.IOException;

import app.lottie.video.listeners.CacheFontProvider;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable to handle video processing failure
 */
public final class VideoFailureRunnable implements Runnable {
    public final ImagePreviewFragment fragment;
    public final IOException error;

    public VideoFailureRunnable(ImagePreviewFragment fragment, IOException error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        ImagePreviewFragment fragment = this.fragment;
        IOException exception = this.error;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        try {
            if (fragment.getContext() != null) {
                Log.e("LottieVideoMacker", Intrinsics.stringPlus("onFailure ", exception == null ? null : exception.getMessage()));
                // Pre-increment counts this failure before the comparison: with pageCount 3 and
                // lastPosition 2, the value becomes 3 and the font step runs.
                int lastPos = ++fragment.lastPosition;

                if (fragment.pageCount == lastPos) {
                    LottieDrawable lottieDrawable = fragment.lottieDownloader;
                    if (lottieDrawable != null) {
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

                        Activity activity = fragment.getActivity();
                        // A missing activity throws here and lands in the catch below.
                        Intrinsics.checkNotNull(activity);

                        AssetManager assets = activity.getAssets();
                        Intrinsics.checkNotNullExpressionValue(assets, "activity!!.assets");

                        CacheFontProvider cacheFontProvider = new CacheFontProvider(context, assets);
                        lottieDrawable.setFontAssetDelegate(cacheFontProvider);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
