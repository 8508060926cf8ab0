/*
 * On a click, starts a video export from the slideshow fragment's presenter, guarded by two
 * checks. With no templates it only shows a toast. Otherwise it needs both a context and the
 * external-storage write permission, and an IOException from the export is caught and shown as a
 * toast.
 */
package app.slideshow;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import app.movie.MoviePresenter;
import androidx.core.content.ContextCompat;

public final class DownloadClickListener implements View.OnClickListener {
    public final TemplateSlideShowFragment fragment;

    public DownloadClickListener(TemplateSlideShowFragment templateSlideShowFragment) {
        this.fragment = templateSlideShowFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateSlideShowFragment fragment = this.fragment;
        int size = fragment.templates.size();
        if (size == 0) {
            Toast.makeText(fragment.getContext(), "Create template for Slide Show", Toast.LENGTH_SHORT).show();
        } else {
            Context context = fragment.getContext();
            // A null context also falls through to the permission request, not only a denied
            // permission.
            if (context != null
                    && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                MoviePresenter moviePresenter = fragment.slideShowController;
                fragment.getContext();
                try {
                    moviePresenter.exportVideo();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "Could not export video", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Android reports the answer to the fragment's onRequestPermissionsResult under
                // this request code; this click does not start the export afterwards.
                fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.storagePermissionRequestCode);
            }
        }
    }
}
