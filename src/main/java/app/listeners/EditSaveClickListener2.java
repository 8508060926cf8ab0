/*
 * Click handler for saving on the edit screen. Without storage permission it requests write access
 * and stops there. With permission it shows a dialog asking whether to save the image for later.
 * The positive button goes to EditActivityDialogClickListener and the neutral download-now button
 * goes to EditExitConfirmListener.
 */
package app.listeners;

import android.view.View;

import androidx.core.app.ActivityCompat;
import com.alvovan.adbanao.activities.EditActivity;
import com.adbanao.R;
import kotlin.jvm.internal.Intrinsics;

public final class EditSaveClickListener2 implements View.OnClickListener {
    public final EditActivity activity;

    public EditSaveClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isStoragePermissionGranted()) {
            // The permission result comes back to the activity with this request code, so any
            // handler there must check for the same value.
            int requestCode = 543;
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            return;
        }
        String title = activity.getString(R.string.save_for_later);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title);
        String dialogMessage2 = activity.getString(R.string.do_you_want_to_save_this_image);
        builder.setMessage(dialogMessage2);
        String positiveButtonText = activity.getString(R.string.yes);
        builder.setPositiveButton(positiveButtonText, new EditActivityDialogClickListener(activity));
        String neutralButtonText = activity.getString(R.string.download_now);
        builder.setNeutralButton(neutralButtonText, new EditExitConfirmListener(activity));
        int iconRes = R.drawable.ic_save;
        builder.setIcon(iconRes);
        // No negative button is set, so the two buttons above are the only choices apart from
        // cancelling the dialog.
        builder.show();
    }
}
