/*
 * Hides the home page loader and, when a file was given, opens it as a PDF in another app through
 * a content URI from FileProvider.
 */
package app.evritia.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

public final class HomePageOpenPdfRunnable implements Runnable {

    public final EvriTiaHomePage activity;

    public final File pdfFile;

    public HomePageOpenPdfRunnable(EvriTiaHomePage evriTiaHomePage, File file) {
        this.activity = evriTiaHomePage;
        this.pdfFile = file;
    }

    @Override
    public final void run() {
        EvriTiaHomePage activity = this.activity;
        File pdfFile = this.pdfFile;
        ((LottieAnimationView) activity._$_findCachedViewById(R.id.loaderView1)).setVisibility(View.GONE);
        // A null file only hides the loader, and nothing is opened.
        if (pdfFile != null) {
            // The authority string must match a FileProvider declared in the manifest.
            // FileProvider throws IllegalArgumentException for a file outside its configured
            // paths.
            Uri uri = FileProvider.getUriForFile(activity, "com.adbanao.provider", pdfFile);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Without this read grant, the receiving app can't open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }
}
