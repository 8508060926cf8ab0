/*
 * Click handler that opens the video picker of the graphics selection fragment it holds; the
 * tapped view is ignored and nothing else happens.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentToggleClickListener implements View.OnClickListener {
    public final GraphicsSelectFragment fragment;
    public FragmentToggleClickListener(GraphicsSelectFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        GraphicsSelectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.openVideoPicker();
    }
}
