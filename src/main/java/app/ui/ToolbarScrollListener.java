package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import app.birthday.model.BirthdayCustomer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Shows the fixed toolbar only while the user scrolls back up far down the page.
 */
public final class ToolbarScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final NewHomeFragment fragment;

    public ToolbarScrollListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int i, int i2, int i3, int i4) {
        NewHomeFragment newHomeFragment = this.fragment;
        ArrayList<BirthdayCustomer> arrayList = NewHomeFragment.storyCustomerList;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        // i2 is the new scrollY and i4 the old one. At the top, the toolbar is always hidden.
        if (i2 == 0) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.GONE);
        } else if (i2 > i4) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.GONE);
        } else if (i2 < i4 && i2 > 700) {
            ((RelativeLayout) newHomeFragment.requireView().findViewById(R.id.fixedToolbar)).setVisibility(View.VISIBLE);
        }
    }
}
