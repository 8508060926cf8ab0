/*
 * Runnable that closes the editor with RESULT_OK and returns logoPath under the logo_path extra to
 * the caller.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.alvovan.adbanao.activities.EditActivity;

public final class ResultFinishTask implements Runnable {
    public final String logoPath;
    public final EditActivity activity;

    public ResultFinishTask(String logoPath, EditActivity activity) {
        this.logoPath = logoPath;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("logo_path", logoPath);
        // The result is set before finish so it goes back with the close. A null logoPath is
        // passed on as it is.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
