/*
 * Click handler that closes the CollageActivity it was built with: the stored activity is checked
 * for null, which throws if it is, then finish is called on it.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.activities.CollageActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CollageCloseListener implements View.OnClickListener {
    public final CollageActivity activity;

    public CollageCloseListener(CollageActivity collageActivity) {
        this.activity = collageActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }
}
