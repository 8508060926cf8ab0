/*
 * Asks before an image is deleted from the slide-show preview. With two or more images it shows a
 * confirmation alert whose Delete button hands off to RemoveImageConfirmListener. With one image
 * it only shows a toast, so the last image can never be removed this way.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.adbanao.R;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final DialogSlideShowPreview dialog;

    public DeleteImageClickListener(DialogSlideShowPreview dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        DialogSlideShowPreview dialog = this.dialog;
        if (dialog.imagePaths.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dialog.requireContext())
                    .setTitle(dialog.getString(R.string.delete_image));
            String message = dialog.getString(R.string.delete_image_description);
            builder.setMessage(message);
            AlertDialog.Builder confirmBuilder = builder
                    .setPositiveButton(R.string.delete, new RemoveImageConfirmListener(dialog))
                    .setNegativeButton(android.R.string.cancel, DismissDeleteClickListener.INSTANCE);
            // Because the alert is not cancelable, back and outside taps cannot close it, and the
            // user must choose Delete or Cancel.
            confirmBuilder.setCancelable(false);
            confirmBuilder.setIcon(R.drawable.ic_baseline_delete_24);
            confirmBuilder.show();
        } else {
            Toast.makeText(dialog.getContext(), "There should be at least one image required", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
