/*
 * Handles a tap that leaves the editor for AudioClipActivity. It hides the preview list and bottom
 * view, colours the change-image text and icon white, and then starts that activity for a result
 * under the activity's audioRequestCode, so the reply comes back to the activity tagged with that
 * code.
 */
package app.lottie.video.listeners;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

public final class ChangeImageClickListener implements View.OnClickListener {
    public final LottieVideoMackerActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // INVISIBLE keeps the preview list's space in the layout, while GONE
        // removes the bottom view from it.
        LottieVideoMackerActivity lottieVideoMackerActivity = this.activity;
        int i = LottieVideoMackerActivity.DEFAULT_VALUE;
        ((RecyclerView) lottieVideoMackerActivity._$_findCachedViewById(R.id.recyclerPreviewImages)).setVisibility(View.INVISIBLE);
        ((RelativeLayout) lottieVideoMackerActivity._$_findCachedViewById(R.id.bottomView)).setVisibility(View.GONE);
        ((TextView) lottieVideoMackerActivity._$_findCachedViewById(R.id.txtChangeImage)).setTextColor(ContextCompat.getColor(lottieVideoMackerActivity, com.adbanao.R.color.actual_white));
        ((ImageView) lottieVideoMackerActivity._$_findCachedViewById(R.id.imgChangeImage)).setColorFilter(ContextCompat.getColor(lottieVideoMackerActivity, com.adbanao.R.color.actual_white), PorterDuff.Mode.SRC_IN);
        Intent intent = new Intent(lottieVideoMackerActivity, AudioClipActivity.class);
        // The CRM flag is forwarded unchanged and defaults to false when the activity was started
        // without it.
        intent.putExtra("is_crm_user", lottieVideoMackerActivity.getIntent().getBooleanExtra("is_crm_user", false));
        // A template counts as custom when the activity's intent has no "template" extra, whatever
        // that extra's value would be.
        intent.putExtra("is_custom_template", !lottieVideoMackerActivity.getIntent().hasExtra("template"));
        lottieVideoMackerActivity.startActivityForResult(intent, lottieVideoMackerActivity.audioRequestCode);
    }

    public ChangeImageClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
        this.activity = lottieVideoMackerActivity;
    }
}
