/*
 * Records a downloaded sticker file in a recent-paths list kept in app-named shared preferences
 * under "old_premium_sticker". It rebuilds the activity's imageUrls from that list and starts
 * sticker creation. The new path goes first, the list is capped at 30 and saved back as a set, so
 * its order is not kept between runs. When fewer than three paths exist, a resource Uri from this
 * package pads imageUrls to three entries.
 */
package app.sticker.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import app.util2.AppUtils;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.adbanao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StickerFileSaveTask implements Runnable {
    public final File file;
    public final WhatsappStickerAllActivity activity;

    public StickerFileSaveTask(File file, WhatsappStickerAllActivity whatsappStickerAllActivity) {
        this.file = file;
        this.activity = whatsappStickerAllActivity;
    }

    @Override
    public final void run() {
        File file = this.file;
        WhatsappStickerAllActivity whatsappStickerAllActivity = this.activity;
        StringBuilder builder = new StringBuilder("createStickerImageFile onDownloadSuccess2: ");
        builder.append((Object) (file == null ? null : file.getPath()));
        builder.append(' ');
        builder.append(file != null ? Long.valueOf(file.length()) : null);
        Log.e("stickerManager ", builder.toString());
        SharedPreferences sharedPreferences = AppController.getInstance().getAppContext()
                .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE);
        // The stored set is unordered, so apart from the new path at index 0, the list order here
        // is arbitrary.
        Set stringSetPref = AppUtils.getStringSetPref(sharedPreferences, "old_premium_sticker");
        final ArrayList arrayList = new ArrayList();
        arrayList.addAll(stringSetPref);
        synchronized (arrayList) {
            // The new path sits at index 0, so the 30-entry cap never drops it. A path already in
            // the set appears twice here until the HashSet below merges them.
            arrayList.add(0, file.getPath());
            // Above 30 entries only the first 30 in list order are kept, e.g. 31 paths become 30.
            if (arrayList.size() > 30) {
                // copy the kept paths before the backing list is cleared
                List subList = new ArrayList(arrayList.subList(0, 30));
                arrayList.clear();
                arrayList.addAll(subList);
            }
            SharedPreferences.Editor edit = AppController.getInstance().getAppContext()
                    .getSharedPreferences(AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).edit();
            HashSet hashSet = new HashSet();
            // Going through a HashSet removes duplicate paths before they are stored.
            hashSet.addAll(arrayList);
            edit.putStringSet("old_premium_sticker", hashSet);
            edit.apply();
            edit.commit();
        }
        // imageUrls is replaced, not appended to, so it ends up holding exactly the stored paths
        // as file Uris.
        whatsappStickerAllActivity.imageUrls.clear();
        ArrayList imageUrls = whatsappStickerAllActivity.imageUrls;
        ArrayList uris = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object path : arrayList) {
            uris.add(Uri.fromFile(new File((String) path)));
        }
        imageUrls.addAll(uris);
        // With three or more paths no padding is needed. The list always holds at least the new
        // path, so it is never empty here.
        if (arrayList.size() > 2) {
            WhatsappStickerAllActivity.startCreatingStickers(whatsappStickerAllActivity);
            return;
        }
        Uri parse = Uri.parse(AppUtils.newBuilderWithString("android.resource://")
                .append((Object) whatsappStickerAllActivity.getPackageName()).append("/2131231809").toString());
        // One path gets two resource Uris and two paths get one, for three entries either way. For
        // example, paths [a, b] become [a, b, res].
        if (arrayList.size() == 1) {
            whatsappStickerAllActivity.imageUrls.add(parse);
            whatsappStickerAllActivity.imageUrls.add(parse);
        } else if (arrayList.size() == 2) {
            whatsappStickerAllActivity.imageUrls.add(parse);
        }
        WhatsappStickerAllActivity.startCreatingStickers(whatsappStickerAllActivity);
    }
}
