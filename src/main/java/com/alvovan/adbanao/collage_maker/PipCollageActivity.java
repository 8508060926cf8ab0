/*
 * Hosts the picture-in-picture collage editor. onCreate gathers the template's layer paths and
 * wires back, save and share. Save and share set action and filePrefix before calling exportImage.
 * loadForeground makes sure the item's "_fg.png" is in the cache dir, either downloading it or
 * hitting the cached copy, then hands off to CollageSetupRunnable. renderCollage paints the
 * collage at output resolution in four steps: background, masked photos, overlay, then watermark.
 */
package com.alvovan.adbanao.collage_maker;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.IOException;

import app.collage.template.PipFileCallback;
import app.photo.editor.collage.quickaction.action.QuickAction;
import app.photo.editor.collage.quickaction.data.ActionData;
import app.photo.editor.collage.template.PipCollage;
import app.photo.editor.collage.template.PipItemView;
import app.collage.template.model.TemplateItem;
import app.photo.editor.collage.template.TemplateLayer;
import app.photo.editor.collage.util.ImageUtils;
import app.collage.template.download.FileDownloader;
import app.network.ApiClient;

public class PipCollageActivity extends BaseTemplateDetailActivity implements PipCollage.PipCollageListener {

  /**
   * CollageSetupRunnable replaces this object each time an item is set up.
   */
  public PipCollage collageView;
  public RelativeLayout photoLoader;

  public RecyclerView stickerRecycler;
  public ImageView backButton;
  public ImageView downloadButton;

  public LottieAnimationView shareAnimationView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_pip_collage;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Layers with a null or empty path are left out of layerNames.
    for (TemplateLayer layer : template.layers) {
      if (layer.path != null && layer.path.length() > 0) {
        layerNames.add(layer.path);
      }
    }

    shareAnimationView = findViewById(R.id.sharePip);

    photoLoader = findViewById(R.id.rl_photo_loader);

