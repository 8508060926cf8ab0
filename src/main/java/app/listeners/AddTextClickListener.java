/*
 * Handles a tap that opens the add-text dialog on the edit screen. It first hides the horizontal
 * spacing, vertical spacing, shadow, border color and shadow color panels. It then builds an
 * AddTextDialog whose arguments carry the currently selected text, attaches a ColorSelectCallback
 * for the result, and shows the dialog through the activity's fragment manager.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.sticker.AutofitTextView;
import app.ui.dialog.AddTextDialog;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

/* Lambda implementation of View.OnClickListener */
public final class AddTextClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public AddTextClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ((LinearLayout) this.activity.findViewById(R.id.horizontalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.verticalSpacingView)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.shadowControlView)).setVisibility(View.GONE);
        ((RelativeLayout) this.activity.findViewById(R.id.borderColorControlView)).setVisibility(View.GONE);
        this.activity.findViewById(R.id.shadowColorControlView).setVisibility(View.GONE);
        AddTextDialog dialog = new AddTextDialog();
        Bundle bundle = new Bundle();
        AutofitTextView textView = this.activity.selectedTextView;
        // When no text view is selected, old_text is still put into the bundle, with a null value.
        bundle.putString("old_text", textView == null ? null : textView.getText());
        dialog.setArguments(bundle);
        // The listener is assigned before show so the added text reaches ColorSelectCallback.
        dialog.listener = new ColorSelectCallback(this.activity);
        // The tag AddTextDialog identifies this fragment in the activity's support fragment
        // manager.
        dialog.show(this.activity.getSupportFragmentManager(), "AddTextDialog");
    }
}
