/*
 * Observer of the FAQ list for the pro screen. An empty list hides both the FAQ heading and its
 * RecyclerView. A non-empty list shows both and installs a new FaqAdapter built over that list.
 */
package app.pro.listeners2;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;

import java.util.List;

import app.adapters.FaqAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FaqListObserver implements Observer {
    public final RedesignProFragment fragment;

    public FaqListObserver(RedesignProFragment redesignProFragment) {
        this.fragment = redesignProFragment;
    }

    @Override
    public final void onChanged(Object value) {
        RedesignProFragment redesignProFragment = this.fragment;
        // The value is cast to List without a check, so a null emission fails at isEmpty.
        List faqs = (List) value;
        Intrinsics.checkNotNullParameter(redesignProFragment, "this$0");
        if (faqs.isEmpty()) {
            ((TextView) redesignProFragment._$_findCachedViewById(R.id.faqTextView)).setVisibility(View.GONE);
            ((RecyclerView) redesignProFragment._$_findCachedViewById(R.id.recyclerProFaq)).setVisibility(View.GONE);
            // Returning early means the empty case never calls setAdapter, so an adapter set
            // earlier stays attached but hidden.
            return;
        }
        ((TextView) redesignProFragment._$_findCachedViewById(R.id.faqTextView)).setVisibility(View.VISIBLE);
        ((RecyclerView) redesignProFragment._$_findCachedViewById(R.id.recyclerProFaq)).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) redesignProFragment._$_findCachedViewById(R.id.recyclerProFaq);
        Intrinsics.checkNotNullExpressionValue(faqs, "it");
        // A new adapter is built on every non-empty emission and replaces the previous one.
        recyclerView.setAdapter(new FaqAdapter(faqs));
    }
}
