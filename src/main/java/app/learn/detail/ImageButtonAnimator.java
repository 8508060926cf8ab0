/*
 * Slides a given view upward by the learn_button_margin dimension for a learn image fragment,
 * easing in and out over 650 ms. Fragment resources need an attached context, so the run does
 * nothing once the context is gone.
 */
package app.learn.detail;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.adbanao.R;

import kotlin.jvm.internal.Intrinsics;

public final class ImageButtonAnimator implements Runnable {
    public final LearnImageFragment fragment;

    public final View view;

    public ImageButtonAnimator(LearnImageFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearnImageFragment this$0 = this.fragment;
        View view = this.view;
        int initialIndex = LearnImageFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        if (this$0.getContext() == null) {
            return;
        }
        // getDimension returns pixels as a float and the int cast drops the fraction, e.g. 24.75
        // px becomes a shift of -24; a negative translationY moves the view up.
        view.animate().translationY(((int) this$0.getResources().getDimension(R.dimen.learn_button_margin)) * (-1)).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(650);
    }
}
