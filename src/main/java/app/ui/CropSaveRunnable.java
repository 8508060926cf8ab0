package app.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.canhub.cropper.CropImageView;

import app.ui.dialog.ProgressDialog2;

import u.v.c.k_2;

import java.io.File;

/**
 * Runs after a crop source is prepared. It either saves the cached file through a coroutine or
 * opens the crop screen on it.
 */
public final class CropSaveRunnable implements Runnable {

    public final ProgressDialog2 progressDialog;

    public final UploadPoliticsBrandFragment fragment;

    public final String outputFileName;

    public final boolean saveDirectly;

    public CropSaveRunnable(ProgressDialog2 progressDialog, UploadPoliticsBrandFragment uploadPoliticsBrandFragment, String str, boolean saveDirectly) {
        this.progressDialog = progressDialog;
        this.fragment = uploadPoliticsBrandFragment;
        this.outputFileName = str;
        this.saveDirectly = saveDirectly;
    }

    @Override
    public final void run() {
        m.s.a.l_2 progressDialog = this.progressDialog;
        UploadPoliticsBrandFragment this$0 = this.fragment;
        String outputFileName = this.outputFileName;
        boolean saveDirectly = this.saveDirectly;
        k_2.f(progressDialog, "$progressDialog");
        k_2.f(this$0, "this$0");
        k_2.f(outputFileName, "$outputFileName");
        // The dialog is dismissed before either path starts.
        progressDialog.dismiss();
        // The file sits directly in the cache directory, e.g. "<cacheDir>/crop.png" for the name
        // "crop.png". Nothing checks that it exists.
        File file = new File(this$0.requireContext().getCacheDir().getPath() + "/" + outputFileName);
        // The direct path returns early, so the crop launcher is not used.
        if (saveDirectly) {
            u.z.o.b.y0.m.k1.c.W(u.z.o.b.y0.m.k1.c.c(v.a.q0.b_4), null, null, new CropImageCoroutine(file, this$0, null), 3, null);
            return;
        }
        Uri fromFile = Uri.fromFile(file);
        m.a.n.c<o.g.a.r_2> launcher = this$0.resultLauncher;
        CropImageView.d guidelines = CropImageView.d.ON;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        // Only the guideline mode ON and PNG output are given by name in this call.
        launcher.b(new o.g.a.r_2(fromFile, new o.g.a.t_2(false, false, null, null, 0.0F, 0.0F, 0.0F, guidelines, null, false, false, false, 0, false, false, false, 0, 0.0F, false, 0, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, compressFormat, 0, 0, 0, null, false, null, 0, false, false, false, 0, false, false, null, 0, false, false, null, null, 0.0F, 0, null, 0, null, null, null, null, -129, -513, 31)), null);
    }
}
