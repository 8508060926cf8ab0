/*
 * Runnable that creates a RemoveBackgroundDialogFragment for a bitmap, stores it in the activity's
 * removeBackgroundDialog field, and shows it. The dialog gets the bitmap as its originalBitmap and
 * also inside a ScaledBitmapListener, which holds the activity too and is set as the dialog's
 * bitmapCallback.
 */
package app.lottie.video.listeners;

import android.graphics.Bitmap;

import androidx.fragment.app.DialogFragment;

import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity;

import app.talnedor.RemoveBackgroundDialogFragment;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class RemoveBackgroundDialogRunnable implements Runnable {
   public final LottieVideoMackerActivity activity;
   public final Bitmap bitmap;

   public RemoveBackgroundDialogRunnable(LottieVideoMackerActivity lottieVideoMackerActivity, Bitmap bitmap) {
      this.activity = lottieVideoMackerActivity;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      LottieVideoMackerActivity activity = this.activity;
      Bitmap bitmap = this.bitmap;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // A null bitmap throws before any dialog is created or stored.
      Intrinsics.checkNotNullParameter(bitmap, "$myBitmap");
      RemoveBackgroundDialogFragment dialog = new RemoveBackgroundDialogFragment();
      // Each run replaces the field with a new dialog, and the steps below read the dialog back
      // from that field.
      activity.removeBackgroundDialog = dialog;
      Intrinsics.checkNotNull(dialog);
      dialog.bitmapCallback = new ScaledBitmapListener(bitmap, activity);
      RemoveBackgroundDialogFragment currentDialog = activity.removeBackgroundDialog;
      Intrinsics.checkNotNull(currentDialog);
      currentDialog.originalBitmap = bitmap;
      DialogFragment dialogFragment = activity.removeBackgroundDialog;
      Intrinsics.checkNotNull(dialogFragment);
      // Shown last, once the callback and the bitmap are both set.
      dialogFragment.show(activity.getSupportFragmentManager(), "removeBackgroundDialog");
   }
}
