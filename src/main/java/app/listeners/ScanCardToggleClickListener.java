/*
 * Click handler that flips the scan activity's isProcessing flag and swaps which of two capture
 * icons is shown.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ScanCardAtivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCardToggleClickListener implements View.OnClickListener {
    public final ScanCardAtivity activity;

    public ScanCardToggleClickListener(ScanCardAtivity scanCardAtivity) {
        this.activity = scanCardAtivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // XOR with true negates the flag. Starting from false, it becomes true, which hides
        // iv_capture and shows iv_capture1; the next click reverses both.
        activity.isProcessing ^= true;
        // Exactly one icon stays visible.
        if (activity.isProcessing) {
            ((ImageView)activity._$_findCachedViewById(R.id.iv_capture)).setVisibility(View.GONE);
            ((ImageView)activity._$_findCachedViewById(R.id.iv_capture1)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView)activity._$_findCachedViewById(R.id.iv_capture)).setVisibility(View.VISIBLE);
            ((ImageView)activity._$_findCachedViewById(R.id.iv_capture1)).setVisibility(View.GONE);
        }
    }
}
