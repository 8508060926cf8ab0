/*
 * Text view that shrinks its font until the text fits the padded content box, and draws the text
 * in two passes so an outline and shadow sit under a textured, gradient or plain fill. Setters
 * that change how much room the text needs call resizeText. These are text, size, typeface, caps,
 * line limits and view size. resizeText binary-searches whole pixel sizes below textSizeRaw,
 * measures each trial with a separate sizingPaint, and applies the winner in pixels. maxLines,
 * textWidth, the line spacing values and bounds are shared state that the search reads, partly
 * through the AutoSizeHelper held in helper. Styling setters only store values that onDraw reads
 * on the next draw.
 */
package app.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.TypedValue;

import app.util2.AppUtils;

public class AutoSizeTextView
        extends androidx.appcompat.widget.AppCompatTextView {

    public int shadowColor;
    public int shadowDy;
    public int shadowRadius;
    public int borderStroke;
    /**
     * Content width in pixels, set by resizeText before the search; the multi-line trial layouts
     * wrap at this width.
     */
    public int textWidth;
    /**
     * Set to an AutoSizeHelper by the constructor; resizeText casts it back to reach this view and
     * the rectangle that holds each trial's measured extent.
     */
    public final AutoSizeCallback helper;
    /**
     * Space available to the text, from (0,0) to the content width and height, rebuilt on each
     * resizeText; a trial fits only if its extent lies inside it.
     */
    public final RectF bounds;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;
    public int borderColor;
    public int shadowDx;
    /**
     * Stays false until the end of the constructor, so resizeText calls made while the superclass
     * is being built do nothing while bounds and sizingPaint are still unset.
     */
    public boolean autoSizeEnabled;
    public String textureUrl;
    /**
     * Measuring paint for trial sizes, kept apart so the search never changes the paint that
     * draws.
     */
    public TextPaint sizingPaint;
    /**
     * Fill colours for a diagonal gradient, used only with two or more entries and only when
     * textureUrl is null.
     */
    public int[] gradientColors;
    /**
     * Lowest size in pixels the search may return, truncated to a whole pixel in resizeText;
     * defaults to 10sp.
     */
    public float minTextSize;
    /**
     * Requested size in pixels and the search's upper end, kept apart from the applied size, which
     * resizeText may lower.
     */
    public float textSizeRaw;
    public int textColor;
    /**
     * -1 means no line limit; 1 selects the single-line measurement in resizeText.
     */
    public int maxLines;

    @Override
    public int getMaxLines(){
        // Reports the locally tracked limit, so resizeText can compare against -1 for unlimited.
        return maxLines;
    }

    /**
     * Draws the text twice with the same paint: first as an outline or a plain textColor fill
     * carrying the shadow, then as a shadow-free fill on top.
     */
    @Override
    public void onDraw(final android.graphics.Canvas canvas) {
        Paint originalPaintColor = getPaint();
        // Clears the shader left by the previous frame's second pass so the first pass draws in a
        // flat colour.
        originalPaintColor.setShader(null);
        // borderColor 0 means no outline, so the first pass is a plain fill that only contributes
        // the shadow.
        if (borderColor == 0) {
            super.setTextColor(textColor);
        } else {
            originalPaintColor.setStyle(android.graphics.Paint.Style.STROKE);
            originalPaintColor.setStrokeWidth(borderStroke);
            super.setTextColor(borderColor);
        }

        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        super.onDraw(canvas);

        // Back to fill style with zero stroke width so the second pass paints solid glyphs over
        // the outline.
        Paint textPaint = getPaint();
        textPaint.setStyle(android.graphics.Paint.Style.FILL);
        textPaint.setStrokeWidth(0f);
        if (textureUrl != null) {
            // The texture is read from a cache file named by the hash of textureUrl, decoded again
            // on every draw.
            String filePath = getContext().getCacheDir().getPath()+"/texture_"+textureUrl.hashCode()+".png";
            Bitmap originalTexture = BitmapFactory.decodeFile(filePath);
            // If the file is missing or cannot be decoded, no shader is set and the fill keeps the
            // colour chosen before the first pass, which is borderColor when an outline is set.
            if (originalTexture != null) {
                BitmapShader shader = new BitmapShader(originalTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textPaint.setShader(shader);
            }
        } else if (gradientColors != null && gradientColors.length >= 2){
            // Runs corner to corner across the view, colours spaced evenly since positions are
            // null, clamped past the ends.
            Shader shader = new LinearGradient(0, 0, getWidth(), getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
            textPaint.setShader(shader);
        } else {
            super.setTextColor(textColor);
        }
        // Without this the fill pass would cast a second shadow over the outline.
        super.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(final int fixW, final int fixH, final int oldW, final int oldH) {
        super.onSizeChanged(fixW, fixH, oldW, oldH);
        // Refits only when a dimension changed, since the available box comes from the measured
        // size.
        if (fixW != oldW || fixH != oldH) {
            resizeText();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        resizeText();
    }

    @Override
    public void setAnimationMatrix(Matrix animationMatrix) {
        super.setAnimationMatrix(animationMatrix);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        // Stored for the trial layouts in resizeText; no refit happens here, so the new spacing
        // counts from the next refit.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // Mirrored locally because getMaxLines returns this field.
        maxLines = lines;
        resizeText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        maxLines = 1;
        resizeText();
    }

    @Override
    public void setTextColor(int color) {
        // Kept because onDraw resets the paint colour from this field on every frame.
        textColor = color;
        super.setTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        // Records the bound as pixels, with no sp conversion and no superclass call; the visible
        // size changes only when resizeText runs with a positive width.
        textSizeRaw = size;
        resizeText();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        resizeText();
    }

    /**
     * Characters a wrapped line may end on; any other ending means a word was split, which
     * resizeText counts as not fitting.
     */
    public boolean isBreakChar(char ch) {
        return ch == ' ' || ch == '-';
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        // Example: SP unit, size 20 and a scale factor of 2 give 40 pixels.
        textSizeRaw = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            maxLines = 1;
        } else {
            // -1 removes the line limit.
            maxLines = -1;
        }
        resizeText();
    }

    public AutoSizeTextView(Context context){
        super(context, null, android.R.attr.textViewStyle);

        // Define instance fields
        bounds = new RectF();
        lineSpacingMultiplier = 1f;
        lineSpacingExtra = 0f;
        autoSizeEnabled = false;

        // Calculate the initial min text size
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        // Remember the original raw text size
        textSizeRaw = getTextSize();

        sizingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sizingPaint.density = context.getResources().getDisplayMetrics().density; // Match the density of the original

        // Assign the maximum number of lines allowed
        if (maxLines == 0) {
            // Still 0 if the superclass constructor made no line-limit call through the overrides;
            // it becomes -1, no limit.
            maxLines = -1;
        }

        helper = new AutoSizeHelper(this);
        // Enabled last, once every field resizeText reads is set.
        autoSizeEnabled = true;
    }


    /**
     * Finds the largest whole size from minTextSize to textSizeRaw - 1 at which the text fits
     * bounds. Nothing happens while auto sizing is off or the content width is 0 or less, as
     * before the first measure.
     */
    public void resizeText() {
        if (autoSizeEnabled) {
            int minTextSize = (int) this.minTextSize;

            // If this is 0 or less the bounds rectangle is empty, RectF.contains fails every
            // trial, and the result is minTextSize.
            int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
            textWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (textWidth > 0) {
                // A fresh copy picks up the current typeface and paint settings each time.
                sizingPaint = new TextPaint(getPaint());
                bounds.right = textWidth;
                bounds.bottom = heightLimit;
                int maxTextSizeValue = (int) textSizeRaw;
                // textSizeRaw itself is never tested; if textSizeRaw - 1 is below minTextSize the
                // loop is skipped and minTextSize is applied, e.g. raw 20 and min 20 give 20.
                int curTextSize = maxTextSizeValue - 1;
                // Example with bounds 20 to 39 where sizes up to 32 fit: 29 fits, 34 fails, 31
                // fits, 32 fits, 33 fails, and the result is 32.
                int refitTextSize = minTextSize;

                // Binary search for the largest size whose text still fits into bounds
                while (minTextSize <= curTextSize) {
                    // The unsigned shift keeps the midpoint non-negative even if the sum overflows
                    // int.
                    int mid = (minTextSize + curTextSize) >>> 1;

                    AutoSizeHelper sizeHelper = (AutoSizeHelper) helper;
                    AutoSizeTextView owner = sizeHelper.owner;
                    owner.sizingPaint.setTextSize(mid);

                    final String text;
                    // Measures the text as displayed, such as after an all-caps transformation,
                    // not the raw text.
                    TransformationMethod transformationMethod = owner.getTransformationMethod();
                    if (transformationMethod != null) {
                        text = transformationMethod.getTransformation(owner.getText(), owner).toString();
                    } else {
                        text = owner.getText().toString();
                    }

                    // 1 means too big and -1 means fits; a trial counts as too big unless it
                    // passes every check in the block below.
                    int sizeTest = 1;
                    measure: {
                        if (owner.getMaxLines() == 1) {
                            // One line: height is the font spacing and width is the full unwrapped
                            // text width.
                            sizeHelper.bounds.bottom = owner.sizingPaint.getFontSpacing();
                            sizeHelper.bounds.right = owner.sizingPaint.measureText(text);
                        } else {
                            // Wraps at textWidth with the current spacing; includepad true adds
                            // font padding to the height.
                            StaticLayout layout = new StaticLayout(text, owner.sizingPaint,
                                    owner.textWidth, Layout.Alignment.ALIGN_NORMAL, owner.lineSpacingMultiplier,
                                    owner.lineSpacingExtra, true);

                            // Too big if we have more lines than allowed
                            if (owner.getMaxLines() != -1 && layout.getLineCount() > owner.getMaxLines()) {
                                // More lines than the limit means this size is too big.
                                break measure;
                            }
                            sizeHelper.bounds.bottom = layout.getHeight();

                            int lineCount = layout.getLineCount();
                            int maxWidth = -1;
                            for (int i = 0; i < lineCount; i++) {
                                int end = layout.getLineEnd(i);
                                // The last line and a line ending at the text's end are not wrap
                                // points, so they skip the check.
                                if (i < lineCount - 1 && end > 0 && end < text.length()) {
                                    char lastChar = text.charAt(end - 1);
                                    text.charAt(end);
                                    // A wrapped line has to end on a break character
                                    if (!owner.isBreakChar(lastChar)) {
                                        break measure;
                                    }
                                }

                                // The widest line's extent becomes the trial width.
                                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                                    maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                                }
                            }
                            sizeHelper.bounds.right = maxWidth;
                        }

                        // Moves the trial rectangle to the origin so only its size is compared
                        // with bounds.
                        sizeHelper.bounds.offsetTo(0, 0);
                        if (bounds.contains(sizeHelper.bounds)) {
                            sizeTest = -1;
                        }
                    }

                    // When the last trial fits, low, high and mid are equal, so the saved old low
                    // is that size. When it fails, high ends one below low, the largest size that
                    // fit, but never below minTextSize.
                    if (sizeTest < 0) {
                        refitTextSize = minTextSize;
                        minTextSize = mid + 1;
                    } else if (sizeTest > 0) {
                        curTextSize = mid - 1;
                        refitTextSize = Math.max(curTextSize, (int) this.minTextSize);
                    } else {
                        refitTextSize = mid;
                        break;
                    }
                }

                // Applied through the superclass in pixels, bypassing this class's overrides, so
                // textSizeRaw keeps the requested bound.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, refitTextSize);
            }
        }
    }

    /**
     * Declares no methods; code using helper casts it to AutoSizeHelper.
     */
    public interface AutoSizeCallback {
    }

    /**
     * This and the shadow setters below only store values and request no redraw; onDraw uses them
     * on the next draw.
     */
    public void setBorderStroke(int borderWidth) {
        this.borderStroke = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    /**
     * The value becomes the shadow blur radius and is also logged.
     */
    public void setShadowProgress(int progress) {
        this.shadowRadius = progress;
        AppUtils.logDebugPair("Progress :" , progress , "color_progress");
    }

    public void setShadowDX(int X) {
        this.shadowDx = X;
    }

    public void setShadowDY(int Y) {
        this.shadowDy = Y;
    }

    /**
     * Choosing a texture clears the gradient; onDraw checks the texture first anyway.
     */
    public void setTextureUr(String downloadUrl) {
        textureUrl = downloadUrl;
        gradientColors = null;
    }

    /**
     * Choosing a gradient clears the texture, so these setters never leave both fills set.
     */
    public void setGradientColorArray(int[] colors) {
        gradientColors = colors;
        textureUrl = null;
    }

    /**
     * Applies a pixel size with no search; textSizeRaw is unchanged, so the next resizeText
     * replaces it.
     */
    public void setFixTextSize(int sizePx) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
    /**
     * Moves the search floor and refits at once.
     */
    public void setMinTextSize(float minSize) {
        minTextSize = minSize;
        resizeText();
    }
}
