/*
 * Shows one pricing plan passed in the fragment arguments under "plan_item". Once the view exists,
 * onViewCreated copies the plan into planItem and currentPlan, and stores the amount to charge in
 * payableAmount. It then fills the name, description, suitability and price views. Finally it
 * hands this fragment to the purchase button and GST checkbox listener objects. The payment-start
 * callback lives in the companion object, so every instance shares one listener.
 */
package com.alvovan.adbanao.pro_upgrade.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.pro.listeners2.GstCheckedListener
import app.pro.listeners2.PurchaseClickListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.cooltechworks.views.WhatsAppTextView

class ProPlanDetails : Fragment() {
    companion object {
        /**
         * Static slot shared by all instances; an implementation receives the chosen plan and an
         * integer amount.
         */
        @JvmField var paymentStartListener: IpaymentStart? = null
    }

    @JvmField var planItem: PricingPlan? = null
    @JvmField var currentPlan: PricingPlan? = null
    /**
     * Set to discountAmt when the plan has one, otherwise to price; e.g. price 999 with
     * discountAmt 799 gives 799.
     */
    @JvmField var payableAmount = 0

    var pendingPlanKey: String? = null
    var pendingPlanTitle: String? = null
    var pendingPlanNote: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.upgrade_plan_details_page, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments must carry a non-null "plan_item". When discountAmt is null, that plan
        // also needs a non-null price, because the !! below throws otherwise.
        arguments?.let {
            planItem = it.getParcelable("plan_item")!!
        }
        currentPlan = planItem
        if (planItem?.discountAmt != null) {
            payableAmount = currentPlan?.discountAmt!!
        } else {
            payableAmount = currentPlan?.price!!
        }
        requireView().findViewById<TextView>(R.id.textPlanName).text = planItem?.planName
        // Prefers the full description and falls back to the short description when it is null or
        // empty.
        if (!planItem?.fullDescription.isNullOrEmpty()) {
            requireView().findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text =
                planItem?.fullDescription.toString()
        } else {
            requireView().findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text =
                planItem?.description.toString()
        }
        // The whole "suited for" section is hidden, not just blanked, when there is no text for
        // it.
        if (!planItem?.suitedFor.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.linearPlanDetails).visibility =
                LinearLayout.VISIBLE
            requireView().findViewById<WhatsAppTextView>(R.id.textViewBestDetails).text =
                planItem?.suitedFor.toString()
        } else {
            requireView().findViewById<LinearLayout>(R.id.linearPlanDetails).visibility =
                LinearLayout.GONE
        }

        // OR-ing keeps any existing paint flags and adds the strikethrough.
        requireView().findViewById<TextView>(R.id.txtOriginalPrice).paintFlags =
            requireView().findViewById<TextView>(R.id.txtOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.txtOriginalPrice).text = "INR " + planItem?.price

        requireView().findViewById<TextView>(R.id.txtPricePer).text = "/" + planItem?.validity

        // With no discount text, the plain price appears without the "INR " prefix and the
        // struck-out original is hidden. Otherwise both the original and the discounted price are
        // shown.
        if (planItem?.discountText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.txtAppliedDiscountPrice).text =
                planItem?.price.toString()
            requireView().findViewById<TextView>(R.id.txtOriginalPrice).visibility =
                TextView.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txtOriginalPrice).visibility =
                TextView.VISIBLE
            requireView().findViewById<TextView>(R.id.txtAppliedDiscountPrice).text =
                "INR " + planItem?.discountAmt

        }

        // The listener gets this fragment rather than a plan or amount.
        requireView().findViewById<TextView>(R.id.buttonPurchasePlan)
            .setOnClickListener(PurchaseClickListener(this))
        // Only the "monthly_plan" key hides the GST checkbox; its listener is still attached
        // below.
        if (planItem!!.keyId == "monthly_plan") {
            requireView().findViewById<CheckBox>(R.id.useGstInvoice).visibility = CheckBox.GONE
        }

        requireView().findViewById<CheckBox>(R.id.useGstInvoice)
            .setOnCheckedChangeListener(GstCheckedListener(this))

    }

    interface IpaymentStart {
        fun onPaymentFlowStart(selectedPlan: PricingPlan?, amount: Int)
    }
}
