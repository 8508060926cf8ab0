package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The search box's single button switches role: speech input when the box is empty, clear
 * otherwise.
 */
public final class SearchSpeechOrClearClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchSpeechOrClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Whitespace-only text counts as empty, so it starts speech input instead of clearing.
        if (StringsKt.trim(((EditText) activity._$_findCachedViewById(R.id.et_search)).getText()).length() == 0) {

            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");

            intent.putExtra(
                    "android.speech.extra.LANGUAGE_MODEL",
                    "free_form"
            );

            intent.putExtra("android.speech.extra.PROMPT", "Speak now!");

            // The recognized text comes back to the activity under speechRequestCode. With no
            // speech recognizer installed, the tap does nothing.
            try {
                activity.startActivityForResult(intent, activity.speechRequestCode);
            } catch (ActivityNotFoundException e) {
                // No speech recognizer available; leave the search box as it is.
            }
        } else {
            ((EditText) activity._$_findCachedViewById(R.id.et_search))
                    .getText().clear();
        }
    }
}
