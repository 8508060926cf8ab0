/*
 * Click handler that closes BottomDialogSelectCityActivity through finish; the handler itself sets
 * no result.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.BottomDialogSelectCityActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {

    public final BottomDialogSelectCityActivity activity;
    public FinishClickListener(BottomDialogSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
