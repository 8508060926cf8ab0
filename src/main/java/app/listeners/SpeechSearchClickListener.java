/*
 * A single search-field button serves as both voice input and clear. If et_searchCountry holds
 * only whitespace, it launches the platform speech recognizer for a result; otherwise it empties
 * the field.
 */
package app.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ChangeIndustryActivity;

/**
 * Starts speech input when the industry search text is empty, otherwise clears the search text
 */
public final class SpeechSearchClickListener implements View.OnClickListener {
    public final ChangeIndustryActivity activity;

    @Override
    public final void onClick(View view) {
        int searchFieldId = R.id.et_searchCountry;
        Editable text = ((EditText) activity._$_findCachedViewById(searchFieldId)).getText();
        // Because the text is trimmed, a field of spaces counts as empty: for example, "  " starts
        // speech input instead of being cleared.
        if (kotlin.text.StringsKt.trim(text).length() == 0) {
            Intent speechRecognizerIntent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // LANGUAGE_MODEL_FREE_FORM selects the free-speech recognition model rather than the
            // web-search one.
            speechRecognizerIntent.putExtra(
                    android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // The recognizer shows this prompt while it listens.
            speechRecognizerIntent.putExtra(android.speech.RecognizerIntent.EXTRA_PROMPT, "Speak now!");
            // The recognized text comes back to the activity under SPEECH_REQUEST_CODE.
            activity.startActivityForResult(speechRecognizerIntent, activity.getSPEECH_REQUEST_CODE());
        } else {
            ((EditText) activity._$_findCachedViewById(searchFieldId)).getText().clear();
        }
    }

    public SpeechSearchClickListener(ChangeIndustryActivity activity) {
        this.activity = activity;
    }
}
