/*
 * On click, opens a TransitionFragment inside the activity's slideShowFrameLayout and makes that
 * frame visible. The fragment starts with the current transition id and reports the user's pick to
 * a TransitionSelectListener. It replaces whatever the frame holds and is added to the back stack
 * under slide_show_transition_fragment, so pressing back pops it. When no slide images are chosen,
 * a toast asks for images instead.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.alvovan.adbanao.activities.UserSlideShowActivity;
import com.alvovan.adbanao.model.TransitionItem;
import com.adbanao.R;

import app.ui.dialog.TransitionFragment;

/**
 * Displays transition fragment on top of the activity frame layout
 */
public final class SlideShowTransitionListener implements View.OnClickListener {
    public final UserSlideShowActivity activity;

    @Override
    public final void onClick(View view) {
        if (!activity.slideImageList.isEmpty()) {
            TransitionFragment transitionDialogFragment = new TransitionFragment();
            TransitionItem transitionItem = activity.transitionItem;
            // When no transition has been chosen yet, no arguments are set and the fragment gets
            // no transition_id.
            if (transitionItem != null) {
                transitionItem.getId();
                // The current transition id is passed in the fragment's arguments bundle, which is
                // created here when the fragment has none.
                Bundle arguments = transitionDialogFragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                    transitionDialogFragment.setArguments(arguments);
                }
                if (arguments != null) {
                    TransitionItem selectedItem = activity.transitionItem;
                    // The id is read from activity.transitionItem again, which is the same object
                    // that was checked above.
                    arguments.putInt("transition_id", selectedItem.getId());
                }
            }

            // handle TransitionSelect event in TransitionSelectListener
            transitionDialogFragment.listener = new TransitionSelectListener(activity);

            androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.addToBackStack("slide_show_transition_fragment");
            // replace uses the same tag as the back stack entry, so findFragmentByTag can find the
            // fragment under that name.
            transaction.replace(R.id.slideShowFrameLayout, transitionDialogFragment, "slide_show_transition_fragment");
            transaction.commit();

            ((FrameLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.slideShowFrameLayout))
                    .setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, "Select Images to apply transition", Toast.LENGTH_SHORT).show();
        }
    }

    public SlideShowTransitionListener(UserSlideShowActivity activity) {
        this.activity = activity;
    }
}
