package app.listeners;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import app.sticker.AutofitTextView;
import app.ui.dialog.TextThemeFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the text theme dialog for the selected text layer, prefilled with that layer's text.
 */
public final class TextThemeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    @Override
    public final void onClick(View view) {
        EditActivity editactivity = activity;
        Intrinsics.checkNotNullParameter(editactivity, "this$0");
        // Does nothing when no text layer is selected.
        if (editactivity.selectedTextView != null) {
            TextThemeFragment textthemefragment = new TextThemeFragment();
            Bundle bundle = new Bundle();
            AutofitTextView autofittextview = editactivity.selectedTextView;
            Intrinsics.checkNotNull(autofittextview);
            bundle.putString("selected_text", autofittextview.getText());
            AutofitTextView autofittextview2 = editactivity.selectedTextView;
            Intrinsics.checkNotNull(autofittextview2);
            // The remove-theme option is offered only when the text already carries theme
            // metadata.
            if (autofittextview2.getTextMetaData() != null) {
                bundle.putBoolean("is_show_remove_text_theme", true);
            } else {
                bundle.putBoolean("is_show_remove_text_theme", false);
            }
            textthemefragment.setArguments(bundle);
            // The listener is set on the fragment itself, not through the bundle.
            textthemefragment.listener = new EditTextLayerListener(editactivity);
            textthemefragment.show(editactivity.getSupportFragmentManager(), "TextThemeDialog");
        }
    }

    public TextThemeClickListener(EditActivity editactivity) {
        this.activity = editactivity;
    }
}
