/*
 * Hides the loading overlay and opens a downloaded file in another app through a FileProvider
 * content URI. If no viewer starts, it falls back to a chooser for spreadsheet apps, then shows a
 * toast naming the Documents directory.
 */
package app.birthday.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alvovan.adbanao.R;

import java.io.File;

import app.glide.FileUploadUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OpenFileRunnable implements Runnable {
    public final File $file;
    public final ExcelUploadDialog fragment;

    public OpenFileRunnable(ExcelUploadDialog excelUploadDialog, File file) {
        this.fragment = excelUploadDialog;
        this.$file = file;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((RelativeLayout) fragment._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.GONE);
        FragmentActivity activity = fragment.getActivity();
        // Throws NullPointerException if the fragment is no longer attached, before any intent is
        // built.
        Intrinsics.checkNotNull(activity);
        // The authority must match a provider declared for the app, and the file must lie under
        // one of that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity, "com.adbanao.provider", $file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, FileUploadUtils.INSTANCE.getMimeType($file).toString());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // The read grant lets the receiving app open the content URI, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // No viewer for the detected type: let the user pick a spreadsheet app
            Intent fallbackIntent = new Intent(Intent.ACTION_VIEW);
            fallbackIntent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            fallbackIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(Intent.createChooser(fallbackIntent, "Open File"));
        }
        Toast.makeText(fragment.getActivity(), "File save to Document directory", Toast.LENGTH_LONG).show();
    }
}
