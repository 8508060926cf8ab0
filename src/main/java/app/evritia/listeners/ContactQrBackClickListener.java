/*
 * Closes the contact QR activity when the bound view is clicked; finish() returns the user to the
 * previous screen in the back stack.
 */
package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.MyContactQrActivity;

public final class ContactQrBackClickListener implements View.OnClickListener {
    public final MyContactQrActivity activity;

    public ContactQrBackClickListener(MyContactQrActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        final MyContactQrActivity activity = this.activity;
        // Throws at once if no activity was stored.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
