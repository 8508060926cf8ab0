/*
 * Click handler for AudioClipActivity that asks for storage write and audio recording permissions
 * when either one is missing.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvovan.adbanao.activities.AudioClipActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AudioPermissionClickListener implements View.OnClickListener {
    public final AudioClipActivity activity;

    public AudioPermissionClickListener(AudioClipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both permissions must already be granted to skip the request. If only one is missing,
        // both are requested together. When both are granted the click does nothing. The answer
        // reaches the activity under its recordRequestCode.
        if (!(ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, activity.recordRequestCode);
        }
    }
}
