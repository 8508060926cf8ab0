/*
 * Rebuilds the politician list of CategoriesBrandsFragment2 each time the observed data changes.
 * It shows or hides the empty-state text, marks every item as followed, and installs a new
 * PoliticianAdapter2 wired to the fragment's click, share and refresh handlers.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.PoliticianModel;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.adapter.PoliticianAdapter2;

public final class BrandListObserver2 implements androidx.lifecycle.Observer {
    public final CategoriesBrandsFragment2 fragment;

    public BrandListObserver2(CategoriesBrandsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoriesBrandsFragment2 fragment = this.fragment;
        // The empty-state text shows only for an empty list.
        ArrayList list = (ArrayList) obj;
        ((TextView) fragment._$_findCachedViewById(R.id.noDataFound)).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Every politician in this list is already followed
        Iterator iterator = list.iterator();
        // setFollow(true) changes the same model objects that the adapter below receives, so they
        // render as followed.
        while (iterator.hasNext()) {
            ((PoliticianModel) iterator.next()).setFollow(true);
        }
        // A new adapter is built on every emission and stored in fragment.adapter before it is
        // attached, so the field and the RecyclerView hold the same instance.
        fragment.adapter = new PoliticianAdapter2(list, new PoliticianClickHandler(fragment), new PoliticianShareLambda(fragment), new PoliticianRefreshAction(fragment));
        ((RecyclerView) fragment._$_findCachedViewById(R.id.recycler_brands)).setAdapter(fragment.adapter);
    }
}
