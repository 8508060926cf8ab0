/*
 * Retries a sticker request when a dialog button is pressed. With a network connection it shows
 * the loading animation, asks Firebase for the current user's ID token and, on completion, passes
 * the template and activity to StickerSubmitListener. Without a connection it shows a no-internet
 * snackbar on frameRelative and hides the animation. The steps match AdminLogoRetryDialogListener
 * apart from the listener and layout used.
 */
package app.admin.callbacks;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.util.AppUtilsKt;

public final class WhatsappStickerRetryDialogListener implements DialogInterface.OnClickListener {
    public final AdminWhatsappStickerActivity activity;
    public final GetTemplatesModel template;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdminWhatsappStickerActivity activity = this.activity;
        GetTemplatesModel template = this.template;
        // Connectivity is checked at click time, so a connection restored after the dialog
        // appeared counts.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // With no signed-in user nothing is requested, and the animation just shown stays
            // visible.
            if (user != null) {
                // Passing false lets Firebase reuse its cached token unless that token has
                // expired.
                Task task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new StickerSubmitListener(template, activity));
                }
            }
        } else {
            RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(R.id.frameRelative);
            String message = activity.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(layout, message);
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        }
    }

    public WhatsappStickerRetryDialogListener(AdminWhatsappStickerActivity adminWhatsappStickerActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = adminWhatsappStickerActivity;
        this.template = getTemplatesModel;
    }
}
