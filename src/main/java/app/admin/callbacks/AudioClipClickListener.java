/*
 * Launches the audio clip picker from the slideshow creation screen and asks for a result back.
 */
package app.admin.callbacks;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.AudioClipActivity;
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioClipClickListener implements View.OnClickListener {
    public final AdminSlideShowCreateActivity activity;

    public AudioClipClickListener(AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        this.activity = adminSlideShowCreateActivity;
    }

    @Override
    public final void onClick(View view) {
        AdminSlideShowCreateActivity adminSlideShowCreateActivity = this.activity;
        int i = AdminSlideShowCreateActivity.NO_VALUE;
        Intrinsics.checkNotNullParameter(adminSlideShowCreateActivity, "this$0");
        // The picker's reply returns to the activity tagged with audioRequestCode. This is how it
        // is told apart from the editor, which SlideShowEditClickListener starts with
        // templateRequestCode.
        adminSlideShowCreateActivity.startActivityForResult(new Intent(adminSlideShowCreateActivity, AudioClipActivity.class), adminSlideShowCreateActivity.audioRequestCode);
    }
}
