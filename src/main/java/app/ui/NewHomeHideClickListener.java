package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

/**
 * Any click hides the home tab's fixed (scrolled) toolbar; repeated clicks just hide it again.
 */
public final class NewHomeHideClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeHideClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireView().findViewById(com.alvovan.adbanao.R.id.fixedToolbar).setVisibility(View.GONE);
    }
}
