/*
 * Displays a bitmap drawn through its own matrix and lets touch pan it along one axis.
 * setBitmapAndFit stores the bitmap and the view size, then builds two matrices with
 * ImageLoader.buildImageMatrix: one for the view size and one for that size multiplied by the
 * scale. It hands both to a fresh TouchMatrixState with rotation and scaling turned off. Each
 * touch event goes first to the gesture detector and then to that state, whose matrix and
 * displayMatrix are copied back before a redraw. Until setBitmapAndFit runs, transform is null and
 * touch moves nothing; setImagePath reuses the last size and scale.
 */
package app.collage.pip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvovan.adbanao.collage_maker.PipCollageActivity;

import app.collage.template.TouchMatrixState;
import app.collage.model.PipCollage;
import app.collage.model.PipCollageController;
import app.collage.loader.ImageLoader;
import app.collage.loader.BitmapLoader;

/**
 * PipImageView — shows a bitmap through a matrix that is moved by touch gestures.
 */
public class PipImageView extends AppCompatImageView {

    /**
     * Null until the first setBitmapAndFit call and replaced on every later call, so any earlier
     * pan is dropped.
     */
    public TouchMatrixState transform;
    public Bitmap  image;
    public OnPipImageClickListener imageClickListener;
    /**
     * The width, height and scale are remembered so setImagePath can refit a new bitmap without
     * being given sizes again.
     */
    public int     viewWidth;
    public int     viewHeight;
    public float   imageScale = 1.0f;
    public Paint   paint;

    public Matrix  imageMatrix;    // image → view space
    /**
     * onDraw never draws this matrix; it is only kept in step with touch and returned by
     * getScaleMatrix.
     */
    public Matrix  scaleMatrix;    // image → view space scaled by imageScale

    // Gesture detector — handles double-tap + long-press
    public final GestureDetector    gestureDetector;

    // Click listener
    public interface OnPipImageClickListener {
    }

    public PipImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        paint = new Paint();
        // Filtering and anti-aliasing smooth the bitmap when the matrix scales it or moves it by
        // fractional pixels.
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        imageMatrix = new Matrix();
        scaleMatrix = new Matrix();

        gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

            @Override public boolean onDoubleTap(MotionEvent e) {
                PipImageView view = PipImageView.this;
                OnPipImageClickListener listener = view.imageClickListener;
                if (listener != null) {
                    PipCollageController controller = (PipCollageController) listener;
                    if (view.getImage() == null || view.getImage().isRecycled()) {
                        PipCollage.Callback callback = controller.collage.callback;
                        if (callback != null) {
                            PipCollageActivity activity = (PipCollageActivity) callback;
                        }
                    }
                }
                // Returning true marks every double tap as handled, whether or not a listener is
                // set.
                return true;
            }

            @Override public void onLongPress(MotionEvent e) {
                OnPipImageClickListener listener = imageClickListener;
                if (listener != null) {
                    PipCollageController controller = (PipCollageController) listener;
                }
            }
        });
    }

    // ── Load bitmap ───────────────────────────────────────────────────────

    public void setBitmapAndFit(Bitmap bx, int width, int height, float scale) {
        // These are assigned before the null check, so a null bitmap still clears the image and
        // records the new size.
        this.image      = bx;
        this.viewWidth  = width;
        this.viewHeight = height;
        this.imageScale = scale;

        // With a null bitmap both matrices keep their previous values, and the new transform
        // starts from those.
        if (bx != null) {
            imageMatrix.set(ImageLoader.buildImageMatrix(
                    width, height, bx.getWidth(), image.getHeight()));

            // The scaled target area is width*scale by height*scale; for example, a 400x300 view
            // with scale 2 becomes 800x600.
            scaleMatrix.set(ImageLoader.buildImageMatrix(
                    width  * scale, height * scale,
                    image.getWidth(), image.getHeight()));
        }

        transform = new TouchMatrixState();
        transform.saveMatrices(imageMatrix, scaleMatrix);
        transform.scale         = scale;
        // Only translation stays enabled, so touch can pan the image but cannot zoom or rotate it.
        transform.rotateEnabled = false;
        transform.scaleEnabled  = false;
        // Only the axis on which the image overflows the view can be moved
        if (bx != null) {
            float ratioW = width  / (float) image.getWidth();
            float ratioH = height / (float) image.getHeight();
            // Example: a 400x300 view and a 1000x500 image give ratioW 0.4 and ratioH 0.6. That
            // takes the else branch, which turns horizontal movement off and sets maxTranslate =
            // (0.6*1000 − 400)/2 = 100. Equal ratios also take the else branch and give 0.
            if (ratioW > ratioH) {
                transform.verticalMoveEnabled = false;
                transform.maxTranslate = (ratioW * image.getHeight() - height) / 2f;
            } else {
                transform.horizontalMoveEnabled = false;
                transform.maxTranslate = (ratioH * image.getWidth() - width) / 2f;
            }
        }

        invalidate();
    }

    /**
     * Acts only on a live bitmap, so repeated calls do nothing. Afterwards onDraw draws nothing
     * and touch is ignored until a new bitmap is set.
     */
    public void recycleImage() {
        if (image != null && !image.isRecycled()) {
            image.recycle();
            image = null;
            System.gc();
            invalidate();
        }
    }

    public Bitmap getImage() { return image; }
    @Override
    public Matrix getImageMatrix() { return imageMatrix; }
    public Matrix getScaleMatrix() { return scaleMatrix; }

    // ── Draw ──────────────────────────────────────────────────────────────

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The recycled check matters because drawing a recycled bitmap on a Canvas throws.
        if (image != null && !image.isRecycled()) {
            canvas.drawBitmap(image, imageMatrix, paint);
        }
    }

    // ── Touch — move the image matrices ───────────────────────────────────

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The detector sees every event, even when there is no image to move.
        gestureDetector.onTouchEvent(event);

        if (transform != null && image != null && !image.isRecycled()) {
            transform.handleTouch(event);
            // handleTouch updates the transform's matrices, which are copied back so that onDraw
            // and getScaleMatrix use the new position.
            imageMatrix.set(transform.matrix);
            scaleMatrix.set(transform.displayMatrix);
            invalidate();
        }

        // Always consuming the event keeps the rest of the gesture, such as moves and the final
        // up, coming to this view.
        return true;
    }

    // ── Mutators ──────────────────────────────────────────────────────────

    public void setImagePath(String path) {
        // The old bitmap is recycled before loading. If loading returns null the view stays empty.
        // Before any setBitmapAndFit call the stored size is 0x0 with scale 1.
        recycleImage();
        Bitmap bitmap = BitmapLoader.loadBitmap(path);
        if (bitmap != null) {
            setBitmapAndFit(bitmap, viewWidth, viewHeight, imageScale);
        }
    }

    public void setOnImageClickListener(OnPipImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
