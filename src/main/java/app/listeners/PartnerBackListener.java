/*
 * Handles the back button on the partner screen by going through onBackPressed rather than finish,
 * so any back callbacks registered with the activity's dispatcher run before the screen closes.
 */
package app.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.alvovan.adbanao.activities.PartnerWithUsActivity;

/**
 * Listener for back button of PartnerWithUsActivity.
 */
public final class PartnerBackListener implements View.OnClickListener {
    public final PartnerWithUsActivity activity;

    public PartnerBackListener(PartnerWithUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComponentActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
