/*
 * Finishes an effect image save for EffectsFragment. It hides the loading animation and ends the
 * progress dialog in every case. When a saved file exists, it also passes the file path, image URL
 * and title to the fragment's effect listener.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import kotlin.jvm.internal.Intrinsics;

public final class ImageSaveRunnable implements Runnable {
    /**
     * The saved image may be null, and then no listener is called.
     */
    public final File             $file;
    public final String           $imageTitle;
    public final String           $imageUrl;
    public final ProgressDialog2  $progressDialog;
    public final EffectsFragment  this$0;

    @Override  public final void run() {
        EffectsFragment effectsFragment      = this.this$0;
        ProgressDialog2 progressDialog       = this.$progressDialog;
        File            file                 = this.$file;
        String          imageUrl             = this.$imageUrl;
        String          imageTitle           = this.$imageTitle;

        Intrinsics.checkNotNullParameter(effectsFragment, "this$0");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");

        // imageTitle is not checked, so it may reach the listener as null.
        Intrinsics.checkNotNullParameter(imageUrl, "$imageUrl");

        LottieAnimationView lottieAnimationView = (LottieAnimationView)
                effectsFragment._$_findCachedViewById(R.id.loadingAnimation);

        LottieAnimationView lottieAnimationView2 =
                lottieAnimationView;
        // GONE, so the animation also stops taking layout space.
        lottieAnimationView2.setVisibility(View.GONE);

        // finishProgress runs whether or not a file was saved.
        progressDialog.finishProgress();
        // Hand the saved file to the listener, if any
        if (file != null) {
            EffectsFragment.EffectSelectListener effectSelectListener =
                    effectsFragment.listener;
            // When no listener is set, the saved file is not reported to anyone.
            if (effectSelectListener != null) {
                effectSelectListener.onEffectSelected(file.getPath(),
                        imageUrl, imageTitle);
            }
        }
    }

    public ImageSaveRunnable(EffectsFragment effectsFragment, ProgressDialog2 progressDialog, File file,
                             String imageUrl, String imageTitle) {
        this.this$0 = effectsFragment;
        this.$progressDialog = progressDialog;
        this.$file = file;
        this.$imageUrl = imageUrl;
        this.$imageTitle = imageTitle;
    }
}
