/*
 * Opens the text-theme dialog for the edit screen's selected text layer. It passes the layer's
 * text and whether the layer already has theme metadata, and wires an EditTextLayerListener back
 * to the activity. If no text view is selected, the click does nothing.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;
import app.ui.dialog.TextThemeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class TextThemeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.selectedTextView != null) {
            TextThemeFragment textthemefragment = new TextThemeFragment();
            Bundle bundle = new Bundle();
            AutofitTextView autofittextview = activity.selectedTextView;
            Intrinsics.checkNotNull(autofittextview);
            bundle.putString("selected_text", autofittextview.getText());
            AutofitTextView autofittextview2 = activity.selectedTextView;
            Intrinsics.checkNotNull(autofittextview2);
            // is_show_remove_text_theme is true only when the selected text already carries
            // metadata, so the dialog can offer removal only then.
            if (autofittextview2.getTextMetaData() != null) {
                bundle.putBoolean("is_show_remove_text_theme", true);
            } else {
                bundle.putBoolean("is_show_remove_text_theme", false);
            }
            textthemefragment.setArguments(bundle);
            textthemefragment.listener = new EditTextLayerListener(activity);
            // The tag TextThemeDialog identifies this dialog fragment in the activity's fragment
            // manager.
            textthemefragment.show(activity.getSupportFragmentManager(), "TextThemeDialog");
        }
    }

    public TextThemeClickListener(EditActivity editactivity) {
        this.activity = editactivity;
    }
}
