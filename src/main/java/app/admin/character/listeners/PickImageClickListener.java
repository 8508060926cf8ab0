/*
 * Opens the system picker for images when clicked. The result comes back to
 * CharacterCreateActivity, which must define requestImage before this runs.
 */
package app.admin.character.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public PickImageClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");
        // The chosen image comes back to the activity's result handler under requestImage.
        activity.startActivityForResult(intent, activity.requestImage);
    }
}
