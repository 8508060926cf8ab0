/*
 * One button toggles between speech search and clearing. When et_searchCountry is blank, it starts
 * the platform speech recognizer for a result. Otherwise it empties the field. The recognizer's
 * result returns to the activity under its speechRequestCode.
 */
package app.listeners;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SubIndustrySelectActivity;

import kotlin.text.StringsKt;

public final class SubIndustrySpeechSearchClickListener implements View.OnClickListener {

    public final SubIndustrySelectActivity activity;

    public SubIndustrySpeechSearchClickListener(SubIndustrySelectActivity subIndustrySelectActivity) {
        this.activity = subIndustrySelectActivity;
    }

    @Override
    public final void onClick(View view) {


        // Empty search field starts voice input, otherwise the field is cleared
        if (StringsKt.trim((CharSequence)((EditText) activity.findViewById(R.id.et_searchCountry)).getText()).length() == 0 ? true : false) {
            Intent direction = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // The free-form model is the recognizer setting for open-ended speech, which fits
            // arbitrary search phrases.
            direction.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            direction.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak now!");
            activity.startActivityForResult(direction,activity.speechRequestCode);
        } else {
            ((EditText) activity.findViewById(R.id.et_searchCountry)).getText().clear();
        }
    }


}
