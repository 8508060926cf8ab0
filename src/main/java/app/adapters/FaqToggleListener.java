/*
 * Click handler for one FAQ row. It marks the row as the adapter's expanded item, asks for a full
 * rebind, flips the item's open flag, and then updates this holder's answer and arrow directly.
 * The adapter's expandedIndex is shared state that every row reads when it is bound.
 */
package app.adapters;

import android.view.View;

import com.alvovan.adbanao.model.FaqCategory;
import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class FaqToggleListener implements View.OnClickListener {
    public final FaqAdapter adapter;

    public final int position;
    public final FaqCategory.Faq faq;
    public final FaqAdapter.FaqViewHolder viewHolder;

    public FaqToggleListener(FaqAdapter faqAdapter, int position, FaqCategory.Faq faq, FaqAdapter.FaqViewHolder faqViewHolder) {
        this.adapter = faqAdapter;
        this.position = position;
        this.faq = faq;
        this.viewHolder = faqViewHolder;
    }

    @Override
    public final void onClick(View view) {
        FaqAdapter faqAdapter = this.adapter;
        int position = this.position;
        FaqCategory.Faq faq = this.faq;
        FaqAdapter.FaqViewHolder faqViewHolder = this.viewHolder;
        Intrinsics.checkNotNullParameter(faqAdapter, "this$0");
        Intrinsics.checkNotNullParameter(faq, "$faq");
        Intrinsics.checkNotNullParameter(faqViewHolder, "$viewHolder");
        faqAdapter.expandedIndex = position;
        faqAdapter.notifyDataSetChanged();
        faq.setOpen(!faq.isOpen());
        // expandedIndex was just set to position, so the answer is made visible here. The arrow
        // follows the flipped open flag instead: a closed item becomes open and shows the minus
        // icon, and an open one gets the add icon.
        faqViewHolder.answerView.setVisibility(faqAdapter.expandedIndex == position ? View.VISIBLE : View.GONE);
        faqViewHolder.arrowView.setImageResource(faq.isOpen() ? R.drawable.ic_minus : R.drawable.ic_add_thin);
    }
}
