/*
 * Shows the activity's helper dialog, titled through a "title" argument, under the fragment tag
 * "progressDialog".
 */
package app.lottie.video.listeners;

import android.os.Bundle;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

/**
 * Shows the non-cancelable progress dialog.
 */
public final class ShowProgressTask implements Runnable {
    public final LottieVideoMackerActivity activity;

    public ShowProgressTask(LottieVideoMackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.helper.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putString("title", "Processing image");
        // Arguments are set before show because a fragment's arguments can't be replaced once it
        // is added and its state is saved.
        activity.helper.setArguments(bundle);
        activity.helper.show(activity.getSupportFragmentManager(), "progressDialog");
    }
}
