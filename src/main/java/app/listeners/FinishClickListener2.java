/*
 * Ends the ElraTiaShareActivity it was built with by calling finish when its view is clicked. The
 * clicked view is not used.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.ElraTiaShareActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener2 implements View.OnClickListener {

    public final ElraTiaShareActivity activity;

    public FinishClickListener2(ElraTiaShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
