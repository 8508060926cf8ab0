/*
 * Shows one pricing plan's details and starts payment when the purchase button is tapped.
 * onCreateView only inflates the layout; onViewCreated reads the plan from the "plan_item"
 * argument and fills the name, description, suited-for section and prices. A tap passes the plan
 * and its discount amount to paymentListener, which is shared by every instance and must be set
 * before the tap, or the tap does nothing.
 */
package com.alvovan.adbanao.fragment

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.PricingPlan
import com.cooltechworks.views.WhatsAppTextView

class ProPlanDetails : Fragment() {

    var selectedPlan: PricingPlan? = null
    var currentPlan: PricingPlan? = null
    /**
     * Copied from the plan's discountAmt in onViewCreated; this is the amount sent to the
     * listener.
     */
    var discountAmount: Int = 0

    interface IpaymentStart {
        fun onPaymentFlowStart(selectedPlan: PricingPlan, amount: Int)
    }

   companion object {
        /**
         * Lives in the companion, so setting it once serves every instance of this fragment.
         */
        var paymentListener: IpaymentStart? = null
   }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val planDetailsFrag: View =
            inflater.inflate(
                R.layout.upgrade_plan_details_page,
                container, false
            )
        return planDetailsFrag
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            selectedPlan = it.getParcelable<Parcelable>("plan_item")!! as PricingPlan
        }
        currentPlan = selectedPlan
        // Needs arguments holding "plan_item"; if they are missing, currentPlan is null and the !!
        // throws.
        discountAmount = currentPlan?.discountAmt!!

        view.findViewById<TextView>(R.id.textPlanName).text = selectedPlan?.planName

        // Prefers fullDescription and falls back to the short description when it is null or
        // empty.
        if( !selectedPlan?.fullDescription.isNullOrEmpty()) {
            view.findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text = selectedPlan?.fullDescription.toString()
        } else {
            view.findViewById<WhatsAppTextView>(R.id.txtPlanDetails).text = selectedPlan?.description.toString()
        }
        // Hides the whole suited-for block, not just its text, when suitedFor is empty.
        if(! selectedPlan?.suitedFor.isNullOrEmpty()) {
            view.findViewById<LinearLayout>(R.id.linearPlanDetails).visibility = View.VISIBLE
            view.findViewById<WhatsAppTextView>(R.id.textViewBestDetails).text = selectedPlan?.suitedFor.toString()
        } else {
            view.findViewById<LinearLayout>(R.id.linearPlanDetails).visibility = View.GONE
        }

        // The OR keeps the existing paint flags and adds strike-through.
        view.findViewById<TextView>(R.id.txtOriginalPrice).paintFlags =
                    (view.findViewById<TextView>(R.id.txtOriginalPrice).paintFlags or
                            STRIKE_THRU_TEXT_FLAG)
        view.findViewById<TextView>(R.id.txtOriginalPrice).text = "INR ".plus(selectedPlan?.price)
        view.findViewById<TextView>(R.id.txtPricePer).text = "/".plus(selectedPlan?.validity)
        // With no discount text, only the plain price shows, without the "INR " prefix. Otherwise,
        // for price 499 and discountAmt 399, a struck-out "INR 499" appears beside "INR 399".
        if(selectedPlan?.discountText.isNullOrEmpty()) {
            view.findViewById<TextView>(R.id.txtAppliedDiscountPrice).text = selectedPlan?.price.toString()
          view.findViewById<TextView>(R.id.txtOriginalPrice).visibility = View.GONE
        } else {
            //show discount
            view.findViewById<TextView>(R.id.txtOriginalPrice).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.txtAppliedDiscountPrice).text = "INR ".plus(selectedPlan?.discountAmt)
        }

        view.findViewById<TextView>(R.id.buttonPurchasePlan).setOnClickListener {
            paymentListener?.onPaymentFlowStart(selectedPlan!!, discountAmount)
        }
    }
}
