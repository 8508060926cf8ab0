/*
 * Touch listener that resizes a StickerView by dragging, growing it evenly around its center along
 * its rotated axes. Down saves the start touch point, size and margins on the view. Each move
 * recomputes size and margins from the drag since that start. Up stores the final size, margins
 * and a margin string. Moves depend on the values saved by the preceding down.
 */
package app.sticker;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class StickerTouchHandler
        implements android.view.View.OnTouchListener {

    public final StickerView target;

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        StickerTouchHandler touchHandler = this;

        StickerView view = touchHandler.target;
        RelativeLayout parent = (StickerView) v.getParent();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // The view must sit in a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Keeps parent containers from intercepting the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                view.invalidate();
                // rightPadding and bottomPadding hold the start touch point, topPadding the start
                // width, leftPadding the start height, cornerRadius and startTopMargin the start
                // margins.
                view.rightPadding = rawX;
                view.bottomPadding = rawY;
                view.topPadding = view.getWidth();
                view.leftPadding = view.getHeight();
                int[] coordinates = new int[2];
                view.getLocationOnScreen(coordinates);
                view.cornerRadius = parms.leftMargin;
                view.startTopMargin = parms.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                view.stickerWidth = view.getLayoutParams().width;
                view.stickerHeight = view.getLayoutParams().height;
                view.frameIndex = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                view.retryCount = ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
                // Margins saved as left and top joined by a comma, e.g. 70,40.
                view.position = view.frameIndex + "," + view.retryCount;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                // atan2 gives -180 to 180 degrees; negative angles are shifted into 0 to 360.
                float angle = (float) Math.toDegrees(Math.atan2(rawY - view.bottomPadding, rawX - view.rightPadding));
                if (angle < 0.0F) {
                    angle += 360.0F;
                }

                // Project the drag onto the rotated sticker axes and grow it evenly around its center
                int a = rawX - view.rightPadding;
                int b = rawY - view.bottomPadding;
                int c = b * b;
                double rad = Math.sqrt(a * a + c);
                // Angle minus rotation gives the drag's direction in the sticker's frame; cos and
                // sin split its length into the two axes. At rotation 0 a drag of (30, 40) gives
                // about 30 and 40.
                int halfWidth = (int) (Math.cos(Math.toRadians(angle - view.getRotation())) * rad);
                rad = Math.sqrt(a * a + c);
                int halfHeight = (int) (Math.sin(Math.toRadians(angle - view.getRotation())) * rad);
                // Width grows by twice halfWidth while leftMargin drops by halfWidth: width 200
                // and margin 100 become 260 and 70.
                int newWidth = halfWidth * 2 + view.topPadding;
                int newHeight = halfHeight * 2 + view.leftPadding;
                // A dimension at or below twice padding plus strokePadding is rejected, leaving
                // that size and margin unchanged.
                int min = view.padding * 2 + view.strokePadding;
                if (newWidth > min) {
                    parms.width = newWidth;
                    parms.leftMargin = view.cornerRadius - halfWidth;
                }

                if (newHeight > min) {
                    parms.height = newHeight;
                    parms.topMargin = view.startTopMargin - halfHeight;
                }

                view.setLayoutParams(parms);
                // Fires a long click on every move.
                view.performLongClick();
                break;
            default:
                // Other actions, such as cancel, change nothing but are still consumed by the
                // return below.
                break;
        }

        return true;
    }

    public StickerTouchHandler(StickerView target){
        this.target = target;
    }

}
