/*
 * Closes the admin Lottie video screen: clicking the bound view calls finish on the activity,
 * which ends that activity.
 */
package app.admin.callbacks;

import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminLottieVideoAnimationActivity;

/**
 * OnClickListener for the close button. Finishes the hosting activity.
 */
public final class LottieCloseClickListener implements View.OnClickListener {

    public final AdminLottieVideoAnimationActivity activity;

    public LottieCloseClickListener(AdminLottieVideoAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
