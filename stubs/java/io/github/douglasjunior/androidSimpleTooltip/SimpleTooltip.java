// Stand-in for the douglasjunior android-simple-tooltip library (not served here): a PopupWindow
// holding the given content layout, with the text put into its text view, placed above or below the
// anchor view (by gravity) with an arrow pointing at the anchor's centre. A touch inside or outside
// closes it when the Builder says so.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder builder;
    private final PopupWindow popupWindow;
    private final ArrowView arrow;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        View content = LayoutInflater.from(context).inflate(builder.contentLayout, null);
        ((TextView) content.findViewById(builder.textId)).setText(builder.text);
        content.setPadding(builder.padding, builder.padding, builder.padding, builder.padding);
        if (builder.dismissOnInsideTouch) content.setOnClickListener(v -> dismiss());

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        arrow = new ArrowView(context, builder.gravity == Gravity.TOP, builder.arrowColor);
        int arrowHeight = Math.round(builder.arrowHeight);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowHeight * 2, arrowHeight);
        // Any gravity but TOP puts the bubble below the anchor, so START or END give a bubble
        // under it here, while the library places those to the anchor's side with a sideways
        // arrow.
        if (builder.gravity == Gravity.TOP) {
            container.addView(content);
            container.addView(arrow, arrowParams);
        } else {
            container.addView(arrow, arrowParams);
            container.addView(content);
        }

        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setFocusable(builder.dismissOnOutsideTouch);
    }

    public void show() {
        View anchor = builder.anchorView;
        anchor.post(() -> {
            View container = popupWindow.getContentView();
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = container.getMeasuredWidth();
            int height = container.getMeasuredHeight();
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int anchorCentre = at[0] + anchor.getWidth() / 2;
            int x = Math.max(0, anchorCentre - width / 2);
            int y = builder.gravity == Gravity.TOP ? at[1] - height : at[1] + anchor.getHeight();
            // The arrow sits under the anchor's centre, wherever the bubble had to be moved.
            arrow.setTranslationX(anchorCentre - x - arrow.getLayoutParams().width / 2f);
            popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /** A triangle pointing down (at an anchor below it) or up (at an anchor above it). */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean pointsDown;
        private final Path path = new Path();

        ArrowView(Context context, boolean pointsDown, int color) {
            super(context);
            this.pointsDown = pointsDown;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            if (pointsDown) {
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth() / 2f, getHeight());
            } else {
                path.moveTo(0, getHeight());
                path.lineTo(getWidth(), getHeight());
                path.lineTo(getWidth() / 2f, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        public View anchorView;
        public CharSequence text;
        public int gravity = Gravity.BOTTOM;
        public boolean dismissOnInsideTouch;
        public boolean dismissOnOutsideTouch;
        public float arrowHeight;
        public int padding;
        public int arrowColor;
        private int contentLayout;
        private int textId;

        public Builder(Context context) {
            this.context = context;
            arrowHeight = 15 * context.getResources().getDisplayMetrics().density;
        }

        public Builder contentView(int contentLayout, int textId) {
            this.contentLayout = contentLayout;
            this.textId = textId;
            return this;
        }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
