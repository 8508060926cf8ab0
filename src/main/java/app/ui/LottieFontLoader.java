package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import app.lottie.video.listeners.CacheFontProvider;

import com.airbnb.lottie.LottieDrawable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs once per font load. When the count of finished loads equals pageCount, it reinstalls the
 * font provider so that the loaded fonts are used.
 */
public final class LottieFontLoader implements Runnable {

    public final ImagePreviewFragment fragment;

    public LottieFontLoader(ImagePreviewFragment imagePreviewFragment) {
        this.fragment = imagePreviewFragment;
    }

    @Override
    public final void run() {
        ImagePreviewFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            if (this$0.getContext() != null) {
                this$0.lastPosition++;
                // The check is an exact equality. With 3 declared fonts the provider is set on the
                // third run only; extra runs after that do nothing.
                if (this$0.pageCount == this$0.lastPosition) {
                    LottieDrawable drawable = this$0.lottieDownloader;
                    if (drawable != null) {
                        Context requireContext = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        Activity activity = this$0.getActivity();
                        // A null activity fails inside the try and is only printed.
                        Intrinsics.checkNotNull(activity);
                        AssetManager assets = activity.getAssets();
                        Intrinsics.checkNotNullExpressionValue(assets, "activity!!.assets");
                        CacheFontProvider cacheFontProvider = new CacheFontProvider(requireContext, assets);
                        drawable.setFontAssetDelegate(cacheFontProvider);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
