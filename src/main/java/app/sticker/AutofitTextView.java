/*
 * Builds a text layer from three children made in the constructor: a border image inset by
 * handleMargin, the text view inset a further borderWidth, and a 48 dp delete handle in the
 * top-left corner. applyTextInfo and getLayerInfo convert between the text's box and the layer's
 * frame by that same inset, getExtraMargin. So a box placed with setTextInfoWithMargin reads back
 * unchanged from getLayerInfo(true). Most style setters keep their value in a field and forward it
 * to textView, and their getters return that field. The text colour, shadow offset, border,
 * gradient and texture getters read textView's own fields instead. lockState decides whether a
 * touch listener is installed and whether setBorderVisibility shows the delete handle.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adbanao.R;

import java.io.File;

import app.geometry.StickerTouchListener;
import app.sticker.model.TextStyle;

/**
 * A text layer of the editor: an AutoSizeTextView inside a frame that shows a border and a delete
 * handle while selected. Dragging, pinching and double taps go through StickerTouchListener and
 * DoubleTapListener; touches are reported to touchCallback.
 */
public class AutofitTextView extends RelativeLayout implements StickerTouchListener.StickerHost {

    public interface DoubleTapCallback {
        void onDoubleTap();
    }

    /** Position and size of a layer in its parent. */
    public static class LayerInfo {
        /**
         * These are parent coordinates taken from getX and getY, so translation is included, but
         * rotation and setScale are not reflected.
         */
        public float x;
        public float y;
        public float width;
        public float height;
    }

    public final AutoSizeTextView textView;
    public final ImageView borderView;
    public final ImageView deleteView;
    /**
     * Told after the delete handle has removed this layer from its parent.
     */
    public StickerView.StickerListener touchCallback;
    public DoubleTapCallback doubleTapCallback;

    /** Width at the start of a pinch; StickerTouchListener scales from it. */
    public int baseWidth;
    /**
     * This is 1.5 dp in whole pixels, for example 5 at density 3, since Math.round(4.5f) rounds
     * up.
     */
    public int borderWidth;
    /** Room around the text for the handles. */
    public int handleMargin;
    public int minContentSize;

    public float mainWidth;
    public float mainHeight;
    public String brandkitElement;
    public String contentData;
    public boolean isTextAddedByAdmin;
    /** Theme preview snapshot, see EditTextLayerListener. */
    public com.alvovan.adbanao.model.TemplateTextModel textMetaData;
    public boolean layerVisible = true;
    /** Dynamic texts are not carried over when a frame is changed. */
    public boolean isDynamic;
    public boolean borderVisible = false;
    /** "LOCKED" or "UNLOCKED". */
    public String lockState = "UNLOCKED";

    public String fontName;
    public boolean bold;
    public boolean italic;
    public boolean underline;
    /**
     * A percentage where 100 is fully opaque; setTextAlpha turns it into the view's 0 to 1 alpha.
     */
    public int textAlpha = 100;
    public int textBackgroundColor;
    public int[] textBackgroundGradient;
    public String textGravity = "center";
    public float lineSpacing = 1f;
    public float letterSpacing;
    public int textShadowColor;
    public int textShadowProg;
    public int fixTextSize;

    /** Kept by the typing animation across its placeholder text. */
    public float startSize;
    public float minSize;
    public Object layoutCache;
    public Object lineCache;
    public Object drawCache;

