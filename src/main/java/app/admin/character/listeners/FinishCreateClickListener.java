/*
 * Click handler that finishes CharacterCreateActivity, closing the create screen. It does not save
 * anything the activity still holds.
 */
package app.admin.character.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class FinishCreateClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public FinishCreateClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
