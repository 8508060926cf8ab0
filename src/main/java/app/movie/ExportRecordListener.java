/*
 * Follows a movie recording: onRecordProgress turns frame counts into a percentage on the dialog,
 * and onRecordFinish logs the elapsed time, dismisses the dialog and reports failures. The fields
 * are fixed when the export starts.
 */
package app.movie;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.hw.photomovie.record.GLMovieRecorder;

import java.io.File;

/**
 * Receives the recording started by MoviePresenter.exportVideo: it moves the progress dialog along
 * and closes it when the MP4 is written.
 */
public class ExportRecordListener implements GLMovieRecorder.OnRecordListener {
    public final MoviePresenter presenter;
    public final File outputFile;
    /**
     * Wall-clock milliseconds at export start, used only for the elapsed time in the log.
     */
    public final long start;
    public final ProgressDialog progressDialog;
    /**
     * Kept to read audioRecordException once recording ends.
     */
    public final GLMovieRecorder recorder;

    public ExportRecordListener(MoviePresenter presenter, File outputFile, long start, ProgressDialog progressDialog, GLMovieRecorder recorder) {
        this.presenter = presenter;
        this.outputFile = outputFile;
        this.start = start;
        this.progressDialog = progressDialog;
        this.recorder = recorder;
    }

    @Override
    public void onRecordFinish(boolean success) {
        long current = System.currentTimeMillis();
        Log.i("Record", "onRecordFinish:" + (current - start) + " " + outputFile.getAbsolutePath());
        // The dialog closes whether or not recording succeeded.
        progressDialog.dismiss();
        if (!success) {
            Toast.makeText(presenter.view.getActivity().getApplicationContext(),
                    "record error!", Toast.LENGTH_LONG).show();
        }
        // An audio failure is reported separately, so it can show even when success is true.
        if (recorder.audioRecordException != null) {
            Toast.makeText(presenter.view.getActivity().getApplicationContext(),
                    "record audio failed:" + recorder.audioRecordException.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRecordProgress(int current, int total) {
        // Float division keeps the fraction, so 45 of 180 gives 25.
        progressDialog.setProgress((int) ((float) current / total * 100));
    }
}
