/*
 * Rebuilds the collage on the UI thread for one template item. It keeps the bitmap the old collage
 * reports from getBackgroundImage(), loads the item's image from item.path and builds a new
 * PipCollage from the template layers. It fits that image inside the container without changing
 * its aspect ratio. It then fills the collage with one masked, touch-driven view per layer, an
 * overlay, a hidden progress bar and a background view underneath. Last, it swaps the container's
 * children for the collage and the watermark. If the image fails to load, the container keeps the
 * old collage, after clearViews(false) has been called on it.
 */
package com.alvovan.adbanao.collage_maker;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import media.bitmap.ImageLoader;

import app.photo.editor.collage.MultiTouchHandler;
import app.photo.editor.collage.template.BackgroundClickListener;
import app.photo.editor.collage.template.BackgroundLoadTask;
import app.photo.editor.collage.template.PipCollage;
import app.photo.editor.collage.template.PipItemView;
import app.collage.template.model.TemplateItem;
import app.photo.editor.collage.template.TemplateLayer;
import app.photo.editor.collage.util.ImageUtils;
import app.photo.editor.collage.view.BackgroundImageView;

public class CollageSetupRunnable implements Runnable {

  private final PipCollageActivity activity;
  private final TemplateItem item;

  public CollageSetupRunnable(PipCollageActivity activity, TemplateItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void run() {
    // loadForeground shows this loader before setup starts; the setup hides it here even when the
    // image later fails to load.
    activity.photoLoader.setVisibility(View.GONE);
    Bitmap foregroundImg;
    int[] bgImageGridSize = null;
    if (activity.collageView != null) {
      // Read before clearViews so the image the user already set carries over to the rebuilt
      // collage through setBackgroundImage below.
      foregroundImg = activity.collageView.getBackgroundImage();
      activity.collageView.clearViews(false);
    } else {
      foregroundImg = null;
    }

    Bitmap backGroundImage = ImageLoader.loadBitmap(activity, item.path);

    if (backGroundImage != null) {

      activity.collageView = new PipCollage(activity, item.layers, backGroundImage);
      activity.collageView.setBackgroundImage(foregroundImg);
      activity.collageView.setQuickActionClickListener(activity);

      int backGroundImageViewWidth = 0;
      int backGroundImageViewHeight = 0;
      int bgWidth = backGroundImage.getWidth();
      int bgHeight = backGroundImage.getHeight();
      // Each ratio says how many image pixels fall on one container pixel; the larger one decides
      // which side touches the container edge. Example: a 1080x1920 image in a 1000x1500 container
      // gives 1.08 and 1.28, so the height is 1500 and the width is (int)(1080 / 1.28) = 843.
      float ratioWidth = bgWidth / (float) (activity.containerLayout.getWidth());
      float ratioHeight = bgHeight / (float) activity.containerLayout.getHeight();
      float maxRatio = Math.max(ratioWidth, ratioHeight);
      // A tie between the ratios takes this branch, and gives the same size either way. A
      // container of width 0 makes ratioWidth infinite, which yields a 0x0 size that the guard
      // below skips.
      if (maxRatio == ratioWidth) {
        backGroundImageViewWidth = activity.containerLayout.getWidth();
        backGroundImageViewHeight = (int) (bgHeight / maxRatio);
      } else {
        backGroundImageViewWidth = (int) (bgWidth / maxRatio);
        backGroundImageViewHeight = activity.containerLayout.getHeight();
      }

      bgImageGridSize = new int[]{backGroundImageViewWidth, backGroundImageViewHeight};

      int finalBackGroundImageViewWidth = backGroundImageViewWidth;
      int finalBackGroundImageViewHeight = backGroundImageViewHeight;

      // lay out the photo items, foreground, progress bar and background inside the collage view
      PipCollage pipCollage = activity.collageView;
      float imageScale = activity.density;
      if (finalBackGroundImageViewWidth >= 1 && finalBackGroundImageViewHeight >= 1) {
        pipCollage.width = finalBackGroundImageViewWidth;
        pipCollage.height = finalBackGroundImageViewHeight;
        pipCollage.imageScale = imageScale;
        pipCollage.items.clear();
        // Maps template coordinates to view pixels by the tighter of the two fits. Example: a
        // 1080x1920 template in 843x1500 gives max(1.281, 1.28), so layoutScale is about 0.781.
        pipCollage.layoutScale = 1.0f / Math.max((float) pipCollage.templateWidth / finalBackGroundImageViewWidth,
            (float) pipCollage.templateHeight / finalBackGroundImageViewHeight);
        // Adds exactly one entry to items per layer, null for layers without a mask, so
        // items.get(i) always matches layers.get(i). renderCollage skips those nulls.
        for (TemplateLayer layer : pipCollage.layers) {
          float scale = pipCollage.layoutScale;
          float outputScale = pipCollage.imageScale;
          PipItemView itemView;
          if (layer != null && layer.maskPath != null) {
            Log.d("PhotoLayout", "addPhotoItemView, item.x=" + layer.x + ", item.y=" + layer.y
                + ", scale=" + scale);
            itemView = new PipItemView(pipCollage.getContext(), layer);
            // The on-screen size of the slot comes from the mask bitmap's pixel size times
            // layoutScale, not from the layer's own fields.
            float viewWidth = itemView.getMaskImage().getWidth() * scale;
            float viewHeight = itemView.getMaskImage().getHeight() * scale;
            itemView.viewWidth = viewWidth;
            itemView.viewHeight = viewHeight;
            itemView.outputScale = outputScale;
            Bitmap image = itemView.image;
            if (image != null) {
              // imageMatrix center-crops the photo into the on-screen slot, and scaleMatrix does
              // the same at outputScale for export. renderCollage draws with the scale matrices.
              itemView.imageMatrix.set(ImageUtils.centerCropMatrix(viewWidth, viewHeight,
                  image.getWidth(), itemView.image.getHeight()));
              itemView.scaleMatrix.set(ImageUtils.centerCropMatrix(outputScale * viewWidth, outputScale * viewHeight,
                  itemView.image.getWidth(), itemView.image.getHeight()));
            }
            Bitmap maskImage = itemView.maskImage;
            if (maskImage != null) {
              itemView.maskMatrix.set(ImageUtils.centerCropMatrix(viewWidth, viewHeight,
                  maskImage.getWidth(), itemView.maskImage.getHeight()));
              itemView.scaleMaskMatrix.set(ImageUtils.centerCropMatrix(viewWidth * outputScale, viewHeight * outputScale,
                  itemView.maskImage.getWidth(), itemView.maskImage.getHeight()));
            }
            // The touch handler receives both photo matrices, so it can keep the on-screen and
            // export placements together as the user pans or zooms.
            itemView.touchHandler = new MultiTouchHandler();
            itemView.touchHandler.setMatrices(itemView.imageMatrix, itemView.scaleMatrix);
            MultiTouchHandler touchHandler = itemView.touchHandler;
            touchHandler.scale = outputScale;
            touchHandler.enabled = true;
            itemView.invalidate();
            itemView.setOnImageClickListener(pipCollage);
            // Dragging is wired only when the template has at least two layers.
            if (pipCollage.layers.size() > 1) {
              itemView.setOnDragListener(pipCollage.dragListener);
            }
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams((int) viewWidth, (int) viewHeight);
            // Layer positions are in template units, so the same layoutScale that sized the view
            // also places it.
            itemParams.leftMargin = (int) (layer.x * scale);
            itemParams.topMargin = (int) (scale * layer.y);
            itemView.setOriginalLayoutParams(itemParams);
            pipCollage.addView(itemView, itemParams);
          } else {
            itemView = null;
          }
          pipCollage.items.add(itemView);
        }

        // Added after every item view, so it is drawn over them and fills the whole collage. The
        // collage's backgroundBitmap serves as this top overlay.
        ImageView foregroundView = new ImageView(pipCollage.getContext());
        foregroundView.setBackground(new BitmapDrawable(pipCollage.getResources(), pipCollage.backgroundBitmap));
        pipCollage.addView(foregroundView, new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Centered and hidden until something shows it.
        pipCollage.progressBar = new ProgressBar(pipCollage.getContext());
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        pipCollage.progressBar.setVisibility(View.GONE);
        pipCollage.addView(pipCollage.progressBar, progressParams);

        pipCollage.backgroundView = new BackgroundImageView(pipCollage.getContext());
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the background below the item views and the overlay already added.
        pipCollage.addView(pipCollage.backgroundView, 0, backgroundParams);
        pipCollage.backgroundView.setOnImageClickListener(new BackgroundClickListener(pipCollage));

        Bitmap backgroundImage = pipCollage.backgroundImage;
        // A bitmap that is present and not recycled is shown at once. Otherwise the first layer's
        // non-empty path is loaded on the thread pool, so decoding stays off the UI thread.
        if (backgroundImage != null && !backgroundImage.isRecycled()) {
          pipCollage.backgroundView.setImage(pipCollage.backgroundImage, pipCollage.width, pipCollage.height,
              pipCollage.imageScale);
        } else if (pipCollage.layers.size() > 0 && pipCollage.layers.get(0).path != null
            && pipCollage.layers.get(0).path.length() > 0) {
          String backgroundPath = pipCollage.layers.get(0).path;
          Log.d(PipCollage.TAG, "asyncCreateBackgroundImage");
          new BackgroundLoadTask(pipCollage, backgroundPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
              new Void[0]);
        }
      }

      // The collage and watermark get the same size and centering, so the watermark lies exactly
      // over the collage. Added last, it is drawn on top.
      RelativeLayout.LayoutParams lpC = new RelativeLayout.LayoutParams(bgImageGridSize[0], bgImageGridSize[1]);
      lpC.addRule(RelativeLayout.CENTER_IN_PARENT);

      activity.containerLayout.removeAllViews();
      activity.containerLayout.addView(activity.collageView, lpC);
      activity.containerLayout.removeView(activity.watermarkView);
      activity.containerLayout.addView(activity.watermarkView, lpC);
    }
  }
}
