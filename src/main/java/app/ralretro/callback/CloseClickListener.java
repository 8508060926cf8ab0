/*
 * Click handler that closes the list screen by finishing the activity it holds; it keeps no other
 * state.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaListActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final NeevEvriTiaListActivity activity;

    public CloseClickListener(NeevEvriTiaListActivity neevEvriTiaListActivity) {
        this.activity = neevEvriTiaListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.finish();
    }
}
