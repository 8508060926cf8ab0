/*
 * Handles a tap on the second pricing card. It highlights that card with a shadow and yellow
 * border, clears the first card's backgrounds, makes secondPlan the selected plan and asks
 * Redesign1ProActivity to show it, then shows or hides the bonus section.
 */
package app.pro.listeners2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.alvovan.adbanao.pro_upgrade.activity.Redesign1ProActivity
import com.adbanao.R
import com.cooltechworks.views.WhatsAppTextView
import app.glide.ImageLoader

/** Click listener that selects the second pricing plan card. */
class PlanCardClickListener(private val owner: RedesignProFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Drawables come from com.adbanao.R while view IDs come from com.alvovan.adbanao.R.
        owner.requireView()
            .findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearPricingPlan2)
            .setBackgroundResource(R.drawable.custom_shadow)
        owner.requireView()
            .findViewById<LinearLayout>(com.alvovan.adbanao.R.id.relativePro2)
            .setBackgroundResource(R.drawable.yellow_border_rect_pro)
        // A resource ID of 0 removes the first card's background.
        owner.requireView()
            .findViewById<LinearLayout>(com.alvovan.adbanao.R.id.linearProPlan1)
            .setBackgroundResource(0)
        owner.requireView()
            .findViewById<LinearLayout>(com.alvovan.adbanao.R.id.relativePro1)
            .setBackgroundResource(0)

        // secondPlan must be non-null or the !! on selectedPlan throws, and the host activity must
        // be a Redesign1ProActivity.
        owner.selectedPlan = owner.secondPlan
        (owner.activity as Redesign1ProActivity).showPlan(owner.selectedPlan!!)

        // The bonus section is only shown when the plan has a bonus message or image
        if (owner.secondPlan?.bonusMessage.isNullOrEmpty() &&
            owner.secondPlan?.bonusImage.isNullOrEmpty()
        ) {
            owner.requireView().findViewById<View>(com.alvovan.adbanao.R.id.freeBonus).visibility = View.GONE
        } else {
            // Either field alone shows the section, and a null image or message is still passed to
            // the loader and text view.
            owner.requireView().findViewById<View>(com.alvovan.adbanao.R.id.freeBonus).visibility = View.VISIBLE
            ImageLoader.with(owner)
                .loadString(owner.secondPlan?.bonusImage)
                .into(owner.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.bonousImageView))
            owner.requireView().findViewById<WhatsAppTextView>(com.alvovan.adbanao.R.id.txtBonusMessage).text =
                owner.secondPlan?.bonusMessage
        }
    }
}
