/*
 * Save handler for the scene editor. It checks each scene in scriptList in order. If every scene
 * passes, it returns the list and the incoming script_text extra to the caller with RESULT_OK and
 * finishes. At the first failing scene it shows one toast and stays open.
 */
package app.cartoon.script.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

import java.util.Iterator;

public final class SaveScriptClickListener implements View.OnClickListener {
    public final AdminCreateSceneActivity activity;

    public SaveScriptClickListener(AdminCreateSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        AdminCreateSceneActivity store = this.activity;
        Iterator iterator = store.scriptList.iterator();

        // every scene needs a background image and an artist before it is returned
        boolean isValid;
        Object element;
        ScriptData data;
        // The loop stops at the first invalid scene, so only one toast appears. An empty
        // scriptList passes and returns an empty list.
        while (true) {
            if (iterator.hasNext()) {
                element = iterator.next();
                data = (ScriptData) element;
                boolean backgroundEmpty;
                // The background is checked before the artist. A scene missing both reports only
                // the background. Example: scenes A valid and B with background "" gives the
                // background toast for B.
                if (data.getBackground().length() == 0) {
                    backgroundEmpty = true;
                } else {
                    backgroundEmpty = false;
                }

                if (backgroundEmpty) {
                    Toast.makeText(store, "Please select the background image", Toast.LENGTH_SHORT).show();
                } else {
                    // Only 0 counts as no artist here. ValidateScriptClickListener also rejects
                    // -1.
                    if (data.getAudioArtist() != 0) {
                        continue;
                    }

                    Toast.makeText(store, "Please select the Artist", Toast.LENGTH_SHORT).show();
                }

                isValid = false;
                break;
            }

            isValid = true;
            break;
        }

        if (isValid) {
            Intent intent = new Intent();
            intent.putExtra("script_list", store.scriptList);
            // script_text is copied back unchanged from the extra this activity was started with.
            intent.putExtra("script_text", store.getIntent().getStringExtra("script_text"));
            store.setResult(Activity.RESULT_OK, intent);
            store.finish();
        }

    }
}
