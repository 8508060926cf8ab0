/*
 * Touch listener that resizes a SlideShowStickerView by dragging, keeping its center fixed and
 * respecting its rotation. A down event saves the start touch point, size and margins in fields of
 * the view. Each move derives a new size and margins from the drag relative to that start. An up
 * event stores the final size, margins and a margin string on the view. The down event must come
 * first, since moves read what it saved.
 */
package app.sticker;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView;

public final class SlideShowStickerTouchListener
        implements android.view.View.OnTouchListener {

    public final SlideShowStickerView target;

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        SlideShowStickerTouchListener touchHandler = this;

        SlideShowStickerView view = touchHandler.target;
        RelativeLayout parent = (SlideShowStickerView) v.getParent();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // The view must sit in a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Stops ancestors such as scrolling containers from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                view.invalidate();
                // densityUnit and spacing hold the start touch point, minHeight the start width,
                // minWidth the start height, stickerIndex and stickerCount the start margins.
                view.densityUnit = rawX;
                view.spacing = rawY;
                view.minHeight = view.getWidth();
                view.minWidth = view.getHeight();
                int[] coordinates = new int[2];
                view.getLocationOnScreen(coordinates);
                view.stickerIndex = parms.leftMargin;
                view.stickerCount = parms.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                view.width = view.getLayoutParams().width;
                view.height = view.getLayoutParams().height;
                view.colorIndex = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                view.zoomLevel = ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
                // Margins saved as left and top joined by a comma, e.g. 70,40.
                view.offset = view.colorIndex + "," + view.zoomLevel;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                // Direction of the drag from the start point; atan2 gives -180 to 180 degrees,
                // shifted into 0 to 360.
                float angle = (float) Math.toDegrees(Math.atan2(rawY - view.spacing, rawX - view.densityUnit));
                if (angle < 0.0F) {
                    angle += 360.0F;
                }

                // Project the drag onto the rotated sticker axes and grow it evenly around its center
                int deltaX = rawX - view.densityUnit;
                int deltaY = rawY - view.spacing;
                int nowY = deltaY * deltaY;
                double diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                // Subtracting the rotation puts the drag on the sticker's own axes. At rotation 0
                // a drag of (30, 40) has length 50 and angle about 53.13, giving halfWidth about
                // 30 and halfHeight about 40; the casts truncate, so a value can come out one
                // lower.
                int halfWidth = (int) (Math.cos(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                int halfHeight = (int) (Math.sin(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                // Both sides grow by halfWidth: start width 200 becomes 260 and leftMargin 100
                // becomes 70, so the center stays put.
                int newWidth = halfWidth * 2 + view.minHeight;
                int newHeight = halfHeight * 2 + view.minWidth;
                // Each dimension must stay above twice padding plus borderPadding; otherwise that
                // dimension and its margin keep their previous values.
                int min = view.padding * 2 + view.borderPadding;
                if (newWidth > min) {
                    parms.width = newWidth;
                    parms.leftMargin = view.stickerIndex - halfWidth;
                }

                if (newHeight > min) {
                    parms.height = newHeight;
                    parms.topMargin = view.stickerCount - halfHeight;
                }

                view.setLayoutParams(parms);
                // A long click is performed on every move event.
                view.performLongClick();
                break;
        }

        // Every event is consumed, including actions the switch does not handle.
        return true;
    }

    public SlideShowStickerTouchListener(SlideShowStickerView target){
        this.target = target;
    }

}
