/*
 * Draws an editable picture layer: a RelativeLayout whose mainImage holds the picture, with a
 * border view and four corner handle images (scale, mirror, rotate, delete) drawn above it. A
 * GestureTouchListener reports drags, snaps and pinches back through the *2 callbacks, which
 * forward them to a StickerListener, and through resize, which changes this view's
 * FrameLayout.LayoutParams. The rotate handle turns the whole view and snaps it to the axes.
 * Pictures arrive through Glide in loadImage or setBgDrawable, and colour state (flat tint, hue
 * rotation, gradient, outline stroke) is applied to mainImage, with sourceBitmap holding the
 * unstroked bitmap the stroke methods reuse. The getComponentInfo methods save this state into a
 * StickerData and the setComponentInfo methods restore it with the same field mapping; init, run
 * by both constructors, creates every child view the other methods use.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adbanao.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

import app.geometry.GestureTouchListener;
import app.glide.CacheUrlResolver;
import app.sticker.model.StickerData;
import app.video.task.ImageBitmapUtil;

/**
 * Implements GestureTouchListener.StickerEventListener so the touch listener installed by
 * setInteractive can report events back here; most state is held in public fields that other code
 * reads and writes directly.
 */
public class StickerView extends RelativeLayout
        implements GestureTouchListener.StickerEventListener {
    /**
     * Angle in degrees from the view centre to the latest rotate-handle touch, rewritten on each
     * move; adding rotationOffset gives the view's new rotation.
     */
    public double angle = 0;
    /**
     * Screen centre of this view, taken from its global visible rect when a rotate-handle touch
     * starts.
     */
    public float centerX = 0, centerY = 0;
    /**
     * "white" makes the restore methods reapply color as a flat tint; any other value makes them
     * reapply hueProgress instead.
     */
    public String colorType = "colored";
    public Context context;
    /**
     * Path or key of the picture: decoded as a file by setBorderColor, loaded as a local file by
     * loadImage, and passed to StickerListener.loadBackgroundBytes by setBgDrawable.
     */
    public String drawableId;
    /**
     * startRotation minus startAngle at touch-down, so adding the current touch angle turns the
     * view by exactly the angle the finger has swept.
     */
    public double rotationOffset = 0;
    public ImageView borderView, scaleView, mirrorView, deleteView, rotateView;
    public ImageView mainImage;
    public Animation scaleInAnim,
            zoomOutAnim,
            zoomInAnim;
    /**
     * backgroundPhoto hides the delete handle and is copied into each GestureTouchListener that
     * setInteractive creates.
     */
    public boolean selected = false, focused = false, backgroundPhoto = false;
    public float mainHeight = 0, mainWidth = 0;
    /**
     * hueProgress feeds setHueProg, where 0 and 100 are special; alphaProgress is opacity in
     * percent; color is the tint last passed to setColor, with 0 meaning no tint for
     * setBorderColor; padding and strokePadding start at these defaults but init replaces them
     * with 30dp and 2.5dp in pixels; borderColor and borderStroke must both be non-zero for an
     * outline to be drawn.
     */
    public int hueProgress = 1,
            alphaProgress = 100,
            color = 0,
            frameIndex = 0,
            stickerWidth,
            stickerHeight,
            padding = 35,
            strokePadding = 2,
            borderColor, borderStroke;
    /**
     * Set by setShape.
     */
    public boolean shaped = false;
    /** A photo layer whose picture the user's own photo replaces (a template's removeBackground). */
    public boolean removeBackground;
    /** Brand-kit element or pack name the image came from; null for the user's own images. */
    public String savedPath;
    /** Shown unless hidden from the layers list. */
    public boolean layerVisible = true;
    /** Kept whatever its size and place when a frame is changed. */
    public boolean keepOnFrameChange;
    /** Renderings of the current drawable; cleared when it changes. */
    public Bitmap cachedBitmap, cachedMask, cachedEffect;
    /**
     * Resize-handle gesture state kept by StickerTouchListener/StickerTouchHandler: the raw touch
     * point (rightPadding, bottomPadding), the size (topPadding = width, leftPadding = height) and
     * margins (cornerRadius = left, startTopMargin = top) at touch-down, and the top margin at the
     * end (retryCount).
     */
    public int rightPadding, bottomPadding, topPadding, leftPadding, cornerRadius, startTopMargin, retryCount;
    public Uri mainImageUri = null;
    /**
     * Touch angle in degrees at rotate-handle touch-down, measured with atan2 from the view
     * centre.
     */
    public double startAngle = 0;
    /**
     * Width at touch-down; resize multiplies it by the scale factor, so that factor is taken
     * relative to the width when the gesture began, not to the previous step.
     */
    public float startWidth;
    public Bitmap originalBitmap;
    /**
     * Uses StickerTouchListener for the scale handle; scaleTouchListener is assigned before init
     * because init attaches it to scaleView.
     */
    public StickerView(Context context) {
        super(context);
        this.scaleTouchListener = new StickerTouchListener(this);
        this.init(context);
    }
    /**
     * Uses StickerTouchHandler for the scale handle and lets the caller turn animations off;
     * animationEnabled is set before init so init loads the three animations only when it is true.
     */
    public StickerView(Context context, boolean enabled) {
        super(context);
        this.scaleTouchListener = new StickerTouchHandler(this);
        this.animationEnabled = enabled;
        this.init(context);
    }
    /**
     * Recolours source with a diagonal linear gradient from its top-left to its bottom-right
     * corner while keeping its shape. The source is drawn first, then the gradient rectangle with
     * SRC_IN, which keeps the gradient only where the canvas already has alpha and scales it by
     * that alpha. LinearGradient needs at least two colours; with null positions they are spread
     * evenly, so {red, blue} puts red at the top-left and blue at the bottom-right. A new
     * ARGB_8888 bitmap of the same size is returned and source itself is not drawn on.
     */
    public final Bitmap applyGradient(Bitmap source, int[] colors) {
        int width = source.getWidth();
        int height = source.getHeight();

        // Create a mutable copy of the source bitmap
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Draw original bitmap to canvas
        canvas.drawBitmap(source, 0, 0, null);

        // Create gradient shader and paint
        Paint paint = new Paint();
        LinearGradient gradient = new LinearGradient(
                0, 0, width, height,
                colors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        // Apply gradient
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return result;
    }

    /**
     * Returns a new bitmap the size of bitmap in which each pixel takes color's RGB and keeps the
     * source pixel's alpha, because the SRC_IN colour filter combines the paint colour with the
     * source alpha. A null bitmap yields a blank transparent 100 by 100 bitmap, since nothing is
     * drawn onto it.
     */
    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult;
        if (bitmap != null)
            bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        else
            bitmapResult = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return bitmapResult;
    }

    /**
     * Scales dp by the density of Resources.getSystem() rather than of context, then rounds to a
     * whole number: at density 2.75, 2.5dp gives 6.875, rounded to 7.
     */
    public float dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return Math.round(dp * r.getSystem().getDisplayMetrics().density);
    }
    /**
     * Mirrors the picture horizontally by toggling mainImage's rotationY between 0 and -180; only
     * the image turns, so the handles keep their corners. The getComponentInfo methods save this
     * value in scale, and the restore methods reapply it through mainRotationY.
     */
    public void flipImage() {
        mainImage.setRotationY((mainImage.getRotationY() == -180) ? 0 : -180);
        mainImage.invalidate();
        requestLayout();
    }
    /**
     * Stores the current width as startWidth, the base that later resize calls scale, before
     * telling the listener.
     */
    @Override
    public void onTouchDown2(View view) {
        {
            startWidth = getWidth();
            if (listener != null)
                listener.onTouchDown(view);
        }
    }
    /**
     * Like the other gesture callbacks here, this only forwards to listener, and does nothing when
     * no listener is set.
     */
    @Override
    public void onTouchUp2(View view) {
        if (listener != null)
            listener.onTouchUp(view);
    }
    @Override
    public void onTouchMove2(View view) {
        if (listener != null)
            listener.onTouchMove(view);
    }
    public String cropEffectImage;
    public String imageUrl = "";
    public int[] gradientColors;
    /**
     * Saved layout margins as "left,top"; setComponentInfo1 parses both parts back as integers.
     */
    public String position = "0,0";
    /**
     * "LOCKED" or "UNLOCKED"; setInteractive writes it, and the restore methods call
     * setInteractive(false) only for "LOCKED".
     */
    public String lockState = "UNLOCKED";
    /**
     * RotationY read from saved data and applied to mainImage at the end of each restore.
     */
    public float mainRotationY;

    /**
     * Picks the saved-state form; the two forms measure position and size differently, so state
     * saved with one should be restored with the matching setComponentInfo method.
     */
    public StickerData getComponentInfo(boolean withMargin) {
        if (withMargin) {
            return getComponentInfoWithMargin();
        }
        return getComponentInfo1();
    }

    /**
     * Saves the whole view: x and y are its own position and the size comes from the stickerWidth
     * and stickerHeight fields, not from the measured size. StickerData fields carry other values
     * here: opacity the width, alignment the height, fontName the drawableId, width the colour,
     * maxLines the alpha, text the colour type, scale the flip rotationY, fontStyle the image URL,
     * height the hue, fontPath the position and backgroundColor the lock state; setComponentInfo1
     * reads them back with the same mapping.
     */
    public StickerData getComponentInfo1() {
        StickerData componentInfo = new StickerData();
        componentInfo.x = getX();
        componentInfo.y = getY();
        componentInfo.opacity = stickerWidth;
        componentInfo.alignment = stickerHeight;
        componentInfo.fontName = this.drawableId;
        componentInfo.width = this.color;
        componentInfo.imageUri = this.mainImageUri;
        componentInfo.maxLines = this.alphaProgress;
        componentInfo.text = this.colorType;
        componentInfo.rotation = getRotation();
        componentInfo.scale = this.mainImage.getRotationY();
        componentInfo.fontStyle = this.imageUrl;
        componentInfo.height = this.hueProgress;
        componentInfo.fontPath = this.position;
        componentInfo.backgroundColor = this.lockState;
        return componentInfo;
    }

    /**
     * Saves only the picture: x and y add mainImage's offset inside this view, and the size is
     * mainImage's measured width and height, so the saved box excludes the handle margins. For a
     * view at x 100 whose image margins are 60, x is saved as 160. The other fields use the same
     * mapping as getComponentInfo1.
     */
    public StickerData getComponentInfoWithMargin() {
        StickerData componentInfo = new StickerData();
        componentInfo.x = getX() + this.mainImage.getX();
        componentInfo.y = getY() + this.mainImage.getY();
        componentInfo.opacity = this.mainImage.getWidth();
        componentInfo.alignment = this.mainImage.getHeight();
        componentInfo.fontName = this.drawableId;
        componentInfo.width = this.color;
        componentInfo.imageUri = this.mainImageUri;
        componentInfo.maxLines = this.alphaProgress;
        componentInfo.text = this.colorType;
        componentInfo.rotation = getRotation();
        componentInfo.scale = this.mainImage.getRotationY();
        componentInfo.fontStyle = this.imageUrl;
        componentInfo.height = this.hueProgress;
        componentInfo.fontPath = this.position;
        componentInfo.backgroundColor = this.lockState;
        return componentInfo;
    }

    public String getCropEffectImage() {
        return this.cropEffectImage;
    }

    public String getDrawableId() {
        return this.drawableId;
    }

    public String getField_three() {
        return this.lockState;
    }

    public int getHueProg() {
        return this.hueProgress;
    }

    public int[] getImageGradient() {
        return this.gradientColors;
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

    @Override
    public void onOtherXY2(View view) {
        if (listener != null)
            listener.onOtherXY(view);
    }
    @Override
    public void onCenterY2(View view) {
        if (listener != null)
            listener.onCenterY(view);
    }
    /**
     * Scales relative to startWidth and splits the width change evenly between the two sides; the
     * same pixel change is added to the height, so width and height grow by equal amounts rather
     * than in proportion. With startWidth 400, factor 1.5 and current width 500, fixedXDiff is 100
     * and diff 50: width becomes 600, height grows by 100, and leftMargin and topMargin drop by 50
     * so the centre stays put. Integer halving drops an odd pixel, so 101 also gives 50.
     */
    @Override
    public void resize(float scaleFactor) {
        // Half of the width change is applied to each side
        int fixedXDiff = (int) (startWidth * scaleFactor) - getWidth();
        int diff = fixedXDiff / 2;
        // The cast assumes this view sits in a FrameLayout, matching the FrameLayout.LayoutParams
        // that init sets.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        int width = getWidth() + 2 * diff;
        int height = getHeight() + 2 * diff;
        // Each dimension changes only while the new value stays above twice padding plus
        // strokePadding, and the two are checked separately, so one can stop shrinking while the
        // other still changes.
        if (width > padding * 2 + strokePadding) {
            params.width = width;
            params.leftMargin -= diff;
        }
        if (height > padding * 2 + strokePadding) {
            params.height = height;
            params.topMargin -= diff;
        }
        setLayoutParams(params);
        requestLayout();
        postInvalidate();
    }

    /**
     * Turns this view so the rotate handle follows the finger around the view's centre. As a field
     * initializer it already exists when the constructor body calls init, which attaches it to
     * rotateView.
     */
    public View.OnTouchListener rotateTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // v is the rotate handle, so its parent is this StickerView; disallowing intercept
            // keeps ancestors from taking over the drag.
            RelativeLayout parent = (StickerView) v.getParent();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    Rect rect = new Rect();
                    ((View) v.getParent()).getGlobalVisibleRect(rect);
                    centerX = rect.exactCenterX();
                    centerY = rect.exactCenterY();
                    startRotation = ((View) v.getParent()).getRotation();
                    // atan2 of the vector from the touch to the centre, in degrees. A touch at 30
                    // degrees on a view already turned to 10 gives an offset of -20, so a later
                    // move to 75 degrees turns the view to 55.
                    startAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;
                    rotationOffset = startRotation - startAngle;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // With rotatable false the handle still consumes moves but the view does not
                    // turn.
                    if (rotatable) {
                        angle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180 / Math.PI;
                        float finalAngle = (float) (rotationOffset + angle);

                        ((View) v.getParent()).setRotation(finalAngle); // Use the final angle
                        ((View) v.getParent()).invalidate();
                        ((View) v.getParent()).requestLayout();
                        // Angles within 5 degrees of 0, 90 or 180 in either sign snap to that
                        // axis: 87 becomes 90, -178 becomes -180 and 3 becomes 0. Beyond 185 in
                        // either direction nothing snaps, so 270, which looks the same as -90,
                        // stays at 270.
                        if (Math.abs(90 - Math.abs(finalAngle)) <= 5) {
                            finalAngle = (finalAngle > 0) ? 90 : -90;
                        }
                        if (Math.abs(0 - Math.abs(finalAngle)) <= 5) {
                            finalAngle = (finalAngle > 0) ? 0f : -0f;
                        }
                        if (Math.abs(180 - Math.abs(finalAngle)) <= 5) {
                            finalAngle = (finalAngle > 0) ? 180 : -180;
                        }

                        ((View) v.getParent()).setRotation(finalAngle); // Use the adjusted angle
                    }
                    break;
                // Returning true for every action keeps the whole gesture on this handle.
                case MotionEvent.ACTION_UP:
                    break;
            }
            return true;
        }
    };
    /**
     * This view's rotation at rotate-handle touch-down.
     */
    public double startRotation = 0;

    @Override
    public void onCenterX2(View view) {
        if (listener != null)
            listener.onCenterX(view);
    }
    @Override
    public void onCenterXY2(View view) {
        if (listener != null)
            listener.onCenterXY(view);
    }
    /**
     * animationEnabled gates the scale-in, zoom-out and delete animations; init reads it when
     * deciding whether to load them.
     */
    public boolean animationEnabled = true, flipEnabled = true, scaleEnabled = false, rotateEnabled = false;

    public String characterId = null;
    public String tag = "";
    /**
     * borderVisible records the last setBorderVisibility call. rotatable is still true when init
     * runs from a constructor, so the rotate handle is added; afterwards it decides whether
     * rotateTouchListener turns the view and is copied into each GestureTouchListener.
     */
    public boolean borderVisible = false,
            rotatable = true;
    public float minScale = -1,
            maxScale = -1;

    /**
     * Builds the child views and their layout for this instance. The default size is 200dp square;
     * mainImage fills the view inside a 1.5dp margin, and the four handles are handleSize (25dp)
     * squares pinned to the corners: scale bottom-right, mirror top-right, rotate bottom-left,
     * delete top-left.
     */
    public void init(Context context) {
        this.context = context;
        mainImage = new ImageView(this.context);
        scaleView = new ImageView(this.context);
        borderView = new ImageView(this.context);
        mirrorView = new ImageView(this.context);
        rotateView = new ImageView(this.context);
        deleteView = new ImageView(this.context);
        // These pixel values replace the field defaults because resize and
        // setComponentInfoWithMargin measure against them.
        padding = (int) dpToPx(this.context, 30);
        strokePadding = (int) dpToPx(this.context, 2.5f);
        handleSize = (int) dpToPx(this.context, 25);
        stickerWidth = (int) dpToPx(this.context, 200);
        stickerHeight = (int) dpToPx(this.context, 200);
        scaleView.setImageResource(R.drawable.scale_yellow_background);
        borderView.setImageResource(R.drawable.sticker_view_broder_view);
        mirrorView.setImageResource(R.drawable.mirror_yellow_background);
        rotateView.setImageResource(R.drawable.rotate_yellow_background);
        deleteView.setImageResource(R.drawable.delete_yellow_background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(stickerWidth, stickerHeight);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int border = (int) dpToPx(this.context, 1.5f);
        mainParams.setMargins(border, border, border, border);
        mainParams.addRule(RelativeLayout.END_OF);
        LayoutParams scaleParams = new LayoutParams(handleSize, handleSize);
        scaleParams.addRule(ALIGN_PARENT_RIGHT);
        scaleParams.addRule(ALIGN_PARENT_BOTTOM);
        scaleParams.setMargins(strokePadding, strokePadding, strokePadding, strokePadding);
        LayoutParams mirrorParams = new LayoutParams(handleSize, handleSize);
        mirrorParams.addRule(ALIGN_PARENT_RIGHT);
        mirrorParams.addRule(ALIGN_PARENT_TOP);
        mirrorParams.setMargins(strokePadding, strokePadding, strokePadding, strokePadding);
        LayoutParams rotateParams = new LayoutParams(handleSize, handleSize);
        rotateParams.addRule(ALIGN_PARENT_BOTTOM);
        rotateParams.addRule(ALIGN_PARENT_LEFT);
        rotateParams.setMargins(strokePadding, strokePadding, strokePadding, strokePadding);
        LayoutParams deleteParams = new LayoutParams(handleSize, handleSize);
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        deleteParams.setMargins(strokePadding, strokePadding, strokePadding, strokePadding);
        RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // FrameLayout.LayoutParams are required because resize and setComponentInfo1 cast to that
        // type.
        setLayoutParams(params);
        setBackgroundResource(R.drawable.sticker_border_gray1);
        // Children are added in drawing order: border at the bottom, then the picture, then the
        // handles, so the handles are drawn over the picture and receive touches before it.
        addView(borderView);
        borderView.setLayoutParams(borderParams);
        borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        borderView.setTag("border_iv");
        addView(mainImage);
        mainImage.setLayoutParams(mainParams);
        addView(mirrorView);
        mirrorView.setLayoutParams(mirrorParams);
        mirrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                flipImage();
            }
        });
        if (rotatable) {
            addView(rotateView);
            rotateView.setLayoutParams(rotateParams);
            rotateView.setOnTouchListener(rotateTouchListener);
        }
        // backgroundPhoto is still false for a new instance here; setBackgroundPhoto changes the
        // handle later.
        deleteView.setVisibility(backgroundPhoto ? View.INVISIBLE : View.VISIBLE);
        addView(deleteView);
        deleteView.setLayoutParams(deleteParams);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // parent is captured now, because once the view is removed getParent returns null
                // and the animation listener still needs it.
                final ViewGroup parent = (ViewGroup) StickerView.this.getParent();
                // The listener removing the view is attached whenever the animation exists, but
                // the animation only starts while animationEnabled holds; otherwise removal
                // happens at once below.
                if (zoomInAnim != null) {
                    zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            parent.removeView(StickerView.this);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                if (zoomInAnim != null && animationEnabled) {
                    mainImage.startAnimation(zoomInAnim);
                } else if (parent != null) {
                    // Without the zoom-in animation the sticker is removed at once
                    parent.removeView(StickerView.this);
                }
                // Handles are hidden and the listener told straight away, so onDelete can run
                // while the zoom-in animation is still playing and the view is still attached.
                setBorderVisibility(false);
                if (StickerView.this.listener != null) {
                    StickerView.this.listener.onDelete(StickerView.this);
                }
            }
        });
        addView(scaleView);
        scaleView.setLayoutParams(scaleParams);
        scaleView.setOnTouchListener(scaleTouchListener);
        scaleView.setTag("scale_iv");
        // rotationAngle starts from the current rotation; the restore methods overwrite it from
        // saved data.
        rotationAngle = getRotation();
        if (animationEnabled) {
            scaleInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_anim);
            zoomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_out);
            zoomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_in);
        }
        // Installs a fresh GestureTouchListener and sets lockState to "UNLOCKED".
        setInteractive(true);
    }

    public void setAlphaProg(int alpha) {
        setImageAlpha(alpha);
    }

    /**
     * For a background photo the delete view becomes INVISIBLE, unlike the GONE used in
     * setBorderVisibility.
     */
    public void setBackgroundPhoto(boolean backgroundPhoto) {
        this.backgroundPhoto = backgroundPhoto;
        this.deleteView.setVisibility(backgroundPhoto ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Loads the picture from bytes the listener supplies for pathFile, at original size. With no
     * listener nothing is loaded, yet drawableId still records pathFile and the zoom-out animation
     * still plays. Any Error or Exception, including one thrown by loadBackgroundBytes, is caught
     * and printed.
     */
    public void setBgDrawable(String pathFile) {

        try {
            if (listener != null) {
                byte[] bytes = listener.loadBackgroundBytes(context, pathFile);
                Glide.with(context)
                        .load(bytes)
                        .dontAnimate()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(mainImage);
            }
            drawableId = pathFile;
            if (zoomOutAnim != null) {
                mainImage.startAnimation(zoomOutAnim);
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Outlines the picture in strokeColor at the current borderStroke. sourceBitmap, the unstroked
     * input, is built only when it is null and the colour is non-zero: from the file at drawableId
     * when that is set, otherwise from mainImage's current bitmap, and tinted with color when that
     * is non-zero so the outline follows the tinted shape. A colour of 0 only stores the value.
     */
    public void setBorderColor(int strokeColor) {
        borderColor = strokeColor;
        {


            if (sourceBitmap == null) {

                if (borderColor != 0) {

                    mainImage.invalidate();
                    // Requires mainImage to hold a BitmapDrawable at this point.
                    BitmapDrawable drawable = (BitmapDrawable) mainImage.getDrawable();
                    if (drawable != null) {
                        Bitmap bitmap;
                        if (drawableId != null) {
                            bitmap = BitmapFactory.decodeFile(drawableId);
                        } else {
                            bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
                        }
                        if (color != 0)
                            sourceBitmap = tintBitmap(bitmap, color);
                        else
                            sourceBitmap = bitmap;
                    }
                }
            }
            // The stroke is always drawn onto sourceBitmap, not onto the picture on screen, so
            // repeated calls do not pile outlines on top of each other.
            if (borderColor != 0) {
                Bitmap bitmap;
                bitmap = ImageBitmapUtil.addStroke(sourceBitmap, borderColor, borderStroke);
                mainImage.setImageBitmap(bitmap);
            }

        }
    }
    /**
     * Picture without outline, the input for every stroke; setColor and setImageGradient clear it
     * so the next setBorderColor rebuilds it, and the URL callbacks in loadImage set it to each
     * loaded bitmap.
     */
    public Bitmap sourceBitmap;
    /**
     * Redraws the outline at the new width only when width and colour are both non-zero and
     * sourceBitmap exists; otherwise the width is just stored for the next setBorderColor or image
     * load. The colour filter is cleared first so a tint or hue filter is not drawn over the
     * stroked bitmap.
     */
    public void setBorderStroke(int strokeWidth) {
        borderStroke = strokeWidth;
        {
            if (borderStroke != 0 && borderColor != 0) {
                Bitmap bitmap;
                mainImage.setColorFilter(null);
                if (sourceBitmap != null) {
                    bitmap = ImageBitmapUtil.addStroke(sourceBitmap, borderColor, borderStroke);
                    mainImage.setImageBitmap(bitmap);
                }
            }
        }
    }
    /**
     * Hiding is applied on every call; showing happens only while the border is not already
     * visible, so the scale-in animation plays once per show rather than on each call.
     */
    public void setBorderVisibility(boolean visible) {
        this.borderVisible = visible;
        if (!visible) {
            borderView.setVisibility(View.GONE);
            scaleView.setVisibility(View.GONE);
            mirrorView.setVisibility(View.GONE);
            rotateView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            setBackgroundResource(0);
            mainImage.setBackgroundResource(0);
        } else if (borderView.getVisibility() != View.VISIBLE) {
            borderView.setVisibility(View.VISIBLE);
            scaleView.setVisibility(View.VISIBLE);
            mirrorView.setVisibility(View.VISIBLE);
            rotateView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(backgroundPhoto ? View.GONE : View.VISIBLE);
            setBackgroundResource(R.drawable.sticker_border_gray1);
            mainImage.setBackgroundResource(R.drawable.doted_rect);
            if (scaleInAnim != null && animationEnabled) {
                mainImage.startAnimation(scaleInAnim);
            }
        }
    }

    public void setCharacterId(String characterId) {
        this.characterId = characterId;
    }

    /**
     * Tints through setColorFilter(int), which uses SRC_ATOP, then clears gradientColors so
     * loadImage callbacks stop reapplying a gradient, and clears sourceBitmap so the next
     * setBorderColor rebuilds its input with this tint. If setColorFilter throws, nothing is
     * stored.
     */
    public void setColor(int color) {
        try {
            mainImage.setColorFilter(color);
            this.color = color;
            this.gradientColors = null;
            sourceBitmap = null;
        } catch (Exception ex) {
        }
    }

    /**
     * Only stores the value; no colour is reapplied until a restore method reads it.
     */
    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    /**
     * Restores state saved by getComponentInfo1 using the same field mapping. imageUrl, colorType
     * and position must be non-null because equals is called on them, as must drawableId when
     * imageUrl is empty. A non-empty imageUrl loads through loadImage; otherwise a non-empty
     * drawableId goes through setBgDrawable. Colour type "white" reapplies color as a tint unless
     * a gradient is already set; any other type reapplies the hue.
     */
    public void setComponentInfo1(StickerData ai) {
        this.stickerWidth = ai.opacity;
        this.stickerHeight = ai.alignment;
        this.drawableId = ai.fontName;
        this.mainImageUri = ai.imageUri;
        this.rotationAngle = ai.rotation;
        this.color = ai.width;
        this.mainRotationY = ai.scale;
        this.alphaProgress = ai.maxLines;
        this.imageUrl = ai.fontStyle;
        this.colorType = ai.text;
        this.hueProgress = ai.height;
        this.position = ai.fontPath;
        this.lockState = ai.backgroundColor;
        if (!imageUrl.equals("")) {
            loadImage(imageUrl, drawableId);
        } else if (!drawableId.equals("")) {
            setBgDrawable(drawableId);
        }
        if (colorType.equals("white")) {
            if (gradientColors == null)
                setColor(this.color);
        } else {
            setHueProg(this.hueProgress);
        }
        setRotation(rotationAngle);
        setImageAlpha(this.alphaProgress);
        // With position "40,60" and a saved x of 100, leftMargin becomes 40 and X becomes 60; both
        // parts must parse as integers or parseInt throws.
        if (!position.equals("")) {
            String[] posStr = position.split(",");
            int leftMargin = Integer.parseInt(posStr[0]);
            int topMargin = Integer.parseInt(posStr[1]);
            ((FrameLayout.LayoutParams) getLayoutParams()).leftMargin = leftMargin;
            ((FrameLayout.LayoutParams) getLayoutParams()).topMargin = topMargin;
            getLayoutParams().width = stickerWidth;
            getLayoutParams().height = stickerHeight;
            setX(ai.x + leftMargin * -1);
            setY(ai.y + topMargin * -1);
        } else {
            getLayoutParams().width = stickerWidth;
            getLayoutParams().height = stickerHeight;
            setX(ai.x);
            setY(ai.y);
        }
        // backgroundPath "SHAPE" hides the mirror handle and "STICKER" shows it; any other value
        // leaves it as it was.
        if ("SHAPE".equals(ai.backgroundPath)) {
            mirrorView.setVisibility(View.GONE);
        }
        if ("STICKER".equals(ai.backgroundPath)) {
            mirrorView.setVisibility(View.VISIBLE);
        }
        if ("LOCKED".equals(lockState)) {
            setInteractive(false);
        } else {
            setInteractive(true);
        }
        mainImage.setRotationY(mainRotationY);
    }

    /**
     * Restores state saved by getComponentInfoWithMargin, where the saved box is the picture
     * alone: mainImage gets margins of padding on every side, and the view is made that much
     * larger and moved that much up and left. With padding 60 and a saved 300 by 200 box at
     * 100,50, the view becomes 420 by 320 at 40,-10. startWidth is set to the new width as well.
     */
    public void setComponentInfoWithMargin(StickerData ai) {
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainParams.setMargins(padding, padding, padding, padding);
        mainParams.addRule(RelativeLayout.END_OF);
        mainImage.setLayoutParams(mainParams);
        this.stickerWidth = ai.opacity + padding * 2;
        this.startWidth = ai.opacity + padding * 2;
        this.stickerHeight = ai.alignment + padding * 2;
        this.drawableId = ai.fontName;
        this.mainImageUri = ai.imageUri;
        this.rotationAngle = ai.rotation;
        this.color = ai.width;
        this.mainRotationY = ai.scale;
        this.alphaProgress = ai.maxLines;
        this.imageUrl = ai.fontStyle;
        this.colorType = ai.text;
        this.hueProgress = ai.height;
        this.position = ai.fontPath;
        this.lockState = ai.backgroundColor;
        // A non-empty imageUrl is loaded from that address; otherwise a non-empty drawableId is
        // loaded as a local file through loadImage.
        if (imageUrl != null && !imageUrl.equals("")) {
            loadImage(imageUrl, drawableId);
        } else if (drawableId != null && !drawableId.equals("")) {
            loadImage(null, drawableId);
        } else if (drawableId != null && !drawableId.equals("")) {
            setBgDrawable(drawableId);
        }
        // colorType must be non-null here.
        if (colorType.equals("white")) {
            if (gradientColors == null)
                setColor(this.color);
        } else {
            setHueProg(this.hueProgress);
        }
        setRotation(rotationAngle);
        setImageAlpha(this.alphaProgress);
        setX(ai.x - padding);
        setY(ai.y - padding);
        getLayoutParams().width = stickerWidth;
        getLayoutParams().height = stickerHeight;
        if ("SHAPE".equals(ai.backgroundPath)) {
            mirrorView.setVisibility(View.GONE);
        }
        if ("STICKER".equals(ai.backgroundPath)) {
            mirrorView.setVisibility(View.VISIBLE);
        }
        if ("LOCKED".equals(lockState))
            setInteractive(false);
        else
            setInteractive(true);
        mainImage.setRotationY(mainRotationY);
    }

    public void setCropEffectImage(String cropEffectImage) {
        this.cropEffectImage = cropEffectImage;
    }

    public void setDrawableId(String drId) {
        drawableId = drId;
    }

    public void setField_three(String lockState) {
        this.lockState = lockState;
    }

    /**
     * Stores colors without touching the picture; the bitmap callbacks in loadImage check them and
     * post a gradient task once an image arrives.
     */
    public void setGradientWithoutApply(int[] colors) {
        gradientColors = colors;
    }

    /**
     * Progress 0 tints the picture opaque white (-1 as an ARGB int) and 100 opaque black; any
     * other value is used directly as degrees of hue rotation, clamped to -180..180, through a
     * colour matrix whose last rows keep alpha unchanged. At 90, cos is 0 and sin is 1, so the
     * first entry is -0.213 + 0.213 = 0. The default hueProgress of 1 thus applies a one-degree
     * turn.
     */
    public void setHueProg(int progress) {
        hueProgress = progress;
        if (progress == 0) {
            mainImage.setColorFilter(-1);
        } else if (progress == 100) {
            mainImage.setColorFilter(-16777216);
        } else {
            ImageView imageView = mainImage;
            ColorMatrix colorMatrix = new ColorMatrix();
            float degrees = Math.min(180.0f, Math.max(-180.0f, (float) progress));
            if (degrees != 0.0f) {
                // Hue rotation around the luminance axis
                float cos = (float) Math.cos((degrees / 180.0f) * 3.1415927f);
                float sin = (float) Math.sin((degrees / 180.0f) * 3.1415927f);
                colorMatrix.postConcat(new ColorMatrix(new float[]{(-0.213f * sin) + ((0.787f * cos) + 0.213f), ((-0.715f) * cos) + 0.715f + (-0.715f * sin), (0.928f * sin) + (((-0.072f) * cos) + 0.072f), 0.0f, 0.0f, ((-0.213f) * cos) + 0.213f + (0.143f * sin), (0.28500003f * cos) + 0.715f + (0.14f * sin), ((-0.072f) * cos) + 0.072f + ((-0.283f) * sin), 0.0f, 0.0f, ((-0.213f) * cos) + 0.213f + ((-0.787f) * sin), ((-0.715f) * cos) + 0.715f + (0.715f * sin), (0.072f * sin) + ((0.928f * cos) + 0.072f), 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
            }
            imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        }
    }

    /**
     * Bakes a gradient into the current picture with applyGradient and shows the result; null or
     * fewer than two colours does nothing. The picture must be a BitmapDrawable, since any
     * exception from the cast is only printed. sourceBitmap is cleared so the next setBorderColor
     * rebuilds it.
     */
    public void setImageGradient(int[] colors) {
        try {
            if (colors != null) {
                if (colors.length >= 2) {
                    this.gradientColors = colors;
                    Bitmap bitmap;
                    mainImage.setColorFilter(null);
                    bitmap = applyGradient(((BitmapDrawable) mainImage.getDrawable()).getBitmap(), colors);
                    mainImage.setImageBitmap(bitmap);
                    sourceBitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMainImageBitmap(Bitmap bitmap) {
        mainImage.setImageBitmap(bitmap);
    }

    /**
     * Sets the picture straight from uri without Glide, so no placeholder, signature or callback
     * applies.
     */
    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        mainImage.setImageURI(uri);
    }

    /**
     * Passing false leaves the scale type as it was.
     */
    public void setShape(boolean isShape) {
        this.shaped = isShape;
        if (isShape) {
            mainImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /** Glide listener of loadImage; the tasks it posts reach the sticker through stickerView. */
    public abstract static class OuterCallback implements RequestListener<Bitmap> {
        public final StickerView stickerView;

        public OuterCallback(StickerView stickerView) {
            this.stickerView = stickerView;
        }
    }

    /**
     * Listener for URL loads that have no cache signature; it reaches the sticker through
     * stickerView in the same way as OuterCallback.
     */
    public abstract static class InnerCallback implements RequestListener<Bitmap> {
        public final StickerView stickerView;

        public InnerCallback(StickerView stickerView) {
            this.stickerView = stickerView;
        }
    }

    /**
     * Listener for loads of local files in loadImage.
     */
    public abstract static class PlainCallback implements RequestListener<Bitmap> {
        public final StickerView stickerView;

        public PlainCallback(StickerView stickerView) {
            this.stickerView = stickerView;
        }
    }

    /**
     * Side of each corner handle in pixels, set to 25dp by init.
     */
    public int handleSize;
    public float rotationAngle = 0.0f;

    public View.OnTouchListener scaleTouchListener;

    /**
     * Receives this view's events; each call site checks for a null listener, so it is optional,
     * except that setBgDrawable loads nothing without it.
     */
    public interface StickerListener {
        void onDelete(View view);
        void onTouchDown(View view);
        void onTouchUp(View view);
        void onTouchMove(View view);
        void onCenterX(View view);
        void onCenterY(View view);
        void onCenterXY(View view);
        void onOtherXY(View view);
        /**
         * Supplies the encoded image bytes that setBgDrawable passes to Glide for a drawableId.
         */
        byte[] loadBackgroundBytes(Context context, String drawableId);

    }
    public StickerListener listener;

    /**
     * true installs a new GestureTouchListener that reports back through the *2 callbacks and
     * resize, copying rotatable and backgroundPhoto as they are now, so later changes to those
     * fields need another call; false removes the view's touch listener. Returns the value passed.
     */
    public boolean setInteractive(boolean interactive) {
        if (interactive) {
            lockState = "UNLOCKED";
            GestureTouchListener listener =
                    new GestureTouchListener(context);
            listener.rotateEnabled = rotatable;
            listener.backgroundPhoto = backgroundPhoto;
            listener.listener = this;
            setOnTouchListener(listener);
            return true;
        } else {
            lockState = "LOCKED";
            setOnTouchListener(null);
            return false;
        }
    }
    /**
     * Loads into mainImage with Glide at original size: a non-null uri is loaded as an address,
     * otherwise fileUri as a local file. Any address containing ".gif" anywhere is loaded as an
     * animated GIF with no callback, so no gradient or outline is applied to it. Bitmap callbacks
     * return false, so Glide still sets the bitmap into mainImage, and the gradient or outline
     * tasks are posted 200 ms later. With both arguments null the exception from fileUri is caught
     * and printed.
     */
    public void loadImage(String uri, String fileUri) {
        try {
            if (uri != null) {
                if (uri.contains(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(uri)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.ic_error)
                            .into(mainImage);
                } else {
                    // A non-null value from CacheUrlResolver becomes the Glide signature, so a
                    // cached copy is reused only while that value stays the same.
                    String stringSignatureString = CacheUrlResolver.resolveCacheValue(uri);
                    if (stringSignatureString != null) {
                        Glide.with(context)
                                .asBitmap()
                                .load(uri)
                                .signature(new ObjectKey(stringSignatureString))
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .listener(new OuterCallback(StickerView.this) {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        if (gradientColors != null && gradientColors.length >= 2) {
                                            mainImage.postDelayed(new OuterGradientTask(this), 200);
                                        }
                                        // Kept as the unstroked input for setBorderColor and
                                        // setBorderStroke.
                                        sourceBitmap = resource;
                                        if (borderStroke != 0 && borderColor != 0)
                                            mainImage.postDelayed(new OuterBitmapTask(this, resource), 200);
                                        else
                                            mainImage.setImageBitmap(resource);
                                        return false;
                                    }
                                })
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(mainImage);
                    } else {
                        Glide.with(context)
                                .asBitmap()
                                .load(uri)
                                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .listener(new InnerCallback(StickerView.this) {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        if (gradientColors != null && gradientColors.length >= 2) {
                                            mainImage.postDelayed(new InnerGradientTask(this), 200);
                                        }
                                        sourceBitmap = resource;

                                        if (borderStroke != 0 && borderColor != 0)
                                            mainImage.postDelayed(new InnerBitmapTask(this, resource), 200);
                                        else
                                            mainImage.setImageBitmap(resource);
                                        return false;
                                    }
                                })
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(mainImage);
                    }
                }
            } else {
                if (fileUri.contains(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(Uri.fromFile(new File(fileUri)))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(mainImage);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.fromFile(new File(fileUri)))
                            .listener(new PlainCallback(StickerView.this) {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    if (gradientColors != null && gradientColors.length >= 2) {
                                        mainImage.postDelayed(new PlainGradientTask(this), 200);
                                    }
                                    // Unlike the URL callbacks, a border colour of -1 skips the
                                    // outline here, and sourceBitmap is not set from the loaded
                                    // file.
                                    if (borderStroke != 0 && borderColor != 0 && borderColor != -1)
                                        mainImage.postDelayed(new PlainBitmapTask(this, resource), 200);
                                    else
                                        mainImage.setImageBitmap(resource);
                                    return false;
                                }
                            })
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(mainImage);
                }
            }
            // Starts as soon as the request is made, not when the image arrives.
            if (zoomOutAnim != null) {
                mainImage.startAnimation(zoomOutAnim);
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * alpha is a percentage, so 60 sets mainImage's alpha to 0.6; alphaProgress is updated only
     * after setAlpha returns without throwing.
     */
    public void setImageAlpha(int alpha) {
        try {
            mainImage.setAlpha(alpha / 100f);
            alphaProgress = alpha;
        } catch (Exception e) {

        }
    }

    /**
     * 0 until a tint is set or restored.
     */
    public int getColor() {
        return color;
    }

    public String getColorType() {
        return colorType;
    }

    public int getAlphaProg() {
        return alphaProgress;
    }

    public String getCharacterId() {
        return characterId;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getBorderStroke() {
        return borderStroke;
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }
}
