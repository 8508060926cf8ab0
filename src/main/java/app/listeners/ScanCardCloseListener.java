/*
 * Closes the card scanning screen when its close control is tapped by finishing ScanCardAtivity;
 * nothing else is done.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.ScanCardAtivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCardCloseListener implements View.OnClickListener {
    public final ScanCardAtivity activity;

    @Override
    public final void onClick(View view) {
        String[] permissions = ScanCardAtivity.CAMERA_PERMISSIONS;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ScanCardCloseListener(ScanCardAtivity scanCardAtivity) {
        this.activity = scanCardAtivity;
    }
}
