/*
 * Checked-change handler for a GST switch on the plan details screen. Checking it opens a GST
 * number dialog in the fragment's child fragment manager, wired to a ProPlanGstListener for that
 * fragment. Unchecking does nothing here.
 */
package app.pro.listeners2;

import android.widget.CompoundButton;

import com.alvovan.adbanao.pro_upgrade.fragment.ProPlanDetails;

import app.ui.gst.GstNumberDialog;
import kotlin.jvm.internal.Intrinsics;

public final class GstCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ProPlanDetails fragment;

    public GstCheckedListener(ProPlanDetails proPlanDetails) {
        this.fragment = proPlanDetails;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ProPlanDetails proPlanDetails = this.fragment;
        ProPlanDetails.IpaymentStart ipaymentstart = ProPlanDetails.paymentStartListener;
        Intrinsics.checkNotNullParameter(proPlanDetails, "this$0");
        if (z) {
            GstNumberDialog gstNumberDialog = new GstNumberDialog();
            gstNumberDialog.listener = new ProPlanGstListener(proPlanDetails);
            // Each check shows a new dialog instance under the GstDetailsDialog tag, which the
            // redesigned pro screen uses too.
            gstNumberDialog.show(proPlanDetails.getChildFragmentManager(), "GstDetailsDialog");
        }
    }
}
