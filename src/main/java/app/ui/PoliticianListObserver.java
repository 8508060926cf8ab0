/*
 * Observes the politician list and renders it. Each politician is marked followed when its id
 * appears in the view model's filteredPoliticians list, and a one-time guide tooltip is shown over
 * the follow view. The no-data text follows whether the list is empty. Each change builds a new
 * PoliticianAdapter2 with click, share and select handlers, stores it on the fragment in place of
 * any earlier one and sets it on the recycler.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class PoliticianListObserver implements androidx.lifecycle.Observer {
    public final CategoriesBrandsFragment fragment;

    public PoliticianListObserver(CategoriesBrandsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        final CategoriesBrandsFragment fragment = this.fragment;
        // The observed value must be an ArrayList of PoliticianModel. The objects are changed in
        // place, so the same instances the observer received carry the follow flag.
        ArrayList<PoliticianModel> it = (ArrayList<PoliticianModel>) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        for (PoliticianModel politicianModel : it) {
            politicianModel.setFollow(false);
            PoliticianViewModel politicianViewModel = fragment.viewModel;
            // Throws if the fragment's viewModel has not been set before the list is observed.
            if (politicianViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // filteredPoliticians must already hold a non-null list, otherwise checkNotNull
            // throws.
            Object value = politicianViewModel.filteredPoliticians.getValue();
            Intrinsics.checkNotNull(value);
            Iterator it2 = ((ArrayList) value).iterator();
            // A linear scan runs for each politician, so the cost grows with the product of both
            // list sizes. Example: ids 3 and 5 checked against a filteredPoliticians list holding
            // only 5 leave 3 unfollowed and mark 5 followed. An empty list leaves every flag false
            // from the reset above.
            while (it2.hasNext()) {
                PoliticianModel politician = (PoliticianModel) it2.next();
                // Ids are compared with null-aware equality, so two null ids count as a match.
                if (Intrinsics.areEqual(politicianModel.getId(), politician.getId())) {
                    politicianModel.setFollow(true);
                    break;
                }
                politicianModel.setFollow(false);
            }
        }
        // The follow tooltip is shown only once
        if (!com.alvovan.adbanao.app.AppController.getInstance().getAppContext().getSharedPreferences(com.alvovan.adbanao.app.AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).getBoolean("politician_tooltips_show", false)) {
            // The flag is written before the guide is built, so the guide is tried at most once
            // while the preference is kept, even if showing it fails.
            com.alvovan.adbanao.app.AppController.getInstance().getAppContext().getSharedPreferences(com.alvovan.adbanao.app.AppController.getInstance().getAppContext().getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("politician_tooltips_show", true).apply();
            final Context requireContext = fragment.requireContext();
            smartdevelop.ir.eram.showcaseviewlib.config.Gravity tooltipPosition = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto;
            final View view = fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.followPoliticianTooltipsView);
            int color = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent);
            smartdevelop.ir.eram.showcaseviewlib.config.DismissType targetView = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView;
            NoOpViewListener tooltipListener = new NoOpViewListener();
            smartdevelop.ir.eram.showcaseviewlib.GuideView sliddingTooltip = new smartdevelop.ir.eram.showcaseviewlib.GuideView(requireContext, view, null);
            sliddingTooltip.gravity = tooltipPosition;
            sliddingTooltip.dismissType = targetView;
            float density = requireContext.getResources().getDisplayMetrics().density;
            sliddingTooltip.setTitle("Follow your Leader and get latest updates from them");
            sliddingTooltip.setContentText("");
            sliddingTooltip.guideListener = tooltipListener;
            // A color value of 0 keeps the guide's default indicator and background colors.
            if (color != 0) {
                sliddingTooltip.indicatorColor = color;
                sliddingTooltip.setBackgroundColor(color);
            }
            smartdevelop.ir.eram.showcaseviewlib.GuideMessageView tooltipViews = sliddingTooltip.messageView;
            // Single-step guide: the step text reads 1/1, back and skip are hidden, and the next
            // button is labelled Done.
            tooltipViews.stepText.setText("1/1");
            tooltipViews.backButton.setVisibility(View.GONE);
            tooltipViews.nextButton.setText("Done");
            tooltipViews.skipButton.setVisibility(View.GONE);
            sliddingTooltip.show();
        }
        ((TextView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.noDataFound)).setVisibility(it.isEmpty() ? View.VISIBLE : View.GONE);
        Intrinsics.checkNotNullExpressionValue(it, "it");
        PoliticianClickAction clickAction = new PoliticianClickAction(fragment);
        PoliticianShareLambda shareLambda = new PoliticianShareLambda(fragment);
        PoliticianSelectHandler selectHandler = new PoliticianSelectHandler(fragment);
        fragment.adapter = new PoliticianAdapter2(it, clickAction, shareLambda, selectHandler);
        ((RecyclerView) fragment._$_findCachedViewById(com.alvovan.adbanao.R.id.recycler_brands)).setAdapter(fragment.adapter);
    }
}
