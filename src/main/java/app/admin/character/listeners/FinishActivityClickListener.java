/*
 * Click handler that closes the admin character screen by finishing the
 * AdminCharacterMasterActivity it was given at construction. It has no other effect.
 */
package app.admin.character.listeners;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
    public final AdminCharacterMasterActivity activity;

    public FinishActivityClickListener(AdminCharacterMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
