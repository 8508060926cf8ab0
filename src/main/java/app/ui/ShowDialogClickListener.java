/*
 * Click handler that passes each click on to the story fragment's onEditClicked(), so the click
 * logic stays in the fragment.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final StoryFragment storyFragment;

    public ShowDialogClickListener(StoryFragment storyFragment) {
        this.storyFragment = storyFragment;
    }

    @Override
    public final void onClick(View view) {
        StoryFragment storyFragment = this.storyFragment;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(storyFragment, "this$0");
        storyFragment.onEditClicked();
    }
}
