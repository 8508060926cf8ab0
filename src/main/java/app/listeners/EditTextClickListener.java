/*
 * Duplicates EditActivity's active text layer. It reads every style and layout property of the
 * active AutofitTextView and passes them to EditActivity.addText, so the copy starts with the same
 * text, position, size, font, colours, spacing, shadow, gradients, border, texture and content
 * data. Nothing happens when no text view is active.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.EditActivity;

import java.util.List;

import app.sticker.AutofitTextView;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextClickListener implements View.OnClickListener {
    public final /* synthetic */ EditActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // activeTextView is read once, so every property comes from the same view even if the
        // active view changes later.
        AutofitTextView autofitTextView = activity.activeTextView;
        if (autofitTextView != null) {
            String text = autofitTextView.getText();
            // Position and size come from getLayerInfo(true), one call per field.
            float posX = autofitTextView.getLayerInfo(true).x;
            float posY = autofitTextView.getLayerInfo(true).y;
            float width = autofitTextView.getLayerInfo(true).width;
            float height = autofitTextView.getLayerInfo(true).height;
            String fontName = autofitTextView.getFontName();
            int textColor = autofitTextView.getTextColor();
            int textAlpha = autofitTextView.getTextAlpha();
            float rotation = autofitTextView.getRotation();
            // The lock state is carried by field_three holding exactly the string LOCKED; any
            // other value, including null, copies as unlocked.
            boolean locked = Intrinsics.areEqual(autofitTextView.getField_three(), "LOCKED");
            // Both INVISIBLE and GONE copy as not visible.
            boolean visible = autofitTextView.getVisibility() == View.VISIBLE;
            String brandkitElement = autofitTextView.getBrandkitElement();
            boolean bold = autofitTextView.bold;
            boolean italic = autofitTextView.italic;
            boolean underline = autofitTextView.underline;
            int textBackgroundColor = autofitTextView.getTextBackgroundColor();
            String textGravity = autofitTextView.getTextGravity();
            float letterSpacing = autofitTextView.getLetterSpacing();
            float lineSpacing = autofitTextView.getLineSpacing();
            // Shadow colour and progress are boxed Integers, so a null value passes through to
            // addText unchanged.
            Integer textShadowColor = autofitTextView.getTextShadowColor();
            Integer textShadowProg = autofitTextView.getTextShadowProg();
            int[] gradientColor = autofitTextView.getGradientColor();
            // The int arrays are converted to lists to match addText's parameters; a null array
            // stays null.
            List gradientList = gradientColor == null ? null : kotlin.collections.ArraysKt.toList(gradientColor);
            int[] textBackgroundGradient = autofitTextView.getTextBackgroundGradient();
            // The trailing int is the bit mask of arguments that take their default value
            EditActivity.addText(activity, text, posX, posY, width, height, fontName, textColor, textAlpha, rotation, locked, visible, brandkitElement, bold, italic, underline, textBackgroundColor, textGravity, letterSpacing, lineSpacing, textShadowColor, textShadowProg, gradientList, textBackgroundGradient != null ? kotlin.collections.ArraysKt.toList(textBackgroundGradient) : null, autofitTextView.getBorderColor(), autofitTextView.getBorderStroke(), autofitTextView.getTextureUrl(), autofitTextView.getShadowDx(), autofitTextView.getShadowDy(), false, autofitTextView.getFixTextSize(), autofitTextView.contentData, false, -1879048192);
        }
    }

    public /* synthetic */ EditTextClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }
}
