/*
 * Counts its own runs in the preview fragment's lastPosition and compares them with pageCount.
 * LottieSetupTask raises pageCount once for each font it passes to downloadFont. When the two
 * counts meet, a new CacheFontProvider is set as the font delegate of the fragment's Lottie
 * drawable.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import app.lottie.video.listeners.CacheFontProvider;

import com.airbnb.lottie.LottieDrawable;

import kotlin.jvm.internal.Intrinsics;

public final class LottieFontLoader implements Runnable {

    public final ImagePreviewFragment fragment;

    public LottieFontLoader(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void run() {
        ImagePreviewFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            if (fragment.getContext() != null) {
                // The count goes up only while the fragment has a context. With three fonts
                // queued, pageCount is 3 and the delegate is set on the third counted run only. A
                // fourth run would pass 3 and never match again.
                fragment.lastPosition++;
                if (fragment.pageCount == fragment.lastPosition) {
                    LottieDrawable drawable = fragment.lottieDownloader;
                    if (drawable != null) {
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        Activity activity = fragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        AssetManager assets = activity.getAssets();
                        Intrinsics.checkNotNullExpressionValue(assets, "activity!!.assets");
                        CacheFontProvider cacheFontProvider = new CacheFontProvider(requireContext, assets);
                        drawable.setFontAssetDelegate(cacheFontProvider);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as checkNotNull throwing on a null activity, is printed and the
            // run ends without a new delegate.
            e.printStackTrace();
        }
    }
}
