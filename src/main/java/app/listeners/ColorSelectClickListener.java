/*
 * Opens a color picker dialog seeded with the current color of the item selected in the editor.
 * The chosen color goes to ColorSelectedCallback, which is built from the same activity and flag.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.sticker.AutofitTextView;
import app.sticker.StickerView;
import app.ui.dialog.ColorPickerDialog;
import com.alvovan.adbanao.activities.EditActivity;

public final class ColorSelectClickListener implements View.OnClickListener {
    public final EditActivity activity;
    /**
     * This listener does not read the flag itself; it passes it unchanged to
     * ColorSelectedCallback.
     */
    public final boolean enabled;

    public ColorSelectClickListener(EditActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final void onClick(View v) {
        // Start from the selected text's color, else from the sticker's border color
        AutofitTextView textView = activity.selectedTextView;
        int textColor;
        if (textView != null) {
            textColor = textView.getTextColor();
        } else {
            // When no text view is selected, a sticker view must be, or this throws
            // NullPointerException.
            StickerView stickerView = activity.selectedStickerView;
            textColor = stickerView.getBorderColor();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selected_color", textColor);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(bundle);
        // The listener is assigned before show, so it is in place before the user can pick a
        // color.
        dialog.listener = new ColorSelectedCallback(activity, enabled);
        dialog.show(activity.getSupportFragmentManager(), "ColorSelectDialog");
    }
}
