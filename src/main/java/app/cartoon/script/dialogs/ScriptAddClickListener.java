/*
 * Click handler that calls openEditor with null on the script activity, which is the path for
 * adding a new script.
 */
package app.cartoon.script.dialogs;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateScriptActivity;

public final class ScriptAddClickListener implements View.OnClickListener {
    public final AdminCreateScriptActivity activity;

    public ScriptAddClickListener(AdminCreateScriptActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        AdminCreateScriptActivity store = this.activity;
        store.openEditor(null);
    }
}
