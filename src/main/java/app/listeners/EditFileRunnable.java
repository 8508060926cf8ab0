/*
 * Uploads a file from the edit screen when run, passing an AudioUrlCallback built with the
 * activity and the customAudio string.
 */
package app.listeners;

import com.alvovan.adbanao.activities.EditActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class EditFileRunnable implements Runnable {

    public final File file;
    public final EditActivity activity;
    public final String customAudio;

    public EditFileRunnable(File file, EditActivity editActivity, String customAudio) {
        this.file = file;
        this.activity = editActivity;
        this.customAudio = customAudio;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null file skips the upload entirely, and no callback is created.
        if (file != null) {
            EditActivity.uploadFile(activity, file, new AudioUrlCallback(activity, customAudio));
        }
    }
}
