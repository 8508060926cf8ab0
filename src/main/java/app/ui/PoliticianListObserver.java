package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.model.PoliticianModel;
import com.adbanao.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.api.tasks.PoliticianViewModel;
import app.ui.adapter.PoliticianAdapter2;
import u.v.c.k_2;

/**
 * Rebuilds the politician list on each emission: it marks followed entries, shows a one-time
 * tooltip and sets a new adapter.
 */
public final class PoliticianListObserver implements m.v.a0_2 {
    public final CategoriesBrandsFragment fragment;

    public PoliticianListObserver(CategoriesBrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final CategoriesBrandsFragment fragment = this.fragment;
        ArrayList<PoliticianModel> it = (ArrayList<PoliticianModel>) obj;
        int i2 = CategoriesBrandsFragment.defaultIndex;
        k_2.f(fragment, "this$0");
        // An entry is marked followed only if its id matches one in filteredPoliticians. The cost
        // is list size times filtered size, so 50 × 20 means up to 1000 comparisons.
        for (PoliticianModel politicianModel : it) {
            politicianModel.setFollow(false);
            PoliticianViewModel politicianViewModel = fragment.viewModel;
            // viewModel must be set before the first emission, or this throws.
            if (politicianViewModel == null) {
                k_2.m("viewModel");
                throw null;
            }
            // filteredPoliticians is expected to already hold a list here.
            Object value = politicianViewModel.filteredPoliticians.d();
            k_2.c(value);
            Iterator it2 = ((ArrayList) value).iterator();
            while (it2.hasNext()) {
                PoliticianModel politician = (PoliticianModel) it2.next();
                if (k_2.a(politicianModel.getId(), politician.getId())) {
                    politicianModel.setFollow(true);
                    break;
                }
                // Resetting on each mismatch is harmless, because a match sets true and leaves the
                // loop at once.
                politicianModel.setFollow(false);
            }
        }
        // The follow tooltip is shown only once
        if (!o.d.c.a.a.g0(R.string.app_name, o.d.c.a.a.R("politician_tooltips_show", "key"), 0, "politician_tooltips_show", false)) {
            // The flag is written before the tooltip is built, so a failure while showing it still
            // counts as shown.
            o.d.c.a.a.q(R.string.app_name, o.d.c.a.a.R("politician_tooltips_show", "key"), 0, "politician_tooltips_show", true);
            final Context requireContext = fragment.requireContext();
            b0.a.a.a.h.b tooltipPosition = b0.a.a.a.h.b.auto;
            final View view = fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.followPoliticianTooltipsView);
            int color = m.k.b.a.getColor(fragment.requireContext(), R.color.colorAccent);
            b0.a.a.a.h.a targetView = b0.a.a.a.h.a.targetView;
            NoOpViewListener tooltipListener = new NoOpViewListener();
            b0.a.a.a.g sliddingTooltip = new b0.a.a.a.g(requireContext, view, null);
            sliddingTooltip.D = tooltipPosition;
            sliddingTooltip.E = targetView;
            float f2 = requireContext.getResources().getDisplayMetrics().density;
            sliddingTooltip.setTitle("Follow your Leader and get latest updates from them");
            sliddingTooltip.setContentText("");
            sliddingTooltip.C = tooltipListener;
            // A zero color keeps the tooltip's default background.
            if (color != 0) {
                sliddingTooltip.G = color;
                sliddingTooltip.setBackgroundColor(color);
            }
            b0.a.a.a.a tooltipViews = sliddingTooltip.F;
            // This is a single-step tooltip: the step text is "1/1", two views are hidden and the
            // button reads "Done".
            tooltipViews.e.setText("1/1");
            tooltipViews.g.setVisibility(View.GONE);
            tooltipViews.h.setText("Done");
            tooltipViews.f.setVisibility(View.GONE);
            sliddingTooltip.e();
        }
        ((TextView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.noDataFound)).setVisibility(it.isEmpty() ? View.VISIBLE : View.GONE);
        k_2.e(it, "it");
        PoliticianClickAction clickAction = new PoliticianClickAction(fragment);
        PoliticianShareLambda shareLambda = new PoliticianShareLambda(fragment);
        PoliticianSelectHandler selectHandler = new PoliticianSelectHandler(fragment);
        // A new adapter and new handlers are created on every emission.
        fragment.adapter = new PoliticianAdapter2(it, clickAction, shareLambda, selectHandler);
        ((RecyclerView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.recycler_brands)).setAdapter(fragment.adapter);
    }
}
