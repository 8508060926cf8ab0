package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

/**
 * Any click sets the fragment's expanded state to false; repeated clicks just set it again.
 */
public final class NewHomeHideClickListener implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeHideClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.setExpanded(false);
    }
}
