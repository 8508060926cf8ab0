/*
 * Runs once the activity's TextToSpeech engine has finished initialising. It sets the language
 * with region IN, strips '#' from the edit_text content and queues synthesis of that text into a
 * new mp3 file in the cache directory. Progress is reported to a TtsListener built from the same
 * language, file, activity and dialog. If queueing fails, the dialog is dismissed and a toast is
 * shown.
 */
package app.listeners;

import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.CustomizeAudioActivity;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Once TextToSpeech is initialised, synthesizes the entered text
 * into an audio file in the cache directory
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final CustomizeAudioActivity activity;
    /**
     * A language code such as "hi" combined with region IN gives the locale hi_IN.
     */
    public final String language;
    public final ProgressDialog2 progressDialog;

    @Override
    public final void onInit(int status) {
        TextToSpeech textToSpeech = activity.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.setLanguage(new Locale(language, "IN"));
        }

        // remove '#' from the text
        String text = kotlin.text.StringsKt.replace(((EditText) activity._$_findCachedViewById(R.id.edit_text)).getText().toString(),
                "#", "", false);
        // textToSpeech is read from the activity again here; when it is null, nothing is
        // synthesized and only an error is logged.
        if (activity.textToSpeech != null) {
            String audioName = AppUtils.appendTimeMillis(AppUtils.newBuilderWithString("theme_music_"), ".mp3");
            File cacheDir = activity.getCacheDir();
            String path = cacheDir.getPath();
            File filePath = new File(path, audioName);
            // utteranceId names this synthesis job, so the TtsListener callbacks can tell which
            // utterance they refer to.
            HashMap<String, String> params = AppUtils.singletonMap("utteranceId", "adbanao1");
            // The listener is registered before synthesis is queued, so no progress callback for
            // this job can be missed.
            activity.textToSpeech.setOnUtteranceProgressListener(
                    new TtsListener(language, filePath, activity, progressDialog));
            // The return value only reports whether the job was queued; whether the file was
            // actually written is reported later through TtsListener.
            int res = activity.textToSpeech.synthesizeToFile(text, params, filePath.getPath());
            if (res != TextToSpeech.SUCCESS) {
                // On a queueing error the dialog is closed here, since no TtsListener callback
                // will come to close it.
                progressDialog.dismiss();
                Toast.makeText(activity, "Custom audio jingle creation failed", Toast.LENGTH_SHORT).show();
                Log.e("TextToSpeech ", "TextToSpeech synthesizeToFile error " + res);
            }
        } else {
            Log.e("TextToSpeech ", "TextToSpeech OnInitListener error ");
        }
    }

    public TtsInitListener(CustomizeAudioActivity activity, String language, ProgressDialog2 progressDialog) {
        this.activity = activity;
        this.language = language;
        this.progressDialog = progressDialog;
    }
}
