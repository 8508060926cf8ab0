/*
 * Touch listener that resizes a VideoStickerView by dragging, growing it symmetrically around its
 * center along its rotated axes. A down event saves the start touch point, size and margins on the
 * view. Each move turns the drag since then into new size and margins. An up event stores the
 * final size, margins and a margin string. Moves rely on the start values that the preceding down
 * saved.
 */
package app.sticker;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.imagelibrary.view.VideoStickerView;

public final class VideoStickerTouchListener
        implements android.view.View.OnTouchListener {

    public final VideoStickerView target;

    @Override
    public final boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        VideoStickerTouchListener touchHandler = this;

        VideoStickerView view = touchHandler.target;
        RelativeLayout parent = (VideoStickerView) v.getParent();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // The view must sit in a FrameLayout, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            // ACTION_DOWN: minSize/maxSize hold the touch point, stickerWidthBase/stickerHeightBase the
            // width/height, minWidth/minHeight the margins.
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Keeps parent containers from intercepting the drag.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                view.invalidate();
                view.minSize = rawX;
                view.maxSize = rawY;
                view.stickerWidthBase = view.getWidth();
                view.stickerHeightBase = view.getHeight();
                int[] coordinates = new int[2];
                view.getLocationOnScreen(coordinates);
                view.minWidth = parms.leftMargin;
                view.minHeight = parms.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // The final size goes to stickerWidth and stickerHeight, and the final margins to
                // rotationOffset and pivotY.
                view.stickerWidth = view.getLayoutParams().width;
                view.stickerHeight = view.getLayoutParams().height;
                view.rotationOffset = ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
                view.pivotY = ((FrameLayout.LayoutParams) view.getLayoutParams()).topMargin;
                // Margins joined as left and top with a comma, e.g. 70,40.
                view.margin = view.rotationOffset + "," + view.pivotY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                // Direction of the drag from the start point; atan2 gives -180 to 180 degrees,
                // shifted into 0 to 360.
                float angle = (float) Math.toDegrees(Math.atan2(rawY - view.maxSize, rawX - view.minSize));
                if (angle < 0.0F) {
                    angle += 360.0F;
                }

                // Project the drag onto the rotated sticker axes and grow it evenly around its center
                int deltaX = rawX - view.minSize;
                int deltaY = rawY - view.maxSize;
                int nowY = deltaY * deltaY;
                double diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                // The angle relative to the sticker's rotation splits the drag length into width
                // and height parts. At rotation 0 a drag of (30, 40), length 50, gives about 30
                // and 40; the casts truncate, so either can come out one lower.
                int halfWidth = (int) (Math.cos(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                diagonalLength = Math.sqrt(deltaX * deltaX + nowY);
                int halfHeight = (int) (Math.sin(Math.toRadians(angle - view.getRotation())) * diagonalLength);
                // Both sides grow by halfWidth: start width 200 with margin 100 becomes 260 with
                // margin 70, keeping the center in place.
                int newWidth = halfWidth * 2 + view.stickerWidthBase;
                int newHeight = halfHeight * 2 + view.stickerHeightBase;
                // Each new side must exceed twice padding plus borderSize; otherwise that side and
                // its margin keep their last values, so the sticker cannot shrink past this floor.
                int min = view.padding * 2 + view.borderSize;
                if (newWidth > min) {
                    parms.width = newWidth;
                    parms.leftMargin = view.minWidth - halfWidth;
                }

                if (newHeight > min) {
                    parms.height = newHeight;
                    parms.topMargin = view.minHeight - halfHeight;
                }

                view.setLayoutParams(parms);
                // Fires a long click on each move event.
                view.performLongClick();
                break;
        }

        // All events are consumed, including actions the switch ignores.
        return true;
    }

    public VideoStickerTouchListener(VideoStickerView target){
        this.target = target;
    }

}
