/*
 * Lists a user's subscription purchases, one row per SubscribePlan, with plan name, description
 * and creation time. Each row's pricing comes from matching userPlan against keyId in
 * allPlanPricingInfo. The exception is "custom_plan", for which a PricingPlan is built from the
 * user's credit. When neither gives a plan, the row shows fixed trial-plan text.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.PricingPlan
import com.alvovan.adbanao.model.SubscribePlan
import com.adbanao.R
import java.util.Calendar

class PurchaseHistoryAdapter( val userSubscribedPlan: List<SubscribePlan>,
                              val allPlanPricingInfo:List<PricingPlan>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // ViewHolder
    class PurchaseHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val planNameTextView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.planNameTextView)
        val planDescriptionTextView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.planDescription)
        val purchaseDateTextView: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.purchaseOn)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PurchaseHistoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_purchase_history, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PurchaseHistoryViewHolder
        val subscribePlan = userSubscribedPlan[position]
        // find returns the first PricingPlan whose keyId equals userPlan, or null when none
        // matches.
        val planPricingInfo = allPlanPricingInfo.find { it.keyId == subscribePlan.userPlan }
        // userCredit must be non-null here or the !! throws. The fifth argument is the credit
        // times 20 (5 credits give 100), and the sixth is the credit itself.
        val pricingInfo = if (subscribePlan.userPlan=="custom_plan"){
            PricingPlan(
                999,
                "Custom Plan",
                "custom_plan",
                "1 Month",
                subscribePlan.userCredit!! *20,
                subscribePlan.userCredit!!,
                0,
                "",
                0,
                1,
                "",
                0,
                1,
                "",
                "",
                "",
                0,
                0,
                null, null, null, null, null, null, null, null, null, null, null
            )
        }else{
            planPricingInfo
        }
        // With no pricing the row gets the fixed trial name and description. The purchase date is
        // still set below.
        if (pricingInfo==null) { viewHolder.planNameTextView.text ="Social Media Branding Trial Plan"
            viewHolder.planDescriptionTextView.text =
                "Create Your Ad Designs In Single Click\n20 Downloads, Shares, Saves"
        }
        else{
            // A credit of 0 is shown as "Unlimited". For example, credit 50 with validity "1
            // Month" reads "50 Downloads, Shares, Saves for 1 Month".
            val totalCredits = when (pricingInfo.credit) {
                0 -> "Unlimited"
                else -> "${pricingInfo.credit}"
            }
            viewHolder.planNameTextView.text=pricingInfo.planName
            // The custom plan gets a fixed description, so its computed totalCredits is not shown.
            if (subscribePlan.userPlan == "custom_plan"){
                viewHolder.planDescriptionTextView.text="Limited Downloads & Shares for Limited period"
            }else{
                viewHolder.planDescriptionTextView.text= buildString {
                    append("Create Your Ad Designs In Single Click\n")
                    append(totalCredits)
                    append(" Downloads, Shares, Saves for ")
                    append(pricingInfo.validity)
                }
            }

            val date = FileDownloader.parseDate(subscribePlan.createdAt)
            val calendar = Calendar.getInstance()
            calendar.time = date

        }
        // The raw createdAt string is shown for every row, trial rows included.
        viewHolder.purchaseDateTextView.text=subscribePlan.createdAt
    }




    override fun getItemCount(): Int = userSubscribedPlan.size
}
