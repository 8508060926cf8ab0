/*
 * Handles the slideshow preview's delete-image button. It logs the selected index, then asks for
 * confirmation before removal, or refuses when only one template is left.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.adbanao.R;

import app.util2.AppUtils;

public final class DeleteImageClickListener2 implements View.OnClickListener {
    public final DialogSlideShowPreview fragment;
    public final View layout;

    public DeleteImageClickListener2(DialogSlideShowPreview fragment, View layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.logErrorInt(fragment.selectedIndex, "imgRemove ", "DialogSlideShowPreview");
        // Deletion is offered only while more than one template exists, so the slideshow never
        // drops to zero images. With exactly one, the toast below is shown instead.
        if (fragment.templates.size() > 1) {
            // The dialog is not cancelable, so it closes only through its buttons. Confirming
            // hands the fragment and layout to SlideRemoveClickListener2.
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.delete_image))
                    .setMessage(fragment.getString(R.string.delete_image_description))
                    .setPositiveButton(R.string.delete, new SlideRemoveClickListener2(fragment, layout))
                    .setNegativeButton(android.R.string.cancel, NoOpClickListener.INSTANCE)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_baseline_delete_24)
                    .show();
        } else {
            Toast.makeText(fragment.getContext(), "There should be at least one image required", Toast.LENGTH_SHORT).show();
        }
    }
}
