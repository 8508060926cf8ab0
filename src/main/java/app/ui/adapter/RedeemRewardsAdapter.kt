/*
 * Adapter that lists reward history rows. Each row has a message built from the reward type and a
 * display name, a reformatted date, and the amount with a rupee sign. The messages wrap names and
 * plans in asterisks for the WhatsAppTextView that shows them.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.model.RedeemRewardsModel
import com.adbanao.R
import com.cooltechworks.views.WhatsAppTextView
import kotlinx.android.synthetic.main.adapter_reddem_rewards.view.*

class RedeemRewardsAdapter(var rewards: List<RedeemRewardsModel>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = rewards.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        RedeemRewardsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_reddem_rewards, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val reward = rewards[position]
        val holder = holder as RedeemRewardsViewHolder
        // The display name falls back from userName to mobileNumber to emailId. If all three are
        // null, it is null and the message shows the text null.
        val userName = if (reward.userName != null) {
            reward.userName
        } else {
            if (reward.mobileNumber != null) {
                reward.mobileNumber
            } else {
                reward.emailId
            }
        }
        when {
            reward.type == "PLAN_PURCHASE" -> {
                holder.messageView.text =
                    "*${userName}* has purchased *${reward.plan_name}* Plan"
            }
            reward.type == "REFER" -> {
                holder.messageView.text = "App Installed by *${userName}*"
            }
            else -> {
                holder.messageView.text = "Credit redeemed for *${reward.plan_name}*"
            }
        }
        // The raw date goes through FileDownloader.parseDate and then formatDate before it is
        // displayed.
        holder.dateView.text = FileDownloader.formatDate(FileDownloader.parseDate(reward.date))
        holder.amountView.text = "₹ ${reward.amount}"

    }

    private class RedeemRewardsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val amountView: TextView = itemView.txt_price
        val dateView: TextView = itemView.dateTextView
        val messageView: WhatsAppTextView = itemView.txt_redeem_rewards
    }
}
