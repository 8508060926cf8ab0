/*
 * Starts an image search when the keyboard's search action fires in the image generator's text
 * field.
 */
package app.contentcreator.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class ImageGeneratorSearchActionListener implements TextView.OnEditorActionListener {
    public final ImageGeneratorActivity activity;

    public ImageGeneratorSearchActionListener(ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action id, such as done or next, is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.performSearch();
        }
        // Returning false leaves the action unconsumed, so the framework still applies its default
        // handling.
        return false;
    }
}
