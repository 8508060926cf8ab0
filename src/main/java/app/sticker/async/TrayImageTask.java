/*
 * Runs once per downloaded sticker file and adds the file's Uri to the activity's imageUrls. Each
 * run also increments the activity's count. When count reaches the activity's position, the last
 * expected download is in: the loader is hidden, short lists are padded to three entries and the
 * pack is saved. That count, position and imageUrls are shared across all these tasks, so the pack
 * is saved only once the number of runs equals position.
 */
package app.sticker.async;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;

public final class TrayImageTask implements Runnable {
    public final File file;
    public final WhatsappStickerAllActivity activity;
    public final ProgressDialog2 progressDialog;

    public TrayImageTask(File file, WhatsappStickerAllActivity whatsappStickerAllActivity, ProgressDialog2 progressDialog) {
        this.file = file;
        this.activity = whatsappStickerAllActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        File file = this.file;
        WhatsappStickerAllActivity whatsappStickerAllActivity = this.activity;
        ProgressDialog2 progressDialog = this.progressDialog;
        StringBuilder builder = new StringBuilder("createStickerImageFile onDownloadSuccess1: ");
        builder.append((Object) (file == null ? null : file.getPath()));
        builder.append(' ');
        builder.append(file == null ? null : Long.valueOf(file.length()));
        Log.e("stickerManager ", builder.toString());
        Uri.parse(file == null ? null : file.getPath());
        // The Uri comes from the file's own path, so it points at the downloaded file on disk.
        Uri fromFile = Uri.fromFile(new File(file != null ? file.getPath() : null));
        whatsappStickerAllActivity.imageUrls.add(fromFile);
        int count = whatsappStickerAllActivity.count + 1;
        whatsappStickerAllActivity.count = count;
        // The check is for exact equality, so the save block runs only on the run that makes count
        // equal to position, never before or after.
        if (whatsappStickerAllActivity.position == count) {
            ((LottieAnimationView) whatsappStickerAllActivity._$_findCachedViewById(R.id.loader)).setVisibility(View.GONE);
            // Padding only applies when fewer than three stickers were expected.
            if (whatsappStickerAllActivity.position < 3) {
                Uri parse = Uri.parse(AppUtils.newBuilderWithString("android.resource://")
                        .append((Object) whatsappStickerAllActivity.getPackageName()).append("/2131231809").toString());
                // Padding goes by the current list size, not by position. For example, two
                // collected Uris get one resource Uri, making three.
                if (whatsappStickerAllActivity.imageUrls.size() == 1) {
                    whatsappStickerAllActivity.imageUrls.add(parse);
                    whatsappStickerAllActivity.imageUrls.add(parse);
                } else if (whatsappStickerAllActivity.imageUrls.size() == 2) {
                    whatsappStickerAllActivity.imageUrls.add(parse);
                }
            }
            ArrayList<Uri> arrayList = whatsappStickerAllActivity.imageUrls;
            WhatsappCategoryList whatsappCategoryList = whatsappStickerAllActivity.category;
            String categoryName = whatsappCategoryList == null ? null : whatsappCategoryList.getCategoryName();
            if (categoryName == null) {
                // A category without a name, or no category at all, falls back to this default
                // pack name.
                categoryName = "adbanao_sticker";
            }
            StringBuilder sb = new StringBuilder();
            sb.append((Object) whatsappStickerAllActivity.getCacheDir().getPath());
            sb.append("/tray_");
            WhatsappCategoryList whatsappCategoryList2 = whatsappStickerAllActivity.category;
            String categoryImage = whatsappCategoryList2 == null ? null : whatsappCategoryList2.getCategoryImage();
            // The tray path is built from the cache dir, "/tray_", the category image's hash code
            // and ".png". The hash code is 0 when the image is null, so every category without an
            // image shares one tray file.
            String trayPath = AppUtils.appendIntAndString(sb, categoryImage != null ? categoryImage.hashCode() : 0, ".png");
            Uri trayUri = Uri.fromFile(new File(trayPath));
            // Passes the collected Uris, the pack name, a fixed name string, the tray Uri and the
            // dialog to the activity to save the pack.
            whatsappStickerAllActivity.saveStickerPack(arrayList, categoryName, "AdBanao", trayUri, progressDialog);
        }
    }
}
