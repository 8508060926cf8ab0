/*
 * Click handler that forwards every click on its view to the details activity's handleSubmitClick.
 * The submit logic stays in the activity, and this class holds only that reference.
 */
package app.ralretro.callback;

import android.view.View;

import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;

public final class DetailsClickListener implements View.OnClickListener {
    public final NeevEvriTiaDetailsActivity activity;

    public DetailsClickListener(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity) {
        this.activity = neevEvriTiaDetailsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        activity.handleSubmitClick();
    }
}
