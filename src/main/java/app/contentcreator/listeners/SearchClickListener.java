package app.contentcreator.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import kotlin.text.StringsKt;

/**
 * Click listener for the search action in ImageGeneratorActivity. It reads the search field and
 * either starts the activity's search or shows a toast asking for text.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public SearchClickListener(ImageGeneratorActivity imageGeneratorActivity) {
        this.activity = imageGeneratorActivity;
    }

    @Override
    public final void onClick(View view) {
        Editable text = ((EditText) this.activity._$_findCachedViewById(R.id.searchEditText)).getText();
        // Only search once the trimmed query is longer than three characters
        if (StringsKt.trim(text).length() > 3) {
            // For example, "  cat " trims to three characters and gets the toast, while "cats"
            // calls performSearch.
            this.activity.performSearch();
        } else {
            // LENGTH_LONG is the longer of Android's two standard toast durations.
            Toast.makeText(this.activity, "Enter search text", Toast.LENGTH_LONG).show();
        }
    }
}
