package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import app.birthday.model.BirthdayCustomer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Opens search without the voice-typing dialog; the clicked view is ignored.
 */
public final class NewHomeSearchClickListener implements
        View.OnClickListener {

    public final NewHomeFragment fragment;

    public NewHomeSearchClickListener(NewHomeFragment newHomeFragment) {
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        NewHomeFragment newHomeFragment = this.fragment;
        ArrayList<BirthdayCustomer> arrayList = NewHomeFragment.storyCustomerList;
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        newHomeFragment.openSearch(false);
    }
}
