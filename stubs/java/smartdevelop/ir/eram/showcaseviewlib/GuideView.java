// Stand-in for the smartdevelop showcaseview library (not served here): a screen-wide overlay that
// dims everything but the target view, rings the target, and shows a GuideMessageView next to it.
// Leaving the step (back, skip, next, or a tap on the target) removes the overlay and tells the
// GuideListener.
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View target;
    private final RectF targetRect = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    public GuideListener guideListener;
    public Gravity gravity = Gravity.auto;
    public DismissType dismissType = DismissType.targetView;
    public final GuideMessageView messageView;
    public int indicatorColor = 0xFFFFFFFF;

    public GuideView(Context context, View target, AttributeSet attrs) {
        super(context, attrs);
        this.target = target;
        setWillNotDraw(false);
        dimPaint.setColor(0x99000000);
        dimPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(dp(2));

        messageView = new GuideMessageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = dp(16);
        addView(messageView, params);
        messageView.backButton.setOnClickListener(v -> {
            dismiss();
            if (guideListener != null) guideListener.onPrevious(target);
        });
        messageView.skipButton.setOnClickListener(v -> {
            dismiss();
            if (guideListener != null) guideListener.onSkip();
        });
        messageView.nextButton.setOnClickListener(v -> {
            dismiss();
            if (guideListener != null) guideListener.onDismiss(target);
        });
    }

    public void setTitle(String title) {
        messageView.setTitle(title);
    }

    public void setContentText(String content) {
        messageView.setContentText(content);
    }

    /** Colours the message bubble; the overlay keeps its dim. */
    @Override
    public void setBackgroundColor(int color) {
        messageView.setColor(color);
    }

    /**
     * Lays the overlay over the whole window the target is in (the window's root view). Shown
     * before the target is in its window (from a fragment's onViewCreated), it waits until it is.
     */
    public void show() {
        if (target.isAttachedToWindow()) {
            addToWindow();
            return;
        }
        target.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                target.removeOnAttachStateChangeListener(this);
                addToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void addToWindow() {
        ViewGroup root = (ViewGroup) target.getRootView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        float padding = dp(6);
        targetRect.set(at[0] - own[0] - padding, at[1] - own[1] - padding,
                at[0] - own[0] + target.getWidth() + padding, at[1] - own[1] + target.getHeight() + padding);
        // Gravity.auto: below a target in the upper half, above one in the lower half.
        float gap = dp(12);
        float y = targetRect.centerY() < getHeight() / 2f
                ? targetRect.bottom + gap
                : targetRect.top - gap - messageView.getHeight();
        messageView.setY(Math.max(0, Math.min(y, getHeight() - messageView.getHeight())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = dp(8);
        dimPath.reset();
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRoundRect(targetRect, radius, radius, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        ringPaint.setColor(indicatorColor);
        canvas.drawRoundRect(targetRect, radius, radius, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay takes every touch; only a tap on the target leaves the step.
        if (event.getAction() == MotionEvent.ACTION_UP && dismissType == DismissType.targetView
                && targetRect.contains(event.getX(), event.getY())) {
            dismiss();
            if (guideListener != null) guideListener.onDismiss(target);
        }
        return true;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
