/*
 * Starts building a sticker pack from the all-stickers screen. On click it clears the collected
 * image URLs, takes at most the first thirty templates and stores their count in the activity.
 * With no templates it stops. Otherwise it logs a pack event for ordinary users and shows a
 * non-cancelable progress dialog. It then downloads the category image into the cache directory as
 * the tray icon, and DownloadStickersAction with the chosen templates follows once that download
 * finishes.
 */
package app.sticker.async;

import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.internal.Primitives;

import java.util.List;

import app.collage.template.download.FileDownloader;
import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadClickListener implements View.OnClickListener {

    public final WhatsappStickerAllActivity activity;

    public StickerDownloadClickListener(WhatsappStickerAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        WhatsappStickerAllActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cleared first so URLs from an earlier pack do not mix into this one.
        activity.imageUrls.clear();
        // Thirty templates or fewer pass through whole. With 45, subList(0, 30) keeps 30. The
        // sublist is a view backed by templates.
        List list = activity.templates.size() > 30 ? activity.templates.subList(0, 30) : activity.templates;
        Intrinsics.checkNotNullExpressionValue(list, "if(list.size > 30) list.subList(0, 29) else list");
        // position records how many templates this pack will use, for example 30 out of 45.
        activity.position = list.size();
        if (activity.position > 0) {
            WhatsappCategoryList whatsappCategoryList = activity.category;
            Intrinsics.checkNotNull(whatsappCategoryList);
            String categoryName = whatsappCategoryList.getCategoryName();
            // User data is parsed from the stored "UserData" string and must yield a non-null
            // model, since its flags are read right below.
            UploadBrandDetailsModel data = (UploadBrandDetailsModel) Primitives.wrap(UploadBrandDetailsModel.class).cast(AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class));
            // Content creators, partners and master admins are not tracked
            boolean isPrivileged = Intrinsics.areEqual(data.isContentCreator(), "YES") || !Intrinsics.areEqual(AppUtilsKt.getStringValue("partner_content_creator"), "") || Intrinsics.areEqual(data.isMasterAdmin(), "YES");
            if (!isPrivileged) {
                Bundle eventBundle = AppUtils.newBundleOne("pack_name", categoryName);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("whatsapp_pack_free", eventBundle);
                }
            }
            ProgressDialog2 dialog = new ProgressDialog2();
            Bundle bundle = new Bundle();
            bundle.putString("title", "Creating Stickers");
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "CustomProgressDialog");
            // Made non-cancelable so the user cannot close it while the files are fetched.
            dialog.setCancelable(false);
            WhatsappCategoryList whatsappCategoryList3 = activity.category;
            Intrinsics.checkNotNull(whatsappCategoryList3);
            String trayImageUrl = whatsappCategoryList3.getCategoryImage();
            Intrinsics.checkNotNull(trayImageUrl);
            String path = activity.getCacheDir().getPath();
            Intrinsics.checkNotNullExpressionValue(path, "cacheDir.path");
            WhatsappCategoryList whatsappCategoryList2 = activity.category;
            Intrinsics.checkNotNull(whatsappCategoryList2);
            String categoryImage = whatsappCategoryList2.getCategoryImage();
            // The tray file name is built from "tray_", the image URL's hash code and ".png", so
            // the same URL always maps to the same cache file name.
            String filename = AppUtils.appendIntAndString(new StringBuilder("tray_"), categoryImage != null ? categoryImage.hashCode() : 0, ".png");
            FileDownloader.downloadFile(trayImageUrl, path, filename, new FileDownloadCallback(activity, new DownloadStickersAction(list, activity, dialog)));
        }
    }
}
