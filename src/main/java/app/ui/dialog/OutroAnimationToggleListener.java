/*
 * Click handler of the outro animation checkbox in the template preview. Turning it off always
 * works; turning it on is refused for the "free" membership type, which opens the premium dialog
 * instead. Each accepted change updates the flag, the check icon, the frame list visibility and
 * the saved preference, and every click, refused or not, logs an outro_animation analytics event.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SubscribePlan;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OutroAnimationToggleListener implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;
    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        FirebaseAnalytics analytics = null;
        if(fragment.isOutroAnimationChecked) {
            fragment.isOutroAnimationChecked = false;
            ((ImageView)fragment.requireView().findViewById(com.alvovan.adbanao.R.id.cbLastFrame)).setImageResource(R.drawable.ic_unselected_watermark);
            ((RecyclerView)fragment.requireView().findViewById(com.alvovan.adbanao.R.id.recyclerLastFrame)).setVisibility(View.GONE);
            AppUtils.putBooleanPref(R.string.app_name, AppController.getInstance().getAppContext(), 0, "is_outro_animation_selected", false);
        } else {
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            // Only an exact "free" type is refused; a null plan yields null, which differs from
            // "free", so checking is allowed.
            if(Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getMembershipType(), "free")) {
                fragment.showPremiumDialog();
            } else {
                fragment.isOutroAnimationChecked = true;
                ((ImageView)fragment.requireView().findViewById(com.alvovan.adbanao.R.id.cbLastFrame)).setImageResource(R.drawable.ic_selected_waternark);
                ((RecyclerView)fragment.requireView().findViewById(com.alvovan.adbanao.R.id.recyclerLastFrame)).setVisibility(View.VISIBLE);
                AppUtils.putBooleanPref(R.string.app_name, AppController.getInstance().getAppContext(), 0, "is_outro_animation_selected", true);
            }
        }

        Context context = fragment.getContext();
        SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
        String membershipType;
        // A missing plan or membership type is logged as "Free", capitalised, unlike the "free"
        // compared above.
        if(subscribePlan == null || (membershipType = subscribePlan.getMembershipType()) == null) {
            membershipType = "Free";
        }

        String userId = AppUtilsKt.getStringValue("UserId");
        // The flag is read after the toggle, so the event reports the new state, or the unchanged
        // state when the premium dialog was shown.
        boolean isSelected = fragment.isOutroAnimationChecked;
        if(context != null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }

        Bundle bundle = AppUtils.newBundleTwo("user_id", userId, "user_type", membershipType);
        // For example, a free user tapping an unchecked box is refused and the event logs "No".
        bundle.putString("is_select", isSelected ? "Yes" : "No");
        if(analytics != null) {
            analytics.logEvent("outro_animation", bundle);
        }

    }


    public OutroAnimationToggleListener(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}
