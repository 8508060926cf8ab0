/*
 * Binds a tap on NewHomeFragment to the fragment's refresh method; the listener keeps no state
 * beyond the fragment reference.
 */
package app.ui;

import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;

public final class NewHomeClickListener2 implements View.OnClickListener {
    public final NewHomeFragment fragment;

    public NewHomeClickListener2(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks the fragment to reload its home data.
     */
    @Override
    public final void onClick(View view) {
        NewHomeFragment fragment = this.fragment;
        fragment.refresh();
    }
}
