/*
 * Toggles the outro animation option of a TemplatePreviewDialog and reports each click to Firebase
 * Analytics. Turning the option off always works. Turning it on works only for users whose plan is
 * not "free"; free users see the premium prompt instead and the option stays off. Each real change
 * updates outroAnimationSelected, the cbLastFrame icon, the recyclerLastFrame visibility and the
 * is_outro_animation_selected preference together, so all four stay in step. An outro_animation
 * event is logged after every click, including a blocked one.
 */
package app.cartoon.player;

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

public final class LastFrameToggleListener implements View.OnClickListener {
    public final TemplatePreviewDialog dialog;

    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog templatePreviewDialog = this.dialog;
        if (templatePreviewDialog.outroAnimationSelected) {
            templatePreviewDialog.outroAnimationSelected = false;
            ((ImageView) templatePreviewDialog._$_findCachedViewById(com.alvovan.adbanao.R.id.cbLastFrame)).setImageResource(R.drawable.ic_unselected_watermark);
            ((RecyclerView) templatePreviewDialog._$_findCachedViewById(com.alvovan.adbanao.R.id.recyclerLastFrame)).setVisibility(8);
            // Writing false keeps the preference matching the cleared flag. The setVisibility(8)
            // call above is View.GONE, which hides the frame list.
            AppUtils.putBooleanPref(R.string.app_name, AppController.getInstance().getAppContext(), 0, "is_outro_animation_selected", false);
        } else {
            DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
            // A null plan gives a null membership type, which does not equal "free", so users
            // without a plan may turn the outro on.
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            // free users get the premium prompt instead of the outro animation
            if (kotlin.jvm.internal.Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getMembershipType(), "free")) {
                templatePreviewDialog.showPremiumDialog();
            } else {
                templatePreviewDialog.outroAnimationSelected = true;
                ((ImageView) templatePreviewDialog._$_findCachedViewById(com.alvovan.adbanao.R.id.cbLastFrame)).setImageResource(R.drawable.ic_selected_waternark);
                ((RecyclerView) templatePreviewDialog._$_findCachedViewById(com.alvovan.adbanao.R.id.recyclerLastFrame)).setVisibility(0);
                // The setVisibility(0) call above is View.VISIBLE, which shows the frame list so a
                // frame can be picked.
                AppUtils.putBooleanPref(R.string.app_name, AppController.getInstance().getAppContext(), 0, "is_outro_animation_selected", true);
            }
        }
        Context context = templatePreviewDialog.getContext();
        DeepLinkHandler deepLinkHandlerInstance = DeepLinkHandler.INSTANCE;
        SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
        String membershipType;
        // Here a missing plan or membership type is logged as "Free", while the check above
        // compares against the lowercase "free".
        if (currentPlan == null || (membershipType = currentPlan.getMembershipType()) == null) {
            membershipType = "Free";
        }
        String userId = AppUtilsKt.getStringValue("UserId");
        // The flag is read after the toggle, so the event records the new state. For example, a
        // free user's blocked click leaves the flag false and logs "No".
        boolean isSelected = templatePreviewDialog.outroAnimationSelected;
        // Without a context, no analytics instance is made and the event is skipped.
        FirebaseAnalytics analytics = context == null ? null : FirebaseAnalytics.getInstance(context);
        Bundle bundle = AppUtils.newBundleTwo("user_id", userId, "user_type", membershipType);
        bundle.putString("is_select", isSelected ? "Yes" : "No");
        if (analytics != null) {
            analytics.logEvent("outro_animation", bundle);
        }
    }

    public LastFrameToggleListener(TemplatePreviewDialog dialog) {
        this.dialog = dialog;
    }
}
