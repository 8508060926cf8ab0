/*
 * Click handler that closes a TemplateLanguageFragment without passing back any selection.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentDismissClickListener implements View.OnClickListener {
    public final TemplateLanguageFragment fragment;

    public FragmentDismissClickListener(TemplateLanguageFragment templateLanguageFragment) {
        this.fragment = templateLanguageFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateLanguageFragment templateLanguageFragment = this.fragment;
        Intrinsics.checkNotNullParameter(templateLanguageFragment, "this$0");
        // dismiss is the only effect, and no listener or callback is called before it.
        templateLanguageFragment.dismiss();
    }
}
