/*
 * A draggable, resizable sticker that shows a GLTextureView rendered by a MoviePresenter, with a
 * border image behind it and a scale handle in the bottom-right corner. A GestureTouchListener on
 * the container only drags it, with scaling and rotation turned off. Its callbacks come back
 * through the *2 methods, which pass them on to an optional StickerView.StickerListener. The
 * handle's SlideShowStickerTouchListener drives resize(), which scales from the width captured at
 * touch down. State is saved to and restored from StickerData, measured either by the container or
 * by the inner GL view with padding taken off or added back. Lifecycle pause and resume events
 * pause and restart the movie editor and the GL surface.
 */
package com.alvovan.adbanao.imagelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.TransitionItem;
import com.hw.photomovie.render.GLTextureView;

import app.movie.MoviePresenter;
import app.movie.StickerHost;
import app.sticker.SlideShowStickerTouchListener;
import app.sticker.StickerView;
import app.geometry.GestureTouchListener;
import app.sticker.model.StickerData;
import o.a.a.sticker.filter.FilterConfig;

public class SlideShowStickerView extends RelativeLayout implements GestureTouchListener.StickerEventListener, StickerHost, LifecycleObserver {

    /**
     * Stored sticker size in pixels: 200dp at construction, replaced on restore and copied into
     * the layout params there; resize() changes only the layout params, not these fields.
     */
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    /**
     * Pixel inset between the container and the GL view in margin mode; it also sets the smallest
     * size resize() allows.
     */
    public int padding;
    public Animation scaleAnimation;
    public Animation zoomOutAnimation;
    public int borderPadding;
    public int stickerCount;
    public Context context;
    public GLTextureView glView;
    public ImageView scaleHandle;
    public ImageView borderView;
    public boolean borderVisible;
    /**
     * baseWidth is the container width captured at touch down, so a gesture's scale factor always
     * applies to the width at the start of the gesture.
     */
    public float baseWidth, rotationY;
    public float downX,downY;
    public StickerView.StickerListener stickerListener;

    public String drawableId;
    /**
     * Holds "x,y" as two comma-separated integers; setComponentInfo1 turns it into left and top
     * margins and subtracts it from the restored position.
     */
    public String offset;
    public String colorType;
    public String label;
    /**
     * Holds "LOCKED" or "UNLOCKED"; setUnlocked writes it, and the restore methods read it to
     * decide whether dragging is enabled.
     */
    public String lockState;
    public TransitionItem transition;
    public FilterConfig filter; //current filter
    public Uri mainImageUri;
    public int color, colorIndex;
    /**
     * Opacity as a percentage: 100 means fully opaque, and it is divided by 100 to give the GL
     * view's alpha.
     */
    public int alphaProgress;
    public double rotation, ratio, scaleRatio, opacity;
    public float startX, startY;
    public float mainWidth, mainHeight;
    public int stickerIndex;
    public int zoomLevel;
    public int zOrder;
    public boolean shape;
    public int handleSize;
    public String note;
    public MoviePresenter movieController;
    public OnTouchListener touchListener;
    public int densityUnit;
    public int spacing;

