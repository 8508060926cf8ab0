/*
 * Closes the owning activity when the bound view is clicked; finish() returns the user to the
 * previous screen in the back stack.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.AllEvriTiaActivity;

public final class AllEvriTiaBackClickListener implements View.OnClickListener {
    public final AllEvriTiaActivity activity;

    public AllEvriTiaBackClickListener(AllEvriTiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final AllEvriTiaActivity activity = this.activity;
        // Throws at once if no activity was stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
