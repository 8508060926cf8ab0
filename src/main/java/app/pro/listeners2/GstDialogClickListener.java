/*
 * Click handler on the redesigned pro screen that opens a new GST number dialog whose result goes
 * to an ActivityGstListener for that fragment.
 */
package app.pro.listeners2;

import android.view.View;

import app.ui.gst.GstNumberDialog;
import kotlin.jvm.internal.Intrinsics;

public final class GstDialogClickListener implements View.OnClickListener {
    public final RedesignProFragment fragment;

    public GstDialogClickListener(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void onClick(View view) {
        RedesignProFragment redesignProFragment = this.fragment;
        Intrinsics.checkNotNullParameter(redesignProFragment, "this$0");
        GstNumberDialog gstNumberDialog = new GstNumberDialog();
        gstNumberDialog.listener = new ActivityGstListener(redesignProFragment);
        // Because the dialog is shown through the child fragment manager, it is tied to this
        // fragment. Each click adds another instance under the same tag.
        gstNumberDialog.show(redesignProFragment.getChildFragmentManager(), "GstDetailsDialog");
    }
}
