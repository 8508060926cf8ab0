/*
 * Click handler that closes the held card activity by calling finish on it. The clicked view is
 * not used, so any view can carry this listener.
 */
package app.ralretro.callback;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevMyCardActivity;

public final class MyCardFinishClickListener implements View.OnClickListener {
    public final NeevMyCardActivity activity;

    public MyCardFinishClickListener(NeevMyCardActivity neevMyCardActivity) {
        this.activity = neevMyCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
    }
}
