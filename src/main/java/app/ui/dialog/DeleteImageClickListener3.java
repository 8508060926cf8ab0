/*
 * Handles the remove-image button of DialogSlideShowPreview. When more than one image path
 * remains, it asks for confirmation in an alert that cannot be cancelled. Otherwise it shows a
 * toast, so this button only offers deletion while at least two images exist.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.adbanao.R;

import app.util2.AppUtils;

public final class DeleteImageClickListener3 implements View.OnClickListener {
    public final DialogSlideShowPreview fragment;

    public final View layoutView;

    public DeleteImageClickListener3(final DialogSlideShowPreview fragment, final View layoutView) {
        this.fragment = fragment;
        this.layoutView = layoutView;
    }

    @Override
    public final void onClick(View view) {
        android.util.Log.d("DialogSlideShowPreview", "imgRemove ");
        // Example: with two paths the confirmation dialog opens, and with one path the toast
        // appears instead.
        if (this.fragment.imagePaths.size() > 1) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.requireContext()).setTitle(this.fragment.getString(R.string.delete_image));
            String message = this.fragment.getString(R.string.delete_image_description);
            builder.setMessage(message);
            // The delete button hands the removal to RemoveImageConfirmListener, and the cancel
            // button uses the shared DismissDeleteClickListener instance.
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = builder.setPositiveButton(R.string.delete, new RemoveImageConfirmListener(this.fragment))
                    .setNegativeButton(android.R.string.cancel, DismissDeleteClickListener.INSTANCE);
            // Because the dialog cannot be cancelled, back presses and outside taps do not close
            // it; the user must pick delete or cancel.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setIcon(R.drawable.ic_baseline_delete_24);
            dialogBuilder.show();
        } else {
            Toast.makeText(this.fragment.getContext(), "There should be at least one image required", Toast.LENGTH_SHORT).show();
        }
    }
}
