/*
 * Submit handler for the script screen. It needs at least one script and checks that every script
 * has an artist and text. If all pass, it clears generated audio data on scripts whose text is not
 * in scriptTexts, then starts uploadAllImages. Failures show a toast and stop the upload.
 */
package app.cartoon.script.dialogs;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ValidateScriptClickListener implements View.OnClickListener {
    public final AdminCreateScriptActivity activity;

    public ValidateScriptClickListener(AdminCreateScriptActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        AdminCreateScriptActivity store = this.activity;
        boolean isValid = true;

        // With no scripts the user is told to add one, and nothing is uploaded.
        if (!store.scripts.isEmpty()) {
            Iterator iterator = store.scripts.iterator();

            while (true) {
                if (!iterator.hasNext()) {
                    isValid = true;
                    break;
                }

                Object element = iterator.next();
                ScriptData script = (ScriptData) element;
                Log.e("AdminCreateScript", "script audioartist " + script.getAudioArtist());
                // An artist of -1 or 0 or empty text fails the check. "".equals(...) is null-safe,
                // so a null script text does not fail it.
                if (script.getAudioArtist() == -1 || script.getAudioArtist() == 0 || "".equals(script.getScript())) {
                    isValid = false;
                    break;
                }
            }

            if (isValid) {
                Collection texts = store.scriptTexts;
                boolean noTexts;
                // When scriptTexts is null or empty there is nothing to compare against, so every
                // script keeps its TTS file and Rhubarb script.
                if (texts == null || texts.isEmpty()) {
                    noTexts = true;
                } else {
                    noTexts = false;
                }

                if (noTexts) {
                    store.uploadAllImages();
                } else {
                    // scripts whose text is not among the known texts lose their TTS file and Rhubarb script
                    Iterator scriptIterator = store.scripts.iterator();

                    while (scriptIterator.hasNext()) {
                        Object element = scriptIterator.next();
                        ScriptData script = (ScriptData) element;
                        List textList = store.scriptTexts;
                        // Matching uses List.contains, an exact equals check. Example: with
                        // scriptTexts ["Hi"], a script "Hello" is cleared, while "Hi" keeps its
                        // files.
                        boolean known = textList.contains(script.getScript());
                        if (!known) {
                            script.setTtsfile("");
                            script.setRhubarbScript("");
                        }
                    }

                    store.uploadAllImages();
                }
            } else {
                // Reached when any script fails the artist or text check, so nothing is uploaded.
                Toast.makeText(store, "Please fill all the fields", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(store, "Enter + button to add script", Toast.LENGTH_SHORT).show();
        }

    }
}
