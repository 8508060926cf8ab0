/*
 * One button on the sub-category search screen serves as both voice input and clear. Which one it
 * does depends on the search box text at the moment of the click.
 */
package app.contentcreator.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;

import kotlin.text.StringsKt;

public final class SearchVoiceClickListener implements View.OnClickListener {
    public final SearchSubCategoryCCActivity activity;

    public SearchVoiceClickListener(SearchSubCategoryCCActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Editable text = ((EditText) this.activity._$_findCachedViewById(R.id.et_search)).getText();
        // Empty search box: start voice input; otherwise the button clears the text
        if (StringsKt.trim(text).length() == 0) {
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            // The free-form language model is for open dictation, and the prompt is shown by the
            // recogniser. Results return to the activity under speechRequestCode.
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");
            this.activity.startActivityForResult(intent, this.activity.speechRequestCode);
        } else {
            ((EditText) this.activity._$_findCachedViewById(R.id.et_search)).getText().clear();
        }
    }
}
