/*
 * Lets a user drag, pinch-resize and twist-rotate a sticker view inside a FrameLayout. onTouch
 * receives every event and passes it to the ScaleDetector and the optional GestureDetector. With
 * one finger it moves the view by translation, and after each press or drag step it snaps the view
 * to the parent's centre lines and to near-right-angle rotations. Once a second finger is down,
 * dragging stops and ScaleGestureHandler resizes the view through its layout params and rotates
 * it. Progress goes to the host's touchCallback, and the host must be an AutofitTextView because
 * it is cast to one.
 */
package app.geometry;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.sticker.AutofitTextView;

public class StickerTouchListener implements View.OnTouchListener {

    public Context context;
    public ScaleDetector scaleDetector;
    /**
     * Press position in the view's own coordinates; each move measures its delta from here.
     */
    public float            downX;
    public float            downY;
    public GestureDetector  gestureDetector = null;
    public boolean          rotationEnabled = false;
    /**
     * Cleared as soon as a second pointer appears and set again only on ACTION_UP, so a pinch
     * never turns back into a drag partway through the gesture.
     */
    public boolean singleTouchMode = true;

    /**
     * Always cast to AutofitTextView before use; null turns off every callback and the resize in
     * onScale.
     */
    public StickerHost listener = null;

    public interface StickerHost {
    }

    public StickerTouchListener(Context context) {
        this.context = context;
        this.scaleDetector = new ScaleDetector(new ScaleGestureHandler());
    }

    /**
     * -1 means no pointer is tracked, so ACTION_MOVE finds no index and skips the drag.
     */
    public int activePointerId = -1;

    // Snaps the view to the parent's horizontal/vertical center and the rotation to 0/90/180 degrees
    public final void snapToGuides(View root) {

        AutofitTextView aTextView = (AutofitTextView) root;
        float parentWidth   = aTextView.getMainWidth();
        float parentHeight  = aTextView.getMainHeight();

        context.getResources();
        // Five dp in pixels, truncated; for example density 2.75 gives 13.75, kept as 13.
        float threshold = (int) (5 * (Resources.getSystem().getDisplayMetrics().density));

        float midHorizontal = parentWidth / 2;
        float midVertical = parentHeight / 2;

        boolean x_axis = false;
        boolean y_axis = false;

        float rootTop     = root.getY();
        float rootLeft    = root.getX();

        int maxX = root.getWidth();
        int maxY = root.getHeight();

        float centerHorizontal = maxX / 2f;
        float centerVertical   = maxY / 2f;

        // parentLeft and parentTop hold the view's centre point in parent coordinates, truncated
        // to int.
        int parentLeft = (int) (rootLeft + centerHorizontal);
        int parentTop  = (int) (rootTop + centerVertical);

        // Snaps only when the centre lies strictly inside mid ± threshold; with mid 540 and
        // threshold 13, centres from 528 to 552 snap while 527 and 553 stay put.
        if (!(parentLeft <= (midHorizontal - threshold)) && !(parentLeft >= (midHorizontal + threshold)))
        {
            // X set to mid minus half the width puts the view's centre exactly on the line.
            root.setX(midHorizontal - centerHorizontal);
            x_axis = true;
        }

        if (!(parentTop <= (midVertical - threshold)) && !(parentTop >= (midVertical + threshold)))
        {
            root.setY(midVertical - centerVertical);
            y_axis = true;
        }

        // Exactly one of the four callbacks fires on each call, naming which of the two centre
        // lines the view now sits on.
        if(x_axis && y_axis)
        {
            if(listener != null) {
                AutofitTextView myListener = (AutofitTextView) listener;
                if (myListener.touchCallback != null)
                    myListener.touchCallback.onCenterXY(root);
            }
        }
        else if(x_axis)
        {
            if(listener != null) {
                AutofitTextView myListener = (AutofitTextView) listener;
                if (myListener.touchCallback != null)
                    myListener.touchCallback.onCenterX(root);
            }
        }
        else if(y_axis)
        {
            if(listener != null) {
                AutofitTextView myListener = (AutofitTextView) listener;
                if (myListener.touchCallback != null)
                    myListener.touchCallback.onCenterY(root);
            }
        }
        else
        {
            if(listener != null) {
                AutofitTextView myListener = (AutofitTextView) listener;
                if (myListener.touchCallback != null)
                    myListener.touchCallback.onOtherXY(root);
            }
        }

        // Rotation is snapped after position on every call, so a plain drag also corrects a
        // near-right-angle rotation.
        snapRotation(root);
    }

