package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;

import app.lottie.video.listeners.CacheFontProvider;

import o.b.a.i;

import u.v.c.k_2;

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
        k_2.f(this$0, "this$0");
        try {
            if (this$0.getContext() != null) {
                this$0.lastPosition++;
                // The check is an exact equality. With 3 declared fonts the provider is set on the
                // third run only; extra runs after that do nothing.
                if (this$0.pageCount == this$0.lastPosition) {
                    i drawable = this$0.lottieDownloader;
                    if (drawable != null) {
                        Context requireContext = this$0.requireContext();
                        k_2.e(requireContext, "requireContext()");
                        Activity activity = this$0.getActivity_2();
                        // A null activity fails inside the try and is only printed.
                        k_2.c(activity);
                        AssetManager assets = activity.getAssets();
                        k_2.e(assets, "activity!!.assets");
                        CacheFontProvider cacheFontProvider = new CacheFontProvider(requireContext, assets);
                        drawable.s = cacheFontProvider;
                        o.b.a.w.a delegate = drawable.r;
                        if (delegate != null) {
                            delegate.e = cacheFontProvider;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
