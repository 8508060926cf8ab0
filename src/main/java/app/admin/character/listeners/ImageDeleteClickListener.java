/*
 * Click handler for the delete control of one pose on the character screen. It logs the position
 * it was built with. If the activity holds more than one pose, it opens a confirmation dialog
 * whose delete button hands that same position to RemovePoseClickListener. If there is only one
 * pose, it shows a toast and nothing is removed.
 */
package app.admin.character.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.adbanao.R;

public final class ImageDeleteClickListener implements View.OnClickListener {
    /**
     * Index of the pose to delete, captured once when the row's listener is built.
     */
    public final int position;
    public final CharacterCreateActivity activity;

    public ImageDeleteClickListener(int position, CharacterCreateActivity activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int position = this.position;
        CharacterCreateActivity activity = this.activity;

        Log.e("CharacterCreateActivity", "deleted itemno " + position);
        // The dialog appears whenever more than one pose exists. With a single pose only the toast
        // is shown.
        if (activity.poses.size() > 1) {
            // setCancelable(false) stops back presses and outside taps from closing the dialog, so
            // it closes only through delete or cancel; cancel is wired to
            // NoOpCreateDialogClickListener.INSTANCE.
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.delete_image))
                    .setMessage(activity.getString(R.string.delete_image_description))
                    .setPositiveButton(R.string.delete, new RemovePoseClickListener(activity, position))
                    .setNegativeButton(android.R.string.cancel, NoOpCreateDialogClickListener.INSTANCE)
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_baseline_delete_24)
                    .show();
        } else {
            // Reached when poses holds zero or one entry, so the last pose can never be deleted
            // through this path.
            Toast.makeText(activity, "There should be at least one image required", Toast.LENGTH_SHORT).show();
        }

    }

}
