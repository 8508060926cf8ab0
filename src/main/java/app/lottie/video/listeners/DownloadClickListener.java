/*
 * Click handler for the download action. With storage permission it logs an analytics event while
 * the video is not yet downloaded, then hands off to the activity's onDownloadClicked. Without
 * permission it requests write access and does nothing else. The event records the video's
 * category name, its id, and whether a logo was present and removed, read from lottieModel,
 * sampleImageAdapter and isLogoRemoved. The download work itself stays in the activity.
 */
package app.lottie.video.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.lottie.adapter.LogoAdapter;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class DownloadClickListener implements View.OnClickListener {

   public final LottieVideoMackerActivity activity;

   public DownloadClickListener(LottieVideoMackerActivity lottieVideoMackerActivity) {
      this.activity = lottieVideoMackerActivity;
   }

   @Override
   public final void onClick(View view) {
      LottieVideoMackerActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (activity.hasStoragePermission()) {
         // Once isDownloaded is set, logging is skipped, so a repeat tap still calls
         // onDownloadClicked but adds no event.
         if (!activity.isDownloaded) {
            LottieVideoModel model = activity.lottieModel;
            String videoCategoryName;
            // A missing model or a missing category name falls back to an empty string rather than
            // null.
            if (model == null || (videoCategoryName = model.getVideoCategoryName()) == null) {
               videoCategoryName = "";
            }
            LottieVideoModel currentModel = activity.lottieModel;
            // With no model, String.valueOf of a null Integer gives the text "null", so the event
            // still gets an id string.
            String lottieId = String.valueOf(currentModel == null ? null : Integer.valueOf(currentModel.getId()));
            LogoAdapter sampleImageAdapter = activity.sampleImageAdapter;
            if (sampleImageAdapter == null) {
               // An unset adapter throws here, so the tap fails before any event is logged.
               Intrinsics.throwUninitializedPropertyAccessException("sampleImageAdapter");
               throw null;
            }
            String logoRemove;
            // Three outcomes: no selected logo gives not_present; a selected logo gives yes if
            // isLogoRemoved is true, otherwise no.
            if (sampleImageAdapter.selectedLogoName != null) {
               if (activity.isLogoRemoved) {
                  logoRemove = "yes";
               } else {
                  logoRemove = "no";
               }
            } else {
               logoRemove = "not_present";
            }
            Intrinsics.checkNotNullParameter(videoCategoryName, "lottieCategoryName");
            Intrinsics.checkNotNullParameter(lottieId, "lottieId");
            Intrinsics.checkNotNullParameter(logoRemove, "logoRemove");
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = AppUtils.newBundleTwo("lottieCategoryName", videoCategoryName, "lottieId", lottieId);
            bundle.putString("lottieLogoR", logoRemove);
            if (instance != null) {
               instance.logEvent("onLottieVideoDownload", bundle);
            }
         }
         activity.onDownloadClicked();
      } else {
         // Nothing is logged or downloaded on this path; the user's answer comes back to the
         // activity under permissionRequestCode.
         ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
               activity.permissionRequestCode);
      }
   }
}
