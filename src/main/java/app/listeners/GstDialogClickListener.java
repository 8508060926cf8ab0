/*
 * On click, shows a new GstNumberDialog from MyProfileActivity with a ProfileGstDetailsListener
 * bound to that activity.
 */
package app.listeners;

import android.view.View;

import app.ui.gst.GstNumberDialog;
import com.alvovan.adbanao.activities.MyProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GstDialogClickListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public GstDialogClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        GstNumberDialog newFragment = new GstNumberDialog();
        // The listener is set before show, so it is in place when the dialog reports entered
        // details. Each click builds a fresh dialog under the tag GstDetailsDialog.
        newFragment.listener = new ProfileGstDetailsListener(activity);
        newFragment.show(activity.getSupportFragmentManager(), "GstDetailsDialog");
    }
}