    backButton = findViewById(R.id.back);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    downloadButton = findViewById(R.id.iv_pip_download);
    downloadButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        action = "save";
        filePrefix = "adbanao_pip_";
        exportImage();
      }
    });

    FrameLayout layout = findViewById(R.id.templateLayout);

    // Only the explicit night and day modes choose an animation; any other value leaves none set.
    int uiModeMask = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    switch (uiModeMask) {
      case Configuration.UI_MODE_NIGHT_YES:
        shareAnimationView.setAnimation("lottie/share_animation.json");
        break;
      case Configuration.UI_MODE_NIGHT_NO:
        shareAnimationView.setAnimation("lottie/light/share_animation.json");
        break;
    }

    shareAnimationView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        action = "share";
        filePrefix = "adbanao_pip_";
        exportImage();
      }
    });

    stickerRecycler = findViewById(R.id.stickerRecycler);
    stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    try {
      getAssets().list("stickers");
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void loadForeground(TemplateItem item) {
    photoLoader.setVisibility(View.VISIBLE);
    // With an empty path, no download is tried and setup runs with the path unchanged.
    if (!item.path.isEmpty()) {
      File downloadFile = new File(getCacheDir().getPath() + "/" + item.name + "_fg.png");
      if (!downloadFile.exists()) {
        // When the file is not cached, the download is started and its result goes to
        // PipFileCallback along with the item. Setup is not started from here.
        FileDownloader.downloadFile(
            ApiClient.cfImagesPipUrl + item.name + "_fg.png",
            getCacheDir().getPath(),
            item.name + "_fg.png",
            new PipFileCallback(this, item)
        );
      } else {
        // Points the item at the cached copy so CollageSetupRunnable loads the local file.
        item.path = new File(getCacheDir().getPath() + "/" + item.name + "_fg.png").getPath();
        runOnUiThread(new CollageSetupRunnable(this, item));
      }
    } else {
      runOnUiThread(new CollageSetupRunnable(this, item));
    }
  }


  @Override
  public void onQuickAction(QuickAction action, ActionData actionData) {
  }

  @Override
  public Bitmap renderCollage() {

    PipCollage pipCollage = collageView;
    // Export size is the on-screen collage size times imageScale. Example: 843x1500 at 2.75 gives
    // (int)2318.25 x 4125, that is 2318x4125.
    float imgScale = pipCollage.imageScale;
    //get proper image size because the view may be scaled
    float width = imgScale * pipCollage.width;
    float height = imgScale * pipCollage.height;

    //create bitmap object
    Bitmap result = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(result);

    //set a default paint
    final Paint paint = new Paint();
    paint.setAntiAlias(true);

    //draw background
    if (pipCollage.backgroundView.getImage() != null && !pipCollage.backgroundView.getImage().isRecycled()) {
      canvas.drawBitmap(pipCollage.backgroundView.getImage(), pipCollage.backgroundView.getScaleMatrix(), paint);
    }

    canvas.saveLayer(0, 0, result.getWidth(), result.getHeight(),
        paint, Canvas.ALL_SAVE_FLAG);

    for (PipItemView itemView : pipCollage.items) {
      // Skips the null slots for maskless layers and any photo that is missing or recycled.
      if (itemView == null || itemView.getImage() == null || itemView.getImage().isRecycled()) continue;

      //draw photo
      int x = (int) (itemView.getLeft() * pipCollage.imageScale);
      int y = (int) (itemView.getTop() * pipCollage.imageScale);
      int w = (int) (itemView.getWidth() * pipCollage.imageScale);
      int h = (int) (itemView.getHeight() * pipCollage.imageScale);

      // A separate layer per item keeps the DST_IN mask below from clearing the background or
      // earlier photos.
      canvas.saveLayer(x, y, x + w, y + h, paint,
          Canvas.ALL_SAVE_FLAG);
      canvas.save();
      canvas.translate(x, y);
      canvas.clipRect(0, 0, w, h);
      canvas.drawBitmap(itemView.getImage(), itemView.getScaleMatrix(), paint);
      canvas.restore();

      //draw mask
      canvas.save();
      canvas.translate(x, y);
      // DST_IN keeps the photo's pixels only where the mask has alpha, scaled by that alpha.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      canvas.drawBitmap(itemView.getMaskImage(), itemView.getScaleMaskMatrix(), paint); //draw mask
      // Reset so the overlay and later items are drawn normally.
      paint.setXfermode(null);
      canvas.restore();

      // Pops the item's layer, blending the masked photo onto the outer layer.
      canvas.restore();

    }

    // Drawn after all photos, so the overlay's opaque parts cover them. It is center-cropped to
    // the export size.
    Bitmap foregroundImg = pipCollage.backgroundBitmap;
    if (foregroundImg != null) {
      float scaleW = imgScale * pipCollage.width;
      float scaleH = imgScale * pipCollage.height;
      canvas.drawBitmap(foregroundImg, ImageUtils.centerCropMatrix(scaleW, scaleH,
          foregroundImg.getWidth(), pipCollage.backgroundBitmap.getHeight()), paint);
    }

    canvas.restore();

    // The composite is copied into a fresh bitmap and the intermediate is recycled. The watermark
    // is then drawn at the origin.
    Bitmap finalBmp = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas finalCanvas = new Canvas(finalBmp);
    Paint alphaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    finalCanvas.drawBitmap(result, 0, 0, alphaPaint);
    result.recycle();

    Bitmap mWaterMarkBitmap = watermarkView.getBitmap(density);
    finalCanvas.drawBitmap(mWaterMarkBitmap, 0, 0, alphaPaint);
    mWaterMarkBitmap.recycle();

    System.gc();
    return finalBmp;
  }

  /**
   * Lets code on any thread start setup, since the runnable always runs on the UI thread.
   */
  public void postItem(TemplateItem item) {
    runOnUiThread(new CollageSetupRunnable(this, item));
  }


  @Override
  public void finish() {
    // collageView is null until the first setup has run.
    if (collageView != null) {
      collageView.clearViews(true);
    }
    super.finish();
  }
}
