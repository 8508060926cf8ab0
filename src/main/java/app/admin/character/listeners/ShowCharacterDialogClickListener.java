package app.admin.character.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;

/**
 * Each click opens a new CharacterInfoDialog.
 */
public final class ShowCharacterDialogClickListener implements View.OnClickListener {
    public final AdminCharacterMasterActivity activity;

    public ShowCharacterDialogClickListener(AdminCharacterMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CharacterInfoDialog dialog = new CharacterInfoDialog();
        // Assigned before show, so the dialog already holds the activity as its callback when it appears.
        dialog.setCallback(activity);
        // Tagged in the fragment manager with the dialog class's simple name.
        dialog.show(activity.getSupportFragmentManager(), CharacterInfoDialog.class.getSimpleName());
    }
}
