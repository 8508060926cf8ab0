/*
 * Shows full details of the PricingPlan passed in the "pricing_plan" extra. If the extra is
 * missing, only the back button is wired and every text view keeps its layout default.
 */
package com.alvovan.adbanao.pro_upgrade.activity

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listeners.BaseImageActivity
import app.pro.listeners.FinishPlanDetailsListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.cooltechworks.views.WhatsAppTextView

class PlanFullDetailsActivity : BaseImageActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_full_details)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            FinishPlanDetailsListener(this)
        )
        val pricingPlan = intent.getParcelableExtra<PricingPlan>("pricing_plan")
        if (pricingPlan != null) {
            // Both amounts get a rupee prefix. The original price is struck through and is shown
            // only when discountText is non-null.
            findViewById<TextView>(R.id.priceTextView).text = "₹${pricingPlan.price}"
            findViewById<TextView>(R.id.discountedPriceTextView).text = "₹${pricingPlan.discountAmt}"
            findViewById<TextView>(R.id.priceTextView).paintFlags =
                findViewById<TextView>(R.id.priceTextView).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.planNameTextView).text = pricingPlan.planName
            findViewById<TextView>(R.id.validityTextView).text = pricingPlan.validity
            // A credit whose toInt() is 0 shows "Unlimited", and 50 shows "50". takeIf returns
            // null for nonzero values, so run falls back to the numeric text, and a null credit
            // leaves null text.
            findViewById<TextView>(R.id.imageCreditTextView).text =
                pricingPlan.credit?.takeIf { it.toInt() == 0 } ?. let {
                    "Unlimited"
                } ?: kotlin.run {
                    pricingPlan.credit?.toString()
                }

            findViewById<TextView>(R.id.priceTextView).visibility =
                if (pricingPlan.discountText == null) View.GONE else View.VISIBLE

            // fullDescription wins when it has content. Otherwise description is used, and if that
            // is null as well, toString() produces the text "null".
            if (pricingPlan.fullDescription.isNullOrEmpty()) {
                findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text =
                    pricingPlan.description.toString()
            } else {
                findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text =
                    pricingPlan.fullDescription.toString()
            }

        }
    }
}