    /**
     * Tests 90, 0 and 180 degrees in that order, each within 5 degrees, keeping the sign; e.g. -87
     * becomes -90, 4 becomes 0, 176 becomes 180, and 20 is left alone.
     */
    private static void snapRotation(View view) {
        float rotation = view.getRotation();
        if (Math.abs(90F - Math.abs(rotation)) <= 5f) {
            rotation = rotation > 0 ? 90F : -90F;
        }
        if (Math.abs(0F - Math.abs(rotation)) <= 5f) {
            rotation = rotation > 0 ? 0F : -0F;
        }
        if (Math.abs(180F - Math.abs(rotation)) <= 5f) {
            rotation = rotation > 0 ? 180F : -180F;
        }
        view.setRotation(rotation);
    }
    
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        if (view instanceof AutofitTextView) {

            AutofitTextView aTextView = (AutofitTextView) view;

            // With the border hidden, touches in the outer margin band are not consumed (false is
            // returned); e.g. margin 20 on a 200-wide view accepts x from 20 to 179.
            int touchMargin = aTextView.getExtraMargin();
            Rect bounds = new Rect(touchMargin, touchMargin, view.getWidth() - touchMargin, view.getHeight() - touchMargin);
            if (!aTextView.getBorderVisibility() && !bounds.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }

        // The scale detector sees every accepted event before any drag handling; its inProgress
        // flag later decides whether a move drags.
        scaleDetector.onTouchEvent(view, event);
        FrameLayout frameLayout = (FrameLayout) view.getParent();

        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // Any event with two or more pointers switches to multi-touch mode, where no drag is
        // applied.
        if(event.getPointerCount() > 1)
            singleTouchMode = false;
        if(!singleTouchMode)
        {
            // getAction() equals ACTION_UP only when the last pointer lifts, which ends
            // multi-touch mode and reports the release.
            if(event.getAction() == MotionEvent.ACTION_UP)
            {
                singleTouchMode = true;
                if (listener != null)
                {
                    AutofitTextView myListener = (AutofitTextView) listener;
                    if (myListener.touchCallback != null)
                        myListener.touchCallback.onTouchUp(view);
                }

                snapRotation(view);
            }
            return true;
        }


        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Keeps the parent from intercepting the rest of this gesture.
                if(frameLayout != null)
                    frameLayout.requestDisallowInterceptTouchEvent(true);

                if (listener != null)
                {
                    AutofitTextView myListener = (AutofitTextView) listener;
                    // baseWidth is the width at press time; onScale sizes the view as baseWidth
                    // times the clamped scale factor.
                    myListener.baseWidth = myListener.getWidth();
                    if (myListener.touchCallback != null)
                        myListener.touchCallback.onTouchDown(view);
                }

                // Raises the sticker above its siblings in the FrameLayout.
                view.bringToFront();

                if (view instanceof AutofitTextView) {

                    ((AutofitTextView) view).setBorderVisibility(true);

                    snapToGuides(view);
                }

                // Kept in view-local coordinates; because the view moves under the finger, the
                // later local position minus this press point is the step still to apply.
                downX = event.getX();
                downY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(frameLayout != null)
                    frameLayout.requestDisallowInterceptTouchEvent(true);

                if (listener != null)
                {
                    AutofitTextView myListener = (AutofitTextView) listener;
                    if (myListener.touchCallback != null)
                        myListener.touchCallback.onTouchMove(view);
                }

                // Find the index of the active pointer and fetch its position
                final int pointerIndex = event.findPointerIndex(activePointerId);
                // The tracked pointer is absent from this event, so there is nothing to drag.
                if (pointerIndex == -1) {
                    break;
                }
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                // Only move if the scale detector isn't processing a gesture.
                if (!scaleDetector.inProgress) {
                    final float dx = x - downX;
                    final float dy = y - downY;

                    final float[] mappedVector = {dx, dy};
                    // The view matrix converts the local delta into parent space using its
                    // rotation and scale; e.g. at 90 degrees a local (10, 0) becomes about (0,
                    // 10), and at scale 2 it doubles.
                    view.getMatrix().mapVectors(mappedVector);
                    final float ny = view.getTranslationY() + mappedVector[1];

                    view.setTranslationX(view.getTranslationX() + mappedVector[0]);
                    view.setTranslationY(ny);

                    // Snapping runs on every drag step, so the view clings to a centre line while
                    // the finger stays within the threshold.
                    snapToGuides(view);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;

                if (listener != null)
                {
                    AutofitTextView myListener = (AutofitTextView) listener;
                    if (myListener.touchCallback != null)
                        myListener.touchCallback.onTouchUp(view);
                }

                // Rotation is snapped on release as well as in the multi-touch ACTION_UP branch,
                // so both exit paths end near-right-angle rotations the same way.
                snapRotation(view);
                Log.i("testing", "Final Rotation : "+view.getRotation());
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // Pulls the lifted pointer's index out of the action's high bits.
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Rebasing the press point on the remaining pointer stops the view from
                    // jumping on the next move.
                    downX = event.getX(newPointerIndex);
                    downY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
        }

        return true;
    }

