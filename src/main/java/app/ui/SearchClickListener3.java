/*
 * Opens SearchActivity for a result, tagged with the owner's requestCategoryPick request code,
 * which comes back with the result to this fragment.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.fragment.HomeFragment;

public final class SearchClickListener3 implements View.OnClickListener {

    public SearchClickListener3(HomeFragment owner) {
        this.owner = owner;
    }

    public final HomeFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.startActivityForResult(new Intent(this.owner.getContext(), SearchActivity.class), this.owner.requestCategoryPick);
    }
}
