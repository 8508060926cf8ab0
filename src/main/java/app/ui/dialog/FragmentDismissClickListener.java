package app.ui.dialog;

import android.view.View;

import u.v.c.k_2;

/**
 * Closes the language dialog without reporting any choice.
 */
public final class FragmentDismissClickListener implements View.OnClickListener {
    public final TemplateLanguageFragment fragment;

    public FragmentDismissClickListener(TemplateLanguageFragment templateLanguageFragment) {
        this.fragment = templateLanguageFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateLanguageFragment templateLanguageFragment = this.fragment;
        k_2.f(templateLanguageFragment, "this$0");
        templateLanguageFragment.dismiss();
    }
}
