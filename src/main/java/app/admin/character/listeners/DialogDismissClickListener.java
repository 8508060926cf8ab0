/*
 * Closes the character info dialog when the view it is attached to is clicked, and does nothing
 * else.
 */
package app.admin.character.listeners;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final CharacterInfoDialog dialog;

    public DialogDismissClickListener(CharacterInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
