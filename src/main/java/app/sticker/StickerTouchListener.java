/*
 * Touch listener that resizes a StickerView by dragging around a fixed center, following the
 * sticker's rotation. ACTION_DOWN saves the start touch point, size and margins into fields of the
 * view. ACTION_MOVE rebuilds size and margins from the drag since that point. ACTION_UP records
 * the final size, margins and a margin string. A move is only meaningful after a down has set the
 * start values.
 */
package app.sticker;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class StickerTouchListener
        implements android.view.View.OnTouchListener {

    public final StickerView target;

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        StickerTouchListener touchHandler = this;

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
                    // Prevents parent containers from stealing the gesture.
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

                // atan2 returns -180 to 180 degrees; adding 360 to negatives keeps the angle in 0
                // to 360.
                float angle = (float) Math.toDegrees(Math.atan2(rawY - view.bottomPadding, rawX - view.rightPadding));
                if (angle < 0.0F) {
                    angle += 360.0F;
                }

                // Project the drag onto the rotated sticker axes and grow it evenly around its center
                int deltaX = rawX - view.rightPadding;
                int deltaY = rawY - view.bottomPadding;
                int nowY = deltaY * deltaY;
                double diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                // Removing the view's rotation expresses the drag in sticker axes; at rotation 0 a
                // drag of (30, 40), length 50, yields about 30 across and 40 down.
                int halfWidth = (int) (Math.cos(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                int halfHeight = (int) (Math.sin(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                // Grows by twice each half and shifts the margin back by one half: width 200 and
                // margin 100 become 260 and 70.
                int newWidth = halfWidth * 2 + view.topPadding;
                int newHeight = halfHeight * 2 + view.leftPadding;
                // A side at or below twice padding plus strokePadding is not applied, so that size
                // and margin stay as they were.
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
                // A long click is performed on each move.
                view.performLongClick();
                break;
        }

        // Every event is consumed, whether or not the switch handles it.
        return true;
    }

    public StickerTouchListener(StickerView target){
        this.target = target;
    }

}
