/*
 * Opens VideoTrimActivity for a result, passing the video path as the "path" extra and using the
 * owner's video-trim request code, so the result is delivered back to the GraphicsSelectFragment.
 */
package app.ui;

import android.content.Intent;

import com.alvovan.adbanao.activities.VideoTrimActivity;

public final class VideoTrimRunnable implements Runnable {
   public final String path;
   public final GraphicsSelectFragment owner;

   public VideoTrimRunnable(String path, GraphicsSelectFragment owner) {
      this.path = path;
      this.owner = owner;
   }

   @Override
   public final void run() {
      Intent intent = new Intent(this.owner.getContext(), VideoTrimActivity.class);
      intent.putExtra("path", this.path);
      this.owner.startActivityForResult(intent, this.owner.getRequestCodeVideoTrim());
   }
}
