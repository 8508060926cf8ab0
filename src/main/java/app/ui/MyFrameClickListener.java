/*
 * Launches MyFrameActivity from the frame selection screen and forwards the caller's CRM flag and
 * user object from the fragment's arguments. The result comes back to the fragment under
 * REQUEST_FRAME_SELECT.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.MyFrameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyFrameClickListener implements View.OnClickListener {
    public final FrameSelectFragment fragment;

    public MyFrameClickListener(FrameSelectFragment frameSelectFragment) {
        this.fragment = frameSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        FrameSelectFragment frameSelectFragment = this.fragment;
        Intrinsics.checkNotNullParameter(frameSelectFragment, "this$0");
        Intent intent = new Intent(frameSelectFragment.requireContext(), MyFrameActivity.class);
        Bundle arguments = frameSelectFragment.getArguments();
        // With no arguments bundle, or no key, the flag defaults to false and user_obj to null.
        // The arguments are re-read for each extra.
        intent.putExtra("is_crm_user", arguments == null ? false : arguments.getBoolean("is_crm_user", false));
        Bundle arguments2 = frameSelectFragment.getArguments();
        intent.putExtra("user_obj", arguments2 == null ? null : arguments2.getString("user_obj"));
        // The fragment starts the activity itself, so the result is delivered to the fragment
        // rather than only to its host activity.
        frameSelectFragment.startActivityForResult(intent, frameSelectFragment.REQUEST_FRAME_SELECT);
    }
}
