/*
 * Shows one collage photo clipped by its layer's mask. The constructor decodes the photo and the
 * mask from the layer's paths, and onDraw paints the photo through imageMatrix into an offscreen
 * layer, then cuts it with the mask. Every touch goes to a long-press detector that starts a drag,
 * which PipCollage.dragListener turns into swapImage. While touchHandler is enabled, touches also
 * go to that handler, and its matrices are copied into imageMatrix and scaleMatrix.
 */
package app.photo.editor.collage.template;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.collage.loader.BitmapLoader;
import app.photo.editor.collage.MultiTouchHandler;

/**
 * One photo of a collage, drawn through its layer's mask; touches move the photo.
 */
public class PipItemView extends View {
    public interface OnImageClickListener {
    }

    public final TemplateLayer layer;
    public Bitmap image;
    public Bitmap maskImage;
    public float viewWidth;
    public float viewHeight;
    /**
     * For a 300 x 200 view with outputScale 2, setImage fits scaleMatrix to a 600 x 400 frame.
     */
    public float outputScale = 1f;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix scaleMatrix = new Matrix();
    public final Matrix maskMatrix = new Matrix();
    public final Matrix scaleMaskMatrix = new Matrix();
    public MultiTouchHandler touchHandler;
    public OnImageClickListener imageClickListener;
    public RelativeLayout.LayoutParams originalLayoutParams;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PipItemView(Context context, TemplateLayer layer) {
        super(context);
        this.layer = layer;
        this.image = BitmapLoader.loadBitmap(layer.path);
        this.maskImage = BitmapLoader.loadBitmap(layer.maskPath);
        if (maskImage == null) {
            // Without a mask file the whole cell shows the photo.
            maskImage = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // An ALPHA_8 bitmap keeps only alpha, so this pixel is fully opaque and DST_IN keeps
            // the photo wherever the mask is drawn.
            maskImage.eraseColor(0xFF000000);
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public Bitmap getImage() {
        return image;
    }

    public Bitmap getMaskImage() {
        return maskImage;
    }

    public Matrix getScaleMatrix() {
        return scaleMatrix;
    }

    public Matrix getScaleMaskMatrix() {
        return scaleMaskMatrix;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setOriginalLayoutParams(RelativeLayout.LayoutParams params) {
        this.originalLayoutParams = params;
    }

    /** Exchanges photos with another item and refits both to their cells. */
    public void swapImage(PipItemView other) {
        // The current photo and path are saved before setImage overwrites them; otherwise both
        // items would end up with the other's photo. The layer paths move along with the bitmaps.
        Bitmap mine = image;
        String minePath = layer.path;
        setImage(other.image, other.layer.path);
        other.setImage(mine, minePath);
    }

    private void setImage(Bitmap bitmap, String path) {
        image = bitmap;
        layer.path = path;
        if (bitmap != null) {
            // Both fits are rebuilt from the new bitmap's size and handed to the touch handler, so
            // an earlier pan or zoom does not carry over to the swapped photo.
            imageMatrix.set(app.photo.editor.collage.util.ImageUtils.centerCropMatrix(viewWidth, viewHeight,
                    bitmap.getWidth(), bitmap.getHeight()));
            scaleMatrix.set(app.photo.editor.collage.util.ImageUtils.centerCropMatrix(viewWidth * outputScale,
                    viewHeight * outputScale, bitmap.getWidth(), bitmap.getHeight()));
            if (touchHandler != null) {
                touchHandler.setMatrices(imageMatrix, scaleMatrix);
            }
        }
        invalidate();
    }

    public void recycleImages() {
        if (image != null && !image.isRecycled()) {
            image.recycle();
        }
        image = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing a recycled bitmap throws, so after recycleImages the view draws nothing.
        if (image == null || image.isRecycled()) {
            return;
        }
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmap(image, imageMatrix, paint);
        // DST_IN keeps the photo scaled by the mask's alpha, so a mask alpha of 128 leaves that
        // pixel at half opacity. The saveLayer above confines this to the photo and not to what
        // lies behind the view.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(maskImage, maskMatrix, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(saved);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, even when touchHandler is null or disabled, so a long
        // press can always start a drag.
        gestureDetector.onTouchEvent(event);
        if (touchHandler != null && touchHandler.enabled && image != null && !image.isRecycled()) {
            touchHandler.handleTouch(event);
            imageMatrix.set(touchHandler.matrix);
            scaleMatrix.set(touchHandler.displayMatrix);
            invalidate();
        }
        // Consuming ACTION_DOWN is what makes the later events of the gesture reach this view.
        return true;
    }

    /** A long press starts dragging this photo onto another one. */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    // The ClipData carries nothing that is read here. The source view travels as
                    // the local state, which dragListener compares with the drop target.
                    startDragAndDrop(ClipData.newPlainText("", ""), new DragShadowBuilder(PipItemView.this),
                            PipItemView.this, 0);
                }
            });
}
