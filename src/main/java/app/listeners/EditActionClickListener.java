/*
 * Forwards a click on its view to EditActivity.handleActionClick. It throws first if the captured
 * activity is null, and it ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditActionClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditActionClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.handleActionClick();
    }
}
