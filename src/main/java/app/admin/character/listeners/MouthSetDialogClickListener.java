/*
 * Opens the mouth set picker for the character being built. It checks that a character image
 * exists, copies the activity's mouth sets into the fragment's arguments, attaches a
 * MouthSetSelectionHandler bound to both the activity and the fragment, then shows the fragment.
 * Without an image, it shows a toast instead.
 */
package app.admin.character.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData;

import java.util.ArrayList;
import java.util.List;

public final class MouthSetDialogClickListener implements View.OnClickListener {
    public final CharacterCreateActivity activity;

    public MouthSetDialogClickListener(CharacterCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // In the check below, && binds tighter than ||, so it reads as (saved data with a
        // thumbnail) or (a picked thumbnail path).
        CharacterData characterData = activity.characterData;
        // A character image is needed, either from the saved character or picked from the gallery
        if (characterData != null && characterData.getThumbnail() != null || activity.thumbnailPath != null) {
            MouthSetSelectFragment fragment = new MouthSetSelectFragment();
            Bundle bundle = new Bundle();
            // When getMouthSets returns null, no arguments are set, so the fragment gets no
            // mouthSetData key at all rather than an empty list.
            if (activity.getMouthSets() != null) {
                ArrayList<MouthSetData> list = new ArrayList<>();
                List<MouthSetData> mouthSets = activity.getMouthSets();
                // The sets are copied into a new ArrayList because putParcelableArrayList takes an
                // ArrayList. The null fallback only applies if getMouthSets returns null on this
                // second call.
                list.addAll(mouthSets == null ? new ArrayList<MouthSetData>() : mouthSets);
                bundle.putParcelableArrayList("mouthSetData", list);
                fragment.setArguments(bundle);
            }
            // The listener is assigned before show, so it is in place when the fragment first
            // appears.
            fragment.listener = new MouthSetSelectionHandler(activity, fragment);
            fragment.show(activity.getSupportFragmentManager(), MouthSetSelectFragment.class.getSimpleName());
        } else {
            Toast.makeText(activity, "Please select character image from gallery", Toast.LENGTH_SHORT).show();
        }
    }
}
