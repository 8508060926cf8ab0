/*
 * Click handler that finishes the scene activity it holds. No result is set, so a caller waiting
 * for a result gets the default canceled result.
 */
package app.cartoon.script.dialogs;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.AdminCreateSceneActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final AdminCreateSceneActivity activity;

    public CloseClickListener(AdminCreateSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Activity store = this.activity;
        store.finish();
    }
}
