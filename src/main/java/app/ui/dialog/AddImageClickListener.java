/*
 * Forwards a click to the dialog's add-image text view by calling performClick on it, so this
 * control runs whatever click handling that text view already has.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.TextView;

import com.alvovan.adbanao.R;

public final class AddImageClickListener implements View.OnClickListener {
    public final DialogSlideShowPreview dialogSlideShowPreview;

    public AddImageClickListener(DialogSlideShowPreview dialogSlideShowPreview) {
        this.dialogSlideShowPreview = dialogSlideShowPreview;
    }

    @Override
    public final void onClick(View view) {
        ((TextView) this.dialogSlideShowPreview._$_findCachedViewById(R.id.textViewAddImage)).performClick();
    }
}