    public AutofitTextView(Context context) {
        super(context);
        // All dp sizes below use the system display density rather than the context's resources;
        // at density 3, handleMargin is 36 px and minContentSize is 60 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        borderWidth = Math.round(1.5f * density);
        handleMargin = Math.round(12 * density);
        minContentSize = Math.round(20 * density);

        borderView = new ImageView(context);
        borderView.setImageResource(R.drawable.sticker_view_broder_view);
        borderView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams borderParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The border sits handleMargin inside the frame, which leaves room outside it for the
        // delete handle to overhang.
        borderParams.setMargins(handleMargin, handleMargin, handleMargin, handleMargin);
        addView(borderView, borderParams);

        textView = new AutoSizeTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF000000);
        textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 400);
        // This is the same value as getExtraMargin: at density 3 it is 36 + 5 = 41 px, which puts
        // the text just inside the border line.
        int inner = handleMargin + borderWidth;
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textParams.setMargins(inner, inner, inner, inner);
        addView(textView, textParams);

        deleteView = new ImageView(context);
        deleteView.setImageResource(R.drawable.delete_yellow_background);
        // a finger's size, as a handle must be to take a tap
        int handleSize = Math.round(48 * density);
        LayoutParams deleteParams = new LayoutParams(handleSize, handleSize);
        // Pinned to the frame's top-left corner; at 48 dp against a 12 dp margin, it covers the
        // border's corner and reaches 36 dp into the border's area.
        deleteParams.addRule(ALIGN_PARENT_TOP);
        deleteParams.addRule(ALIGN_PARENT_LEFT);
        addView(deleteView, deleteParams);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layer removes itself first and then notifies touchCallback; with no parent,
                // only the notice is sent.
                ViewGroup parent = (ViewGroup) AutofitTextView.this.getParent();
                if (parent != null) {
                    parent.removeView(AutofitTextView.this);
                }
                if (touchCallback != null) {
                    touchCallback.onDelete(AutofitTextView.this);
                }
            }
        });

        // A 5 x 2 multiple of minContentSize, which is 300 x 120 px at density 3; setTextInfo1 or
        // setTextInfoWithMargin later overwrite these sizes.
        setLayoutParams(new FrameLayout.LayoutParams(minContentSize * 5, minContentSize * 2));
        // The layer starts unselected, with border and handle hidden, and unlocked, which installs
        // the touch listener.
        setBorderVisibility(false);
        setInteractive(true);
    }

    /** The space between the layer's frame and its text. */
    public int getExtraMargin() {
        return handleMargin + borderWidth;
    }

    /**
     * Places the layer from a TextStyle that carries it in borrowed fields: position in
     * shadowDx/shadowDy, size in strokeWidth/shadowRadius, the text in alignment, colour in
     * shadowColor, alpha in opacity and rotation in letterSpacing. The box is the layer's frame.
     */
    public void setTextInfo1(TextStyle style) {
        applyTextInfo(style, 0);
    }

    /** As setTextInfo1, but the box is the text's; the frame takes the extra margin around it. */
    public void setTextInfoWithMargin(TextStyle style) {
        applyTextInfo(style, getExtraMargin());
    }

    /**
     * With a 41 px margin, strokeWidth 200, shadowRadius 80 and shadowDx 50 give a 282 x 162 frame
     * at x 9, so the text keeps a 200 x 80 box at x 50.
     */
    private void applyTextInfo(TextStyle style, int margin) {
        // Edits the existing params object, so the current LayoutParams type is kept.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = style.strokeWidth + margin * 2;
        params.height = style.shadowRadius + margin * 2;
        setLayoutParams(params);
        setX(style.shadowDx - margin);
        setY(style.shadowDy - margin);
        setText(style.alignment);
        setTextColor(style.shadowColor);
        setTextAlpha(style.opacity);
        setRotation(style.letterSpacing);
    }

    /** With withMargin the text's box, otherwise the frame's. */
    public LayerInfo getLayerInfo(boolean withMargin) {
        int margin = withMargin ? getExtraMargin() : 0;
        LayerInfo info = new LayerInfo();
        info.x = getX() + margin;
        info.y = getY() + margin;
        // Read from the layout params, so this is the requested size, not the measured or scaled
        // one.
        info.width = getLayoutParams().width - margin * 2;
        info.height = getLayoutParams().height - margin * 2;
        return info;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        borderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The delete handle needs both a visible border and an unlocked layer. setInteractive does
        // not refresh it, so the handle follows a lock change only on the next call here.
        deleteView.setVisibility(visible && !"LOCKED".equals(lockState) ? View.VISIBLE : View.GONE);
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    /** Unlocked layers move with the finger; locked ones ignore touches. */
    public boolean setInteractive(boolean interactive) {
        if (interactive) {
            lockState = "UNLOCKED";
            StickerTouchListener listener = new StickerTouchListener(getContext());
            listener.listener = this;
            listener.rotationEnabled = true;
            listener.gestureDetector = new GestureDetector(getContext(), new DoubleTapListener(this));
            setOnTouchListener(listener);
        } else {
            lockState = "LOCKED";
            // With no touch listener set, events fall through to the default RelativeLayout
            // handling.
            setOnTouchListener(null);
        }
        return interactive;
    }

    public String getField_three() {
        return lockState;
    }

    public float getMainWidth() {
        return mainWidth;
    }

    public float getMainHeight() {
        return mainHeight;
    }

    public String getBrandkitElement() {
        return brandkitElement;
    }

    public void setBrandkitElement(String brandkitElement) {
        this.brandkitElement = brandkitElement;
    }

    public com.alvovan.adbanao.model.TemplateTextModel getTextMetaData() {
        return textMetaData;
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public int getTextColor() {
        return textView.textColor;
    }

    /** A plain colour replaces a gradient or texture fill. */
    public void setTextColor(int color) {
        // Clearing gradientColors and textureUrl leaves the solid colour as the only fill set on
        // textView.
        textView.gradientColors = null;
        textView.textureUrl = null;
        textView.setTextColor(color);
        textView.invalidate();
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    /** alpha is a percentage. */
    public void setTextAlpha(int alpha) {
        textAlpha = alpha;
        // Only the text view fades; for example, 50 gives alpha 0.5 while the border and handle
        // stay opaque.
        textView.setAlpha(alpha / 100f);
    }

    public String getFontName() {
        return fontName;
    }

    /** Uses the font file of that name in the cache dir; an unreadable file keeps the old font. */
    public void setTextFont(String fontName) {
        // The name is a file name inside the app's cache dir, not a system font family.
        File file = new File(getContext().getCacheDir(), fontName);
        try {
            textView.setTypeface(Typeface.createFromFile(file), typefaceStyle());
            // Set only after createFromFile succeeds, so getFontName names the font actually
            // shown.
            this.fontName = fontName;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private int typefaceStyle() {
        // Folds the two flags into one Typeface style; for example, bold on and italic off gives
        // BOLD.
        if (bold && italic) return Typeface.BOLD_ITALIC;
        if (bold) return Typeface.BOLD;
        if (italic) return Typeface.ITALIC;
        return Typeface.NORMAL;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setTextBold(boolean bold) {
        this.bold = bold;
        // Rebuilds from the current typeface, so the font family is kept and the style comes from
        // both flags; setting italic while bold gives BOLD_ITALIC.
        textView.setTypeface(Typeface.create(textView.getTypeface(), typefaceStyle()));
    }

    public void setTextItalic(boolean italic) {
        this.italic = italic;
        textView.setTypeface(Typeface.create(textView.getTypeface(), typefaceStyle()));
    }

    public void setUnderLineText(boolean underline) {
        this.underline = underline;
        int flags = textView.getPaintFlags();
        // Sets or clears only the underline bit and leaves the other paint flags as they were.
        textView.setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public int getTextBackgroundColor() {
        return textBackgroundColor;
    }

    public void setTextBackgroundColor(int color) {
        textBackgroundColor = color;
        // A solid colour drops the stored gradient, so getTextBackgroundGradient returns null
        // afterwards.
        textBackgroundGradient = null;
        textView.setBackgroundColor(color);
    }

    public int[] getTextBackgroundGradient() {
        return textBackgroundGradient;
    }

    /** Fewer than two colours does nothing. */
    public void setTextBackgroundGradient(int[] colors) {
        // textBackgroundColor is not cleared here, so getTextBackgroundColor keeps returning the
        // last solid colour.
        if (colors == null || colors.length < 2) return;
        textBackgroundGradient = colors;
        textView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors));
    }

    public String getTextGravity() {
        return textGravity;
    }

    /** "left", "right" or anything else for centred. */
    public void setTextGravity(String gravity) {
        // Null becomes "center" first, because a switch on a null String throws
        // NullPointerException.
        textGravity = gravity == null ? "center" : gravity;
        switch (textGravity) {
            case "left":
                // START and END follow the layout direction, so "left" lands on the right in a
                // right-to-left layout.
                textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                break;
            case "right":
                textView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                break;
            default:
                textView.setGravity(Gravity.CENTER);
        }
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /** A multiplier of the line height. */
    public void setLineSpacing(float multiplier) {
        lineSpacing = multiplier;
        textView.setLineSpacing(0f, multiplier);
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float spacing) {
        letterSpacing = spacing;
        // TextView letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
        textView.setLetterSpacing(spacing);
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public void setTextShadowColor(int color) {
        textShadowColor = color;
        textView.setShadowColor(color);
        textView.invalidate();
    }

    public int getTextShadowProg() {
        return textShadowProg;
    }

    public void setTextShadowProg(int progress) {
        textShadowProg = progress;
        textView.setShadowProgress(progress);
        textView.invalidate();
    }

    public int getShadowDx() {
        // The shadow offsets, border and texture have no field here, so their getters read
        // textView directly.
        return textView.shadowDx;
    }

    public void setShadowDx(int dx) {
        textView.setShadowDX(dx);
        textView.invalidate();
    }

    public int getShadowDy() {
        return textView.shadowDy;
    }

    public void setShadowDy(int dy) {
        textView.setShadowDY(dy);
        textView.invalidate();
    }

    public int getBorderColor() {
        return textView.borderColor;
    }

    public void setBorderColor(int color) {
        textView.setBorderColor(color);
        textView.invalidate();
    }

    public int getBorderStroke() {
        return textView.borderStroke;
    }

    public void setBorderStroke(int stroke) {
        textView.setBorderStroke(stroke);
        textView.invalidate();
    }

    public int[] getGradientColor() {
        return textView.gradientColors;
    }

    public void setUpGradientColor(int[] colors) {
        textView.setGradientColorArray(colors);
        textView.invalidate();
    }

    public String getTextureUrl() {
        return textView.textureUrl;
    }

    /** The texture is read from texture_<url hash>.png in the cache dir when drawing. */
    public void setTextureUrl(String url) {
        textView.setTextureUr(url);
        textView.invalidate();
    }

    public int getFixTextSize() {
        return fixTextSize;
    }

    public void setFixTextSize(int sizePx) {
        fixTextSize = sizePx;
        textView.setFixTextSize(sizePx);
    }

    /** Scales the layer about its centre; 1 is its own size. */
    public void setScale(float scale) {
        // The scale is visual only: the layout params are unchanged, so getLayerInfo keeps
        // reporting the unscaled size.
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setAutoFitEnabled(boolean enabled) {
        // Written straight to the field without invalidate, so this call redraws nothing.
        textView.autoSizeEnabled = enabled;
    }
}
