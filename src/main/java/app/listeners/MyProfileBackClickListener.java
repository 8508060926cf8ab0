/*
 * Makes a click on the profile screen's back control act like the system back action.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.MyProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyProfileBackClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public MyProfileBackClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Routing through onBackPressed keeps any back handling the activity defines.
        activity.onBackPressed();
    }
}
