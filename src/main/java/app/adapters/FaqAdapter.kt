/*
 * Shows a list of FAQ entries as an accordion in which at most one answer is open at a time.
 * expandedIndex holds the open row, or -1 when none is open. Each bind reads it to choose the
 * answer's visibility and the minus or plus icon. A tap rewrites it and rebinds every row, so the
 * old row closes as the new one opens.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.FaqCategory
import com.adbanao.R

class FaqAdapter(faqList: List<FaqCategory.Faq>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Plain var with no setter, so assigning a new list does not refresh the view by itself; a
     * data-set change notification must follow.
     */
    var faqs: List<FaqCategory.Faq> = faqList
    /**
     * Starts at 0, so the first FAQ is shown open on first display.
     */
    @JvmField var expandedIndex = 0

    override fun getItemCount() = faqs.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FaqViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_faq_pro, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val faqViewHolder = viewHolder as FaqViewHolder
        val currentFaq = faqs[position]
        faqViewHolder.questionView.text = currentFaq.question
        faqViewHolder.answerView.text = currentFaq.answer

        faqViewHolder.answerView.visibility =
            if (expandedIndex == position) View.VISIBLE else View.GONE

        faqViewHolder.arrowView.setImageResource(
            if (expandedIndex == position) R.drawable.ic_minus else R.drawable.ic_add_thin
        )

        faqViewHolder.itemView.setOnClickListener {
            // Tapping the open row sets -1 and closes every answer; tapping any other row opens it
            // instead. The full rebind that follows also refreshes the position captured by every
            // row's listener.
            expandedIndex = if (expandedIndex == position) -1 else position
            notifyDataSetChanged()
        }
    }

    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val questionView: TextView = itemView.findViewById(R.id.questionTextView)
        val questionContainer: View = itemView.findViewById(R.id.questionView)
        @JvmField val answerView: TextView = itemView.findViewById(R.id.answerTextView)
        @JvmField val arrowView: ImageView = itemView.findViewById(R.id.arrowImageView)
    }
}
