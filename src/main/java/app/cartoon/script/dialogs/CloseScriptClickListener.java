/*
 * Click handler that finishes the script activity it holds, without setting any result or saving
 * anything.
 */
package app.cartoon.script.dialogs;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity;

public final class CloseScriptClickListener implements View.OnClickListener {
    public final AdminCreateScriptActivity activity;

    public CloseScriptClickListener(AdminCreateScriptActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        Activity store = this.activity;
        store.finish();
    }
}
