/*
 * Relays a click to the fragment's imgBusinessDropDown view by calling performClick on it, so that
 * view's own click handler runs as if it were tapped.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;

public final class BusinessDropDownClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BusinessDropDownClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment._$_findCachedViewById(R.id.imgBusinessDropDown).performClick();
    }
}
