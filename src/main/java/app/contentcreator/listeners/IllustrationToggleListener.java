/*
 * Shows a toast when the illustration switch is turned on while an image source other than 1 is
 * active.
 */
package app.contentcreator.listeners;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class IllustrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ImageGeneratorActivity activity;

    public IllustrationToggleListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Source 1 is PixaBay, the only one offering illustrations
        if (this.activity.imageSource != 1 && isChecked) {
            Toast.makeText(this.activity, "illustration is only available on PixaBay", Toast.LENGTH_SHORT).show();
        }
    }
}
