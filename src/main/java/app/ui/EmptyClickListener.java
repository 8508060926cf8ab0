/*
 * Click listener tied to a CategoryFragment whose handler only checks that the fragment reference
 * is not null, so a click changes no state and starts no work.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public EmptyClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final CategoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
    }
}
