/*
 * Click handler of the template preview's download button. It checks the outro animation choice,
 * stores the selected frame, hands the save request with the dialog's flags and tag to the preview
 * listener, logs a watermark event when the watermark flag is on, and dismisses the dialog. The
 * single early return leaves the dialog open so the user can fix the outro choice.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.model.SubscribePlan;
import com.adbanao.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadClickListener implements View.OnClickListener {
    public final TemplatePreviewDialog fragment;
    @Override
    public final void onClick(View view) {
        TemplatePreviewDialog fragment = this.fragment;
        // Debug line recording whether a frame is selected and the stored story_lottie_id
        // preference, which defaults to 0.
        StringBuilder builder = new StringBuilder().append("selected loggit object ").append(fragment.selectedFrame == null).append(' ');
        Log.e("EditActivity",
                builder.append(AppController.getInstance().getAppContext()
                .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), 0)
                .getInt("story_lottie_id", 0)).toString());
        FirebaseAnalytics analytics = null;
        // Blocks saving when outro is checked but no frame is chosen, unless the membership type
        // is exactly "free"; a missing plan gives null, which counts as not free, so it is blocked
        // too.
        if(fragment.isOutroAnimationChecked && fragment.selectedFrame == null && !fragment.hasSelectedFrame) {
            SubscribePlan subscribePlan = DeepLinkHandler.subscribePlan;
            if(!Intrinsics.areEqual(subscribePlan == null ? null : subscribePlan.getMembershipType(), "free")) {
                Toast.makeText(fragment.getContext(), "Select any outro animation OR unchecked the option", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        fragment.saveSelectedFrame(fragment.selectedFrame);
        TemplatePreviewDialog.PreviewListener listener = fragment.listener;
        if(listener != null) {
            String title = fragment.getString(R.string.download);
            // A null selectedTag is passed on as an empty string.
            listener.onSave(title, fragment.isDownloading, fragment.isEnabled, java.util.Objects.toString(fragment.selectedTag, ""), fragment.isOutroAnimationChecked);
        }

        // isDownloading is the flag flipped by WatermarkToggleListener, so this event marks a save
        // made with the own watermark on.
        if(fragment.isDownloading) {
            Context context = fragment.requireContext();
            if(context != null) {
                analytics = FirebaseAnalytics.getInstance(context);
            }

            Bundle bundle = new Bundle();
            if(analytics != null) {
                analytics.logEvent("own_watermark_used", bundle);
            }
        }

        fragment.dismiss();
    }


    public DownloadClickListener(TemplatePreviewDialog fragment) {
        this.fragment = fragment;
    }
}
