/*
 * Click listener that closes the change-industry screen by finishing its activity, which removes
 * that screen from the back stack.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ChangeIndustryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeIndustryCloseListener implements View.OnClickListener {

    public final ChangeIndustryActivity activity;

    public ChangeIndustryCloseListener(ChangeIndustryActivity changeIndustryActivity) {
        this.activity = changeIndustryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
