/*
 * Click handler that opens a system chooser for picking several pose images. It runs only after a
 * character image exists. The picked images come back to the activity's result handling under the
 * requestPoses request code.
 */
package app.admin.character.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;

public final class PickImageClickListener2 implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public PickImageClickListener2(CharacterCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        CharacterCreateActivity store = this.activity;

        CharacterData characterData = store.characterData;
        // A character image counts as present if the loaded characterData has a thumbnail or
        // thumbnailPath is set, for example by SaveBitmapTask. A new character with no
        // characterData and no thumbnailPath gets the toast.
        if ((characterData == null || characterData.getThumbnail() == null) && store.thumbnailPath == null) {
            Toast.makeText(store, "Please select character image from gallery", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            intent.setType("image/*");
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
            intent.setAction("android.intent.action.GET_CONTENT");
            // The chooser wraps the intent so the user picks the source app, and the result
            // returns under store.requestPoses.
            store.startActivityForResult(Intent.createChooser(intent, "Select Picture"), store.requestPoses);
        }

    }
}
