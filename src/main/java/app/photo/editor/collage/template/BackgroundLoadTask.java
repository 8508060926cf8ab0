/*
 * Runs in AsyncTask order: onPreExecute shows the collage's progress bar on the UI thread, and
 * doInBackground decodes the file at path on a worker thread. onPostExecute then runs back on the
 * UI thread, hides the bar and hands the bitmap to the collage, fitted to the collage's width,
 * height and imageScale.
 */
package app.photo.editor.collage.template;

import android.os.AsyncTask;

import android.graphics.Bitmap;

import app.collage.loader.BitmapLoader;

/**
 * Decodes the collage's background photo off the UI thread and shows it behind the frames.
 */
public class BackgroundLoadTask extends AsyncTask<Void, Void, Bitmap> {
    private final PipCollage collage;
    private final String path;

    public BackgroundLoadTask(PipCollage collage, String path) {
        this.collage = collage;
        this.path = path;
    }

    @Override
    protected void onPreExecute() {
        if (collage.progressBar != null) {
            collage.progressBar.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        return BitmapLoader.loadBitmap(path);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (collage.progressBar != null) {
            collage.progressBar.setVisibility(android.view.View.GONE);
        }
        // A failed decode gives null, which leaves the previous background in place.
        if (bitmap != null) {
            collage.backgroundImage = bitmap;
            collage.backgroundView.setImage(bitmap, collage.width, collage.height, collage.imageScale);
        }
    }
}
