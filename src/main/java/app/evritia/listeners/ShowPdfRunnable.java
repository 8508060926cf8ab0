/*
 * Hides the loading animation on the details screen and, when a file is given, opens it in an
 * external PDF viewer. A null file only hides the loader.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

public final class ShowPdfRunnable implements Runnable {
    public final EvriTiaDetailsActivity activity;
    public final File file;

    public ShowPdfRunnable(EvriTiaDetailsActivity evriTiaDetailsActivity, File file) {
        this.activity = evriTiaDetailsActivity;
        this.file = file;
    }

    @Override
    public final void run() {
        EvriTiaDetailsActivity evriTiaDetailsActivity = this.activity;
        File pdfFile = this.file;
        ((LottieAnimationView) evriTiaDetailsActivity._$_findCachedViewById(R.id.lottieAnimLoader)).setVisibility(View.GONE);
        if (pdfFile != null) {
            // FileProvider turns the file into a content URI. The authority string must match a
            // provider declared in the app manifest, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(evriTiaDetailsActivity, "com.adbanao.provider", pdfFile);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            // setFlags replaces any earlier flags. NO_HISTORY keeps the viewer out of the back
            // stack, and the read grant lets the viewer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no installed app handles application/pdf, startActivity throws
            // ActivityNotFoundException.
            evriTiaDetailsActivity.startActivity(intent);
        }
    }
}
