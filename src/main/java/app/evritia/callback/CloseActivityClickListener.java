/*
 * Closes the fragment's host activity when the bound view is clicked.
 */
package app.evritia.callback;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;

// Close Activity
public final class CloseActivityClickListener implements View.OnClickListener {
    public final NeevEvriTiaFragment get_context;

    public CloseActivityClickListener(NeevEvriTiaFragment neevEvriTiaFragment) {
        this.get_context = neevEvriTiaFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = get_context.getActivity();
        // getActivity() is null once the fragment is detached, so a click then does nothing
        // instead of throwing.
        if (activity != null) {
            activity.finish();
        }
    }
}
