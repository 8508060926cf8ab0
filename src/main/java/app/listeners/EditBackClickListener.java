/*
 * Makes a click act like the system back button for EditActivity by calling its onBackPressed. The
 * clicked view itself is not used.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditBackClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditBackClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