    public SlideShowStickerView(Context context) {
        super(context);
        this.ratio = 0.0;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.colorType = "colored";
        this.rotation = 0.0;
        this.mainHeight = 0.0f;
        this.zOrder = 1;
        this.alphaProgress = 100;
        this.color = 0;
        this.colorIndex = 0;
        this.shape = false;
        this.mainImageUri = null;
        this.scaleRatio = 0.0;
        this.zoomLevel = 0;
        this.opacity = 0.0;
        this.mainWidth = 0.0f;
        // The presenter is bound to this view as its StickerHost, so it can reach the GL view and
        // the activity.
        this.movieController = new MoviePresenter();
        this.padding = 35;
        this.borderPadding = 2;
        this.stickerListener = null;
        // The listener gets this view, so drags on the scale handle call back into resize().
        this.touchListener = new SlideShowStickerTouchListener(this);
        this.offset = "0,0";
        this.label = "";
        this.note = "";
        this.borderVisible = false;
        this.lockState = "UNLOCKED";
        this.context = context;
        this.glView = new GLTextureView(this.context);
        this.movieController.bindView(this);
        this.scaleHandle = new ImageView(this.context);
        this.borderView = new ImageView(this.context);
        this.downX = -1.0f;
        this.downY = -1.0f;
        // These overwrite the raw values set above with rounded dp sizes; for example, at density
        // 3 the padding becomes 90 px and the border padding becomes 8 px (7.5 rounded).
        this.padding = (int) dpToPx(this.context, 30.0f);
        this.borderPadding = (int) dpToPx(this.context, 2.5f);
        this.handleSize = (int) dpToPx(this.context, 25.0f);
        this.width = (int) dpToPx(this.context, 200.0f);
        this.height = (int) dpToPx(this.context, 200.0f);
        final int matchParent = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The local shape shadows the field and only feeds setUnlocked, so every new sticker
        // starts out draggable.
        boolean shape = true;
        this.scaleHandle.setImageResource(R.drawable.scale_yellow_background);
        this.borderView.setImageResource(R.drawable.sticker_view_broder_view);
        // The container is given FrameLayout params; resize() and setComponentInfo1 cast to that
        // type, so the parent must be a FrameLayout.
        final FrameLayout.LayoutParams smallContainerParams = new FrameLayout.LayoutParams(this.width, this.height);
        final RelativeLayout.LayoutParams glStickerParams = new RelativeLayout.LayoutParams(matchParent, matchParent);
        // A 1.5dp inset on the GL view leaves the gray border background visible around it.
        final int borderGlPadding = (int) dpToPx(this.context, 1.5f);
        glStickerParams.setMargins(borderGlPadding, borderGlPadding, borderGlPadding, borderGlPadding);
        glStickerParams.addRule(RelativeLayout.END_OF);
        // The handle is a square handleSize view pinned to the bottom-right corner, inset by
        // borderPadding.
        final RelativeLayout.LayoutParams scaleIcParams = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        scaleIcParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        scaleIcParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        scaleIcParams.setMargins(this.borderPadding, this.borderPadding, this.borderPadding, this.borderPadding);
        final RelativeLayout.LayoutParams borderIvParams = new RelativeLayout.LayoutParams(this.handleSize, this.handleSize);
        borderIvParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        borderIvParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        borderIvParams.setMargins(this.borderPadding, this.borderPadding, this.borderPadding, this.borderPadding);
        final RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(matchParent, matchParent);
        this.setLayoutParams(smallContainerParams);
        this.setBackgroundResource(R.drawable.sticker_border_gray1);
        // Children are added in z-order: the border image at the bottom, then the GL view, then
        // the handle on top, so the handle gets touches first.
        this.addView(this.borderView);
        this.borderView.setLayoutParams(borderParams);
        this.borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.borderView.setTag("border_iv");
        this.addView(this.glView);
        this.glView.setLayoutParams(glStickerParams);
        this.addView(this.scaleHandle);
        this.scaleHandle.setLayoutParams(scaleIcParams);
        this.scaleHandle.setOnTouchListener(this.touchListener);
        this.scaleHandle.setTag("scale_iv");
        this.scaleAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.sticker_scale_anim);
        this.zoomOutAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.sticker_scale_zoom_out);
        AnimationUtils.loadAnimation(this.getContext(), R.anim.sticker_scale_zoom_in);
        this.setUnlocked(shape);
    }

    /**
     * Capturing the width here keeps resize() from compounding; scale 1.2 on a 300 px base gives
     * 360 every time, not 1.2 times the last result.
     */
    @Override
    public void onTouchDown2(final View view) {
        this.baseWidth = this.getWidth();
        if (this.stickerListener != null) {
            this.stickerListener.onTouchDown(view);
        }
    }
    public interface StickerCallback
    {
      
    }


    /**
     * Like the other *2 callbacks, the event is dropped when no listener is set.
     */
    @Override
    public void onTouchUp2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onTouchUp(view);
        }
    }

    @Override
    public void onTouchMove2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onTouchMove(view);
        }
    }

    @Override
    public void onOtherXY2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onOtherXY(view);
        }
    }

    /**
     * The GL view was built with this view's context, so the view must be created with an Activity
     * context or the cast throws.
     */
    @Override
    public Activity getActivity() {
        return (Activity) this.glView.getContext();
    }

    public int getAlphaProg() {
        return this.alphaProgress;
    }

    public boolean getBorderVisbilty() {
        return this.borderVisible;
    }

    public int getColor() {
        return this.color;
    }

    public String getColorType() {
        return this.colorType;
    }

    /**
     * Snapshots the container: getX and getY include any translation, and the size comes from the
     * stored fields rather than the measured size.
     */
    public StickerData getComponentInfo1() {
        final StickerData sticker = new StickerData();
        sticker.x = this.getX();
        sticker.y = this.getY();
        sticker.width = this.width;
        sticker.height = this.height;
        sticker.drawableId = this.drawableId;
        sticker.color = this.color;
        sticker.imageUri = this.mainImageUri;
        sticker.alpha = this.alphaProgress;
        sticker.colorType = this.colorType;
        sticker.rotation = this.getRotation();
        sticker.rotationY = this.glView.getRotationY();
        sticker.label = this.label;
        sticker.zOrder = this.zOrder;
        sticker.offset = this.offset;
        sticker.lockState = this.lockState;
        return sticker;
    }

    /**
     * Snapshots the inner GL view instead: its position inside the container is added to the
     * container's own position. For example, a container at x=100 with a 90 px GL margin gives
     * x=190. This undoes setComponentInfoWithMargin when the margin equals padding.
     */
    public StickerData getComponentInfoWithMargin() {
        final StickerData sticker = new StickerData();
        sticker.x = this.getX() + this.glView.getX();
        sticker.y = this.getY() + this.glView.getY();
        sticker.width = this.glView.getWidth();
        sticker.height = this.glView.getHeight();
        sticker.drawableId = this.drawableId;
        sticker.color = this.color;
        sticker.imageUri = this.mainImageUri;
        sticker.alpha = this.alphaProgress;
        sticker.colorType = this.colorType;
        sticker.rotation = this.getRotation();
        sticker.rotationY = this.glView.getRotationY();
        sticker.label = this.label;
        sticker.zOrder = this.zOrder;
        sticker.offset = this.offset;
        sticker.lockState = this.lockState;
        return sticker;
    }

    public String getDrawableId() {
        return this.drawableId;
    }

    /**
     * Returns the lock state string.
     */
    public String getField_three() {
        return this.lockState;
    }

    public FilterConfig getFilter() {
        return this.filter;
    }

    @Override
    public GLTextureView getGLView() {
        return this.glView;
    }

    public int getImgAlpha() {
        return this.alphaProgress;
    }

    public float getMainHeight() {
        return this.mainHeight;
    }

    public Uri getMainImageUri() {
        return this.mainImageUri;
    }

    public float getMainWidth() {
        return this.mainWidth;
    }

    public TransitionItem getTransition() {
        return this.transition;
    }

    /**
     * Changes the width and the height by the same pixel amount and moves the margins by half of
     * it, so the sticker grows about its centre. For example, base 300, scale 1.5 and current
     * width 400 give dWidth 25, width 450 and leftMargin reduced by 25. Integer halving drops an
     * odd pixel: a target of 451 still gives 450. Each dimension is applied only if it stays above
     * padding*2+borderPadding, which is 188 px at density 3.
     */
    @Override
    public void resize(final float scale) {
        final int newWidth = (int) (this.baseWidth * scale);
        final int dWidth = (newWidth - this.getWidth()) / 2;
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.getLayoutParams();
        final int newWidth2 = this.getWidth() + dWidth * 2;
        final int newHeight = this.getHeight() + dWidth * 2;
        final int minWidth = this.padding * 2 + this.borderPadding;
        if (newWidth2 > minWidth) {
            lp.width = newWidth2;
            lp.leftMargin -= dWidth;
        }
        if (newHeight > minWidth) {
            lp.height = newHeight;
            lp.topMargin -= dWidth;
        }
        this.setLayoutParams(lp);
        this.requestLayout();
        this.postInvalidate();
    }

    @Override
    public void onVideoReady(String outputPath, String name, Boolean isSuccess, String msg) {

    }

    @Override
    public void onCenterY2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onCenterY(view);
        }
    }

    @Override
    public void onCenterXY2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onCenterXY(view);
        }
    }

    @Override
    public void onCenterX2(final View view) {
        if (this.stickerListener != null) {
            this.stickerListener.onCenterX(view);
        }
    }

    /**
     * Uses the system display density, so the context argument does not change the result; the
     * result is rounded, for example 2.5dp at density 2.75 gives 6.875, which becomes 7.
     */
    public float dpToPx(final Context con, final float dp) {
        con.getResources();
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * true gives the GL-view geometry used with setComponentInfoWithMargin; false gives the
     * container geometry used with setComponentInfo1.
     */
    public StickerData getComponentInfo(final boolean addBorder) {
        if (addBorder) {
            return this.getComponentInfoWithMargin();
        }
        return this.getComponentInfo1();
    }

    /**
     * Each unlock installs a new drag-only gesture listener on the container. Locking removes that
     * listener, but the scale handle keeps its own listener. Returns the argument it was given.
     */
    public boolean setUnlocked(final boolean unlocked) {
        if (unlocked) {
            this.lockState = "UNLOCKED";
            final GestureTouchListener gestureTouchListener = new GestureTouchListener(this.context);
            gestureTouchListener.scaleEnabled = false;
            gestureTouchListener.rotateEnabled = false;
            gestureTouchListener.listener = this;
            this.setOnTouchListener(gestureTouchListener);
        } else {
            this.lockState = "LOCKED";
            this.setOnTouchListener(null);
        }
        return unlocked;
    }
    /**
     * Only writes a debug log entry. Like pause() and play(), it runs only once this object is
     * added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) public void onDestroy() {
        Log.d("on_resume","on resume is get called");

    }

    /**
     * Both Error and Exception are caught and printed, so a failed animation never reaches the
     * caller.
     */
    public void playZoomOut() {
        try {
            this.glView.requestFocus();
            this.glView.startAnimation(this.zoomOutAnimation);
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception caught) {
            caught.printStackTrace();
        }
    }

    /**
     * Pauses movie playback first, then stops GL rendering.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) public void pause() {
        Log.d("on_resume","on resume is get called");
        if (movieController != null) {
            this.movieController.movieEditor.pause();
            this.glView.onPause();
        }
    }

    /**
     * Restarts the movie editor, then resumes the GL surface.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public void play() {
        Log.d("on_resume","on resume is get called");
        if (glView != null) {
            this.movieController.movieEditor.start();
            this.glView.onResume();
        }
    }

    /**
     * Only records the id and plays the zoom-out animation; it loads no drawable itself.
     */
    public void setBgDrawable(final String drawId) {
        try {
            this.drawableId = drawId;
            this.glView.startAnimation(this.zoomOutAnimation);
        } catch (Error error) {
            error.printStackTrace();
        } catch (Exception caught) {
            caught.printStackTrace();
        }
    }

    /**
     * Hiding always clears both backgrounds and the overlays. Showing acts only when the border is
     * not already VISIBLE (value 0), so the scale animation does not restart on repeated calls.
     */
    public void setBorderVisibility(final boolean visible) {
        this.borderVisible = visible;
        if (!visible) {
            this.borderView.setVisibility(View.GONE);
            this.scaleHandle.setVisibility(View.GONE);
            this.setBackgroundResource(0);
            this.glView.setBackgroundResource(0);
        } else if (this.borderView.getVisibility() != 0) {
            this.borderView.setVisibility(View.VISIBLE);
            this.scaleHandle.setVisibility(View.VISIBLE);
            this.setBackgroundResource(R.drawable.sticker_border_gray1);
            this.glView.setBackgroundResource(R.drawable.doted_rect);
            this.glView.startAnimation(this.scaleAnimation);
        }
    }

    public void setColorType(final String colorTypeStr) {
        this.colorType = colorTypeStr;
    }

    /**
     * Restores from a container snapshot: fields first, then an animation when label or drawableId
     * is non-empty, then alpha, size, position and lock state. The layout params must be
     * FrameLayout params. A non-empty offset must hold two integers or parsing throws. For
     * example, offset "12,-5" with x=100 and y=50 sets the margins to 12 and -5 and the position
     * to (88, 55).
     */
    public void setComponentInfo1(final StickerData obj) {
        this.width = obj.width;
        this.height = obj.height;
        this.drawableId = obj.drawableId;
        this.mainImageUri = obj.imageUri;
        this.color = obj.color;
        this.rotationY = obj.rotationY;
        this.alphaProgress = obj.alpha;
        this.label = obj.label;
        this.colorType = obj.colorType;
        this.zOrder = obj.zOrder;
        this.offset = obj.offset;
        this.lockState = obj.lockState;
        if (!label.equals("")) {
            this.playZoomOut();
        } else if (!drawableId.equals("")) {
            this.setBgDrawable(drawableId);
        }
        try {
            this.glView.setAlpha(this.alphaProgress / 100.0f);
            this.alphaProgress = this.alphaProgress;
        } catch (Exception e) {
            // ignored
        }
        // An empty offset skips parsing and uses the stored position as it is.
        if (!this.offset.equals("")) {
            String[] offsetArr = this.offset.split(",");
            int offsetX = Integer.parseInt(offsetArr[0]);
            int offsetY = Integer.parseInt(offsetArr[1]);
            ((FrameLayout.LayoutParams) this.getLayoutParams()).leftMargin = offsetX;
            ((FrameLayout.LayoutParams) this.getLayoutParams()).topMargin = offsetY;
            this.getLayoutParams().width = this.width;
            this.getLayoutParams().height = this.height;
            this.setX(obj.x + offsetX * -1);
            this.setY(obj.y + offsetY * -1);
        } else {
            this.getLayoutParams().width = this.width;
            this.getLayoutParams().height = this.height;
            this.setX(obj.x);
            this.setY(obj.y);
        }
        // The lock state is reapplied so the drag listener matches the restored state.
        if ("LOCKED".equals(this.lockState)) {
            this.setUnlocked(false);
        } else {
            this.setUnlocked(true);
        }
        // Only the GL view is flipped, so the border and handle stay unmirrored.
        this.glView.setRotationY(this.rotationY);
    }

    /**
     * Restores from a GL-view snapshot by doing the reverse of getComponentInfoWithMargin: the GL
     * view is inset by padding on every side, and the container grows by twice the padding and
     * moves up and left by padding. For example, with padding 90, a 300x200 sticker at (50,60)
     * gives a 480x380 container at (-40,-30). The offset is stored but not applied.
     */
    public void setComponentInfoWithMargin(final StickerData sticker) {
        final RelativeLayout.LayoutParams glStickerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        glStickerParams.setMargins(this.padding, this.padding, this.padding, this.padding);
        glStickerParams.addRule(RelativeLayout.END_OF);
        this.glView.setLayoutParams(glStickerParams);
        this.width = sticker.width + this.padding * 2;
        // Sets the resize base to the new width so a gesture can start before any touch down.
        this.baseWidth = this.width;
        this.height = sticker.height + this.padding * 2;
        this.drawableId = sticker.drawableId;
        this.mainImageUri = sticker.imageUri;
        this.color = sticker.color;
        this.rotationY = sticker.rotationY;
        this.alphaProgress = sticker.alpha;
        this.label = sticker.label;
        this.colorType = sticker.colorType;
        this.zOrder = sticker.zOrder;
        this.offset = sticker.offset;
        this.lockState = sticker.lockState;
        // A non-empty label or drawableId plays the zoom-out animation.
        if (this.label != null && !this.label.equals("")) {
            this.playZoomOut();
        } else if (this.drawableId != null && !this.drawableId.equals("")) {
            this.playZoomOut();
        } else if (this.drawableId != null && !this.drawableId.equals("")) {
            this.setBgDrawable(this.drawableId);
        }
        try {
            this.glView.setAlpha(this.alphaProgress / 100.0f);
            this.alphaProgress = this.alphaProgress;
        } catch (Exception e) {
            // ignored
        }
        // Moving the container by the padding keeps the GL view on the saved coordinates.
        this.setX(sticker.x - this.padding);
        this.setY(sticker.y - this.padding);
        this.getLayoutParams().width = this.width;
        this.getLayoutParams().height = this.height;
        if ("LOCKED".equals(this.lockState)) {
            this.setUnlocked(false);
        } else {
            this.setUnlocked(true);
        }
        this.glView.setRotationY(this.rotationY);
    }


    public void setDrawableId(final String id) {
        this.drawableId = id;
    }

    public void setField_three(final String filed_three) {
        this.lockState = filed_three;
    }

    /**
     * Stores the filter and passes it to the presenter, which applies it to playback.
     */
    public void setFilter(final FilterConfig filter) {
        this.filter = filter;
        this.movieController.applyFilter(filter);
    }

    public void setShape(final boolean shape) {
        this.shape = shape;
    }

    /**
     * Stores the transition and passes it to the presenter for the slideshow.
     */
    public void setTransition(final TransitionItem transition) {
        this.transition = transition;
        this.movieController.applyTransition(transition);
    }

}
