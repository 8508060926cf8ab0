/*
 * Shows a new background music dialog each time its view is clicked. A BackgroundMusicCallback
 * built on the owning activity becomes the dialog's listener before the dialog is shown.
 */
package app.cartoon.script.dialogs;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import app.ui.dialog.BackgroundMusicDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the background music selection dialog for [CreateScriptDetailsActivity].
 */
public final class BackgroundMusicClickListener implements View.OnClickListener {

    public final CreateScriptDetailsActivity activity;

    public BackgroundMusicClickListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateScriptDetailsActivity this$0 = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The listener is assigned before show, so it is already set when the dialog is added
        // through the activity's support fragment manager under the tag
        // BackgroundMusicSelectDialog.
        BackgroundMusicDialog backgroundMusicFragment = new BackgroundMusicDialog();
        backgroundMusicFragment.listener = new BackgroundMusicCallback(this$0);
        backgroundMusicFragment.show(this$0.getSupportFragmentManager(), "BackgroundMusicSelectDialog");
    }
}
