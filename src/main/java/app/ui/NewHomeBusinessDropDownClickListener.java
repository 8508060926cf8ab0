/*
 * Forwards a click to the imgBusinessDropDown image in the owner's view through performClick, so
 * that image's own click listener runs.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;

public final class NewHomeBusinessDropDownClickListener implements View.OnClickListener {
    public NewHomeBusinessDropDownClickListener(NewHomeFragment owner) {
        this.owner = owner;
    }

    public final NewHomeFragment owner;
    @Override
    public final void onClick(View view) {
        ((ImageView) this.owner.requireView().findViewById(R.id.imgBusinessDropDown)).performClick();
    }
}
