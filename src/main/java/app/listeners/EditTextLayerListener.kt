/*
 * Previews a text style picked in TextThemeFragment on the text layer being edited in
 * EditActivity, and rebuilds the layer from saved properties when the picker is dismissed. Each
 * preview removes the current autoFitTextView from the txt_stkr_rel container and builds a
 * replacement through activity.createTextView. The replacement keeps the old text, position and
 * size but takes its styling from the chosen model. The styling in effect before the first preview
 * is carried forward in textMetaData on every replacement view. onDismissed rebuilds from that
 * snapshot and then clears it, so onTextSelected must have run at least once before it.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.TemplateTextModel
import app.ui.dialog.TextThemeFragment

class EditTextLayerListener(private val activity: EditActivity) : TextThemeFragment.TextSelectionListener {
    override fun onTextSelected(textModel: TemplateTextModel) {
        // Keep the layer's current properties so they can be restored when the selection is dismissed
        val oldTextMetaData = if(activity.autoFitTextView!!.textMetaData == null) {
            // Built only when no snapshot exists yet, that is on the first preview; later previews
            // reuse the existing textMetaData, so the restore point stays the pre-preview state.
            // Position and size are divided by canvasWidth and canvasHeight here, while
            // createTextView below receives the undivided values. The Int colour widened to Long
            // round-trips through toInt, e.g. -65536 stays -65536. Lock state is read from
            // field_three equalling "LOCKED", and bold is kept as style "bold" or null.
            TemplateTextModel(
                layer_position = 0,
                positionX = (activity.autoFitTextView!!.getLayerInfo(true).x / activity.canvasWidth),
                positionY = (activity.autoFitTextView!!.getLayerInfo(true).y  / activity.canvasHeight),
                width = (activity.autoFitTextView!!.getLayerInfo(true).width  / activity.canvasWidth),
                height = (activity.autoFitTextView!!.getLayerInfo(true).height / activity.canvasHeight),
                text = activity.autoFitTextView!!.text,
                brand_element = activity.autoFitTextView!!.brandkitElement,
                textColor = activity.autoFitTextView!!.textColor.toLong(),
                textAlph = activity.autoFitTextView!!.textAlpha,
                roation = activity.autoFitTextView!!.rotation,
                font = activity.autoFitTextView!!.fontName,
                null,
                islayerLock = activity.autoFitTextView!!.field_three == "LOCKED",
                islayervisible = activity.autoFitTextView!!.visibility == View.VISIBLE,
                activity.autoFitTextView!!.italic,
                activity.autoFitTextView!!.underline,
                style = if (activity.autoFitTextView!!.bold) "bold" else null,
                textAlignment = activity.autoFitTextView!!.textGravity,
                textBackground = activity.autoFitTextView!!.textBackgroundColor,
                letterSpacing = activity.autoFitTextView!!.letterSpacing,
                lineSpacing = activity.autoFitTextView!!.lineSpacing,
                shadowColor = activity.autoFitTextView!!.textShadowColor,
                shadowProgress = activity.autoFitTextView!!.textShadowProg,
                gradientTextColor = activity.autoFitTextView!!.gradientColor?.toList(),
                gradientBgColor = activity.autoFitTextView!!.textBackgroundGradient?.toList(),
                borderColor = activity.autoFitTextView!!.borderColor,
                borderStroke = activity.autoFitTextView!!.borderStroke,
                textureUrl = activity.autoFitTextView!!.textureUrl,
                shadowDx = activity.autoFitTextView!!.shadowDx,
                shadowDy = activity.autoFitTextView!!.shadowDy,
                textSize = activity.autoFitTextView!!.fixTextSize
            )
        } else
            activity.autoFitTextView!!.textMetaData
        // The old view is detached first, but activity.autoFitTextView still points at it while
        // createTextView's arguments are evaluated, so text and getLayerInfo(true) geometry come
        // from the old layer before the property is reassigned.
        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).removeView(activity.autoFitTextView)
        // A null textColor in the chosen model falls back to 0, and bold is derived from style ==
        // "bold", the same encoding the snapshot uses.
        activity.autoFitTextView = activity.createTextView(
            activity.autoFitTextView!!.text,
            activity.autoFitTextView!!.getLayerInfo(true).x,
            activity.autoFitTextView!!.getLayerInfo(true).y,
            activity.autoFitTextView!!.getLayerInfo(true).width,
            activity.autoFitTextView!!.getLayerInfo(true).height,
            textModel.font,
            textModel.textColor?.toInt() ?: 0,
            textModel.textAlph,
            textModel.roation,
            textModel.islayerLock,
            textModel.islayervisible,
            textModel.brand_element,
            textModel.style == "bold",
            textModel.isItalic,
            textModel.isunderline,
            textModel.textBackground,
            textModel.textAlignment,
            textModel.letterSpacing,
            textModel.lineSpacing,
            textModel.shadowColor,
            textModel.shadowProgress,
            textModel.gradientTextColor,
            textModel.gradientBgColor,
            textModel.borderColor,
            textModel.borderStroke,
            textModel.textureUrl,
            textModel.shadowDx,
            textModel.shadowDy,
            activity.autoFitTextView!!.isTextAddedByAdmin
        )
        // Without this the new view would carry no metadata, so the next onTextSelected would
        // snapshot the previewed style instead of the original, and onDismissed would fail on its
        // !!.
        activity.autoFitTextView!!.textMetaData = oldTextMetaData
    }

    /**
     * Needs the snapshot set by onTextSelected: a null textMetaData throws NullPointerException on
     * the !! below, as does a snapshot whose textColor is null.
     */
    override fun onDismissed() {
        activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).removeView(activity.autoFitTextView)
        // Read after removeView, while autoFitTextView still refers to the removed view, so the
        // snapshot and geometry both come from the last preview.
        val oldTextProperties = activity.autoFitTextView!!.textMetaData!!
        activity.autoFitTextView = activity.createTextView(
            activity.autoFitTextView!!.text,
            activity.autoFitTextView!!.getLayerInfo(true).x,
            activity.autoFitTextView!!.getLayerInfo(true).y,
            activity.autoFitTextView!!.getLayerInfo(true).width,
            activity.autoFitTextView!!.getLayerInfo(true).height,
            oldTextProperties.font,
            oldTextProperties.textColor?.toInt()!!,
            oldTextProperties.textAlph,
            oldTextProperties.roation,
            oldTextProperties.islayerLock,
            oldTextProperties.islayervisible,
            oldTextProperties.brand_element,
            oldTextProperties.style == "bold",
            oldTextProperties.isItalic,
            oldTextProperties.isunderline,
            oldTextProperties.textBackground,
            oldTextProperties.textAlignment,
            oldTextProperties.letterSpacing,
            oldTextProperties.lineSpacing,
            oldTextProperties.shadowColor,
            oldTextProperties.shadowProgress,
            oldTextProperties.gradientTextColor,
            oldTextProperties.gradientBgColor,
            oldTextProperties.borderColor,
            oldTextProperties.borderStroke,
            oldTextProperties.textureUrl,
            oldTextProperties.shadowDx,
            oldTextProperties.shadowDy
        )
        // Clearing the snapshot makes the next onTextSelected capture the restored view's
        // properties as a fresh restore point.
        activity.autoFitTextView!!.textMetaData = null
    }

}
