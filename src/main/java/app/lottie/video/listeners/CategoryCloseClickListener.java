/*
 * Click handler that closes the category video screen it was built with by finishing that
 * activity.
 */
package app.lottie.video.listeners;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity;

import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/

public final class CategoryCloseClickListener implements View.OnClickListener {

   public final LottieCategoryVideoActivity activity;

   public CategoryCloseClickListener(LottieCategoryVideoActivity lottieCategoryVideoActivity) {
      this.activity = lottieCategoryVideoActivity;
   }

   @Override
   public final void onClick(View view) {
      Activity activity = this.activity;
      // Throws if the constructor was given a null activity, before finish is reached.
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }
}
