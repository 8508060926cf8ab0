/*
 * Click handler that forwards each tap to consumeCreditsForShare on the story fragment it was
 * built with, ignoring the tapped view.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final StoryFragment fragment;
    public ActionClickListener(StoryFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        StoryFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.consumeCreditsForShare();
    }
}
