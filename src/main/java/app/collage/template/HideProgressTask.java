package app.collage.template;

import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;

public class HideProgressTask implements Runnable {
   public final CollageFrameTemplatesActivity activity;

   public HideProgressTask(CollageFrameTemplatesActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // 8 is View.GONE, so the loader also stops taking layout space.
      this.activity.templateLoader.setVisibility(8);
   }
}
