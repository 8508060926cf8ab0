/*
 * Forwards every click to the fragment's handleActionClick; the clicked view is not used, and the
 * fragment is fixed when the listener is built.
 */
package app.ui;

import android.view.View;

public final class ActionClickListener2 implements android.view.View.OnClickListener {
    public final GraphicsSelectFragment fragment;

    public ActionClickListener2(GraphicsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @java.lang.Override
    public final void onClick(View view) {
        GraphicsSelectFragment fragment = this.fragment;
        fragment.handleActionClick();
    }
}
