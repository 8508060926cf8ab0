/*
 * Clicking the search field's action button either starts voice input or clears the field. When
 * the text is empty after trimming, it launches the speech recognizer with a free-form language
 * model and a prompt. The result comes back to the activity's onActivityResult under
 * speechRequestCode. Otherwise the typed text is erased.
 */
package app.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SubIndustryForNewAccountActivity;

import kotlin.text.StringsKt;

public final class VoiceSearchClickListener implements View.OnClickListener {
    public final SubIndustryForNewAccountActivity activity;

    public VoiceSearchClickListener(SubIndustryForNewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int et_searchCountry = R.id.et_searchCountry;
        Editable text = ((EditText) activity._$_findCachedViewById(et_searchCountry)).getText();
        // Empty field starts voice input, otherwise the field is cleared
        if (StringsKt.trim(text).length() == 0) {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            // startActivityForResult throws ActivityNotFoundException if no app handles the
            // recognize-speech action.
            activity.startActivityForResult(intent, activity.speechRequestCode);
        } else {
            ((EditText) activity._$_findCachedViewById(et_searchCountry)).getText().clear();
        }
    }
}
