/*
 * Downloads a sample spreadsheet into the public Documents folder when clicked, showing the
 * loading overlay first. The URL is read from the remote config key birthday_sample_xlsheet, and
 * FileDownloadCallback takes over when the download ends.
 */
package app.birthday.dialog;

import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;

import java.io.File;

import app.collage.template.download.FileDownloader;
import app.glide.RemoteConfigHelper;
import app.util2.AppUtils;

public final class DownloadSampleClickListener implements View.OnClickListener {
    public final ExcelUploadDialog fragment;

    public DownloadSampleClickListener(ExcelUploadDialog excelUploadDialog) {
        this.fragment = excelUploadDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((RelativeLayout) fragment._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
        String sampleUrl = RemoteConfigHelper.remoteConfig.getString("birthday_sample_xlsheet");
        // The file is always saved as BrandBirthaySample.xlsx, so each later download targets the
        // same name.
        String fileName = new StringBuilder().append("BrandBirthaySample").append(".xlsx").toString();
        File directory = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));
        // The folder is created only if it is absent; mkdir makes just that one level.
        if (!directory.exists()) {
            directory.mkdir();
        }
        // FileDownloadCallback handles completion; the spinner stays visible until then.
        FileDownloader.downloadFile(sampleUrl, directory.getPath(), fileName, new FileDownloadCallback(fragment));
    }
}
