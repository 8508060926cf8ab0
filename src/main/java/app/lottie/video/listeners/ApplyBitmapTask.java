/*
 * Applies a new bitmap to the activity's lottie editor after marking the activity as changed and
 * dismissing its helper. For admin users the bitmap goes on to RemoveBackgroundDialogRunnable
 * instead; otherwise it is written into the selected image asset, the playing drawable and the
 * preview list.
 */
package app.lottie.video.listeners;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

public final class ApplyBitmapTask implements Runnable {
    public final LottieVideoMackerActivity activity;
    public final Bitmap bitmap;

    @Override // java.lang.Runnable
    public final void run() {
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        lottieVideoMackerActivity.hasChanges = true;
        lottieVideoMackerActivity.helper.dismiss();
        if (lottieVideoMackerActivity.isAdmin) {
            // The admin path returns here, leaving the asset, drawable and adapter below
            // unchanged.
            lottieVideoMackerActivity.runOnUiThread(new RemoveBackgroundDialogRunnable(lottieVideoMackerActivity, bitmap));
            return;
        }
        // selectedIndex must be a valid index into imageAssets, and sampleImageAdapter must be set.
        lottieVideoMackerActivity.imageAssets.get(lottieVideoMackerActivity.selectedIndex).setBitmap(bitmap);
        com.airbnb.lottie.LottieDrawable imageStore = lottieVideoMackerActivity.lottieDrawable;
        if (imageStore != null) {
            // Lottie finds the replacement by asset id, so the preview changes without the
            // composition being rebuilt.
            imageStore.updateBitmap(lottieVideoMackerActivity.imageAssets.get(lottieVideoMackerActivity.selectedIndex).getId(), bitmap);
        }
        com.airbnb.lottie.LottieDrawable imageStore2 = lottieVideoMackerActivity.lottieDrawable;
        if (imageStore2 != null) {
            imageStore2.playAnimation();
        }
        RecyclerView.Adapter<?> adapter = lottieVideoMackerActivity.sampleImageAdapter;
        // Only the selected row is rebound.
        adapter.notifyItemChanged(lottieVideoMackerActivity.selectedIndex);
    }

    public ApplyBitmapTask(LottieVideoMackerActivity lottieVideoMackerActivity, Bitmap bitmap) {
        this.activity = lottieVideoMackerActivity;
        this.bitmap = bitmap;
    }
}
