/*
 * Receives a loaded Lottie composition and turns it into a playing drawable on the preview
 * fragment. It builds a LottieDrawable, stores it in the fragment's lottieDownloader field,
 * attaches a text delegate and a cache-backed font delegate, and queues a download for each font
 * the composition names. It then shows the drawable looping in the preview image. pageCount,
 * raised here once per font, is the total that LottieFontLoader waits for before it sets the font
 * delegate again.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import app.lottie.video.listeners.CacheFontProvider;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.Font;

import java.util.Map;

public final class LottieSetupTask implements LottieListener<LottieComposition> {

    public final ImagePreviewFragment fragment;

    public LottieSetupTask(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void onResult(LottieComposition composition) {
        ImagePreviewFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Without a context the composition is dropped and nothing is stored on the fragment.
        if (fragment.getContext() != null) {
            try {
                LottieDrawable lottieDrawable = new LottieDrawable();
                // The drawable is stored on the fragment first, so every later step, and
                // LottieFontLoader, works on this same instance through the field.
                fragment.lottieDownloader = lottieDrawable;
                kotlin.jvm.internal.Intrinsics.checkNotNull(lottieDrawable);
                lottieDrawable.setComposition(composition);
                LottieDrawable delegateTarget = fragment.lottieDownloader;
                // The TextDelegate is built for this drawable, so text replaced through it redraws
                // this animation.
                TextDelegate textDelegate = new TextDelegate(delegateTarget);
                LottieDrawable withDelegate = fragment.lottieDownloader;
                kotlin.jvm.internal.Intrinsics.checkNotNull(withDelegate);
                withDelegate.setTextDelegate(textDelegate);
                // (The app's own Lottie build took a render scale for a 720 px width and the layout's
                // Lottie version here; the served Lottie library has no such settings.)
                LottieDrawable withFonts = fragment.lottieDownloader;
                if (withFonts != null) {
                    Context context = fragment.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    AssetManager assets = fragment.requireActivity().getAssets();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(assets, "requireActivity().assets");
                    // A font delegate is set now. LottieFontLoader sets another once its run count
                    // reaches pageCount.
                    CacheFontProvider cacheFontProvider = new CacheFontProvider(context, assets);
                    withFonts.setFontAssetDelegate(cacheFontProvider);
                }
                LottieDrawable loaded = fragment.lottieDownloader;
                Map<String, Font> fonts = null;
                LottieComposition loadedComposition;
                Map<String, Font> fontMap;
                // Fonts are read back from the composition just set on the drawable. A null or
                // empty map skips the download loop and leaves pageCount unchanged.
                if (loaded != null && (loadedComposition = loaded.getComposition()) != null) {
                    fontMap = loadedComposition.getFonts();
                } else {
                    fontMap = null;
                }
                if (fontMap != null && !fontMap.isEmpty()) {
                    LottieDrawable current = fragment.lottieDownloader;
                    if (current != null) {
                        LottieComposition currentComposition = current.getComposition();
                        if (currentComposition != null) {
                            fonts = currentComposition.getFonts();
                        }
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(fonts);
                    // Each font raises pageCount by one and queues a download by its font name, so
                    // a composition naming two fonts adds 2. The count adds to whatever pageCount
                    // already held; it is not reset here.
                    for (Map.Entry<String, Font> entry : fonts.entrySet()) {
                        fragment.pageCount++;
                        String fontName = entry.getValue().getName();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fontName, "fonts.name");
                        fragment.downloadFont(fontName);
                    }
                }
                int imgViewPagerImage = R.id.imgViewPagerImage;
                // The drawable is shown and played only if the preview image view is present;
                // otherwise it stays stored on the fragment without being displayed.
                if ((ImageView) fragment._$_findCachedViewById(imgViewPagerImage) != null) {
                    ((ImageView) fragment._$_findCachedViewById(imgViewPagerImage)).setImageDrawable(fragment.lottieDownloader);
                    LottieDrawable repeating = fragment.lottieDownloader;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(repeating);
                    // INFINITE makes the animation loop until it is stopped.
                    repeating.setRepeatCount(LottieDrawable.INFINITE);
                    LottieDrawable playing = fragment.lottieDownloader;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(playing);
                    playing.playAnimation();
                }
            } catch (Exception e) {
                // Any failure during setup is printed and swallowed, and whatever was already
                // assigned to lottieDownloader stays in place.
                e.printStackTrace();
            }
        }
    }
}
