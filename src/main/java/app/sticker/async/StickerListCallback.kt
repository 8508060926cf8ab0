/*
 * Handles the sticker list response. Mode 1 replaces the activity's templates and updates the
 * empty text and add button; any other mode appends. The whole list is then shuffled and shown in
 * a three-column grid, creating StickerAdapter on first use and refreshing it afterwards. For a
 * category that isn't free, a guide tooltip is shown once, guarded by a stored boolean pref.
 * Errors hide the loader and show a retry snackbar.
 */
package app.sticker.async

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.sticker.ui.adapter.StickerAdapter
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.airbnb.lottie.LottieAnimationView
import java.util.Collections

class StickerListCallback(private val activity: WhatsappStickerAllActivity,
                          private val mode: Int)
    : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {

    override fun onSuccess(result: SuperResponse<List<SortTemplateModel>>?) {
        result?.response?.let {
            val stickerList = it as List<SortTemplateModel>?
            stickerList?.let {
                // Mode 1 is a fresh load: an empty response shows the no-sticker text, and
                // templates is cleared before the new items are added.
                if (mode == 1) {
                    activity.findViewById<TextView>(R.id.noStickerFound).visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                    // A free category with no stickers hides the add button that
                    // CategorySelectedHandler showed; category must be non-null here.
                    if (activity.category!!.isFree == 1 && it.isEmpty()) {
                        activity.findViewById<LinearLayout>(R.id.btnAddToWapp).visibility = View.GONE
                    }
                    activity.templates.clear()

                }
                activity.findViewById<LottieAnimationView>(
                    R.id.loader).visibility = View.GONE
                activity.templates.addAll(it)
                // The shuffle covers the whole list, so when appending, earlier items are
                // reordered as well and the order changes on every response.
                Collections.shuffle(activity.templates)

                it.size
                // The adapter is created once and stored on the activity; later responses reuse
                // it, updating readOnly and calling notifyDataSetChanged.
                if (activity.stickerAdapter == null) {
                    val layoutManager = GridLayoutManager(activity, 3)
                    activity.stickerAdapter = StickerAdapter(activity.templates, activity.category?.isFree  ==  1, TemplateSelectHandler(activity))
                    activity.findViewById<RecyclerView>(R.id.recyclerWappAllSticker)
                        .layoutManager = layoutManager
                    activity.findViewById<RecyclerView>(R.id.recyclerWappAllSticker).adapter = activity.stickerAdapter
                } else {
                    // readOnly follows the current category on each refresh: isFree 1 gives true,
                    // any other value or a null category gives false.
                    activity.stickerAdapter?.readOnly = activity.category?.isFree  ==  1
                    activity.stickerAdapter?.notifyDataSetChanged()
                }

                // The tooltip appears only for categories that aren't free and only while the pref
                // is false; the pref is set to true before showing, so it appears once.
                if (activity.category?.isFree != 1 && !AppUtils.getBooleanPref(com.adbanao.R.string.app_name,
                        AppUtils.requireAppContext("whatsapp_sticker_edit_tooltip", "key"),
                        0,
                        "whatsapp_sticker_edit_tooltip",
                        false)) {

                    AppUtils.putBooleanPref(com.adbanao.R.string.app_name,
                        AppUtils.requireAppContext("whatsapp_sticker_edit_tooltip", "key"),
                        0,
                        "whatsapp_sticker_edit_tooltip",
                        true)

                    // Show the edit hint once, anchored on the tooltip view
                    val gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
                    val anchorView = activity.findViewById<View>(R.id.tooltipsView)
                    val color = ContextCompat.getColor(activity, com.adbanao.R.color.colorAccent)
                    val dismissMode = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
                    val listener = NoOpItemListener()
                    // The guide anchors on tooltipsView, is dismissed by tapping that view, and
                    // picks its side automatically.
                    val tooltip = smartdevelop.ir.eram.showcaseviewlib.GuideView(activity, anchorView, null)
                    tooltip.gravity = gravity
                    tooltip.dismissType = dismissMode
                    val density = activity.resources.displayMetrics.density
                    tooltip.setTitle("Click to Edit sticker")
                    tooltip.setContentText("Customize the sticker with you brand details")
                    tooltip.guideListener = listener
                    // getColor gives 0 only for a fully transparent color; then the guide keeps
                    // its own default colors.
                    if (color != 0) {
                        tooltip.indicatorColor = color
                        tooltip.setBackgroundColor(color)
                    }
                    // Shown as a single step, so back and skip are hidden and next reads Done.
                    val messageView = tooltip.messageView
                    messageView.stepText.setText("1/1")
                    messageView.backButton.visibility = View.GONE
                    messageView.nextButton.setText("Done")
                    messageView.skipButton.visibility = View.GONE
                    tooltip.show()
                }
            }
        }
    }

    /**
     * Both error paths only hide the loader and show the retry snackbar; templates and adapter are
     * left unchanged.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
            activity.getString(com.adbanao.R.string.try_again))
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(
            R.id.loader).visibility = View.GONE
        showSnackbar(activity.findViewById<ConstraintLayout>(R.id.constraintWappSticker),
            activity.getString(com.adbanao.R.string.try_again))
    }
}