    public class ScaleGestureHandler extends ScaleDetector.ScaleGestureCallback {
        public float focusX;
        public float focusY;
        public Vector2D angleTracker = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            focusX = detector.focusX;
            focusY = detector.focusY;
            // The span vector at gesture start is the fixed reference that every onScale measures
            // its angle from.
            angleTracker.set(detector.currentSpanVector);

            return true;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {

            float scale = detector.getScaleFactor();
            float deltaAngle = Vector2D.angleBetween(angleTracker, detector.currentSpanVector);

            float newScaleFactor = view.getScaleX() * scale ;
            // Clamped to 0.5–8; e.g. scaleX 1 with factor 10 gives 8, and factor 0.3 gives 0.5.
            newScaleFactor = Math.max(0.5f, Math.min(8F, newScaleFactor));

            Log.e("ScaleLog", "Scale : "+newScaleFactor);

            if(listener != null) {
                AutofitTextView myListener = (AutofitTextView) listener;

                // Growth needed to reach the target width, split over both sides; e.g. baseWidth
                // 200, factor 1.5, width 240 gives 60, so 30 per side. Integer division drops an
                // odd pixel.
                int extraMarginToFillBitmap =  (int) (myListener.baseWidth * newScaleFactor) - myListener.getWidth();
                int resizedMargin =  (extraMarginToFillBitmap / 2);

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) myListener.getLayoutParams();
                int clientWidth = (myListener.getWidth() + (resizedMargin * 2));
                int clientHeight = (myListener.getHeight() + (resizedMargin * 2));
                // Width and height each change only when the result stays larger than both borders
                // plus both handle margins plus minContentSize.
                if (clientWidth > (myListener.borderWidth * 2) + (myListener.handleMargin * 2) + myListener.minContentSize) {
                    lp.width = myListener.getWidth() + (resizedMargin * 2);
                    // Shifting the margin by the growth on one side keeps the view's centre in
                    // place.
                    lp.leftMargin -= resizedMargin;
                }
                if (clientHeight > (myListener.borderWidth * 2) + (myListener.handleMargin * 2) + myListener.minContentSize) {
                    // Height grows by the same pixel amount as width, not in proportion to the
                    // current height.
                    lp.height = myListener.getHeight() + (resizedMargin * 2);
                    lp.topMargin -= resizedMargin;
                }
                myListener.setLayoutParams(lp);
                myListener.requestLayout();
                myListener.postInvalidate();

            }

            // Rotate
            if (rotationEnabled) {
                // Wraps the angle back into -180..180; e.g. 170 plus 20 gives 190, which becomes
                // -170.
                float rotation = view.getRotation() + deltaAngle;
                if (rotation > +180f) rotation -= 360f;
                if (rotation < -180f) rotation += 360f;
                view.setRotation(rotation);
            }

            return false;
        }

    }

}
