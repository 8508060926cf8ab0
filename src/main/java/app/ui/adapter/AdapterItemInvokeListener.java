/*
 * Handles a tap on a LanguageAdapter2 row: the entry at the captured index is read from getList()
 * at click time and passed to onLanguageSelected.
 */
package app.ui.adapter;

import android.view.View;

public final class AdapterItemInvokeListener implements View.OnClickListener {
    public final LanguageAdapter2 adapter;
    public final int position;

    public AdapterItemInvokeListener(LanguageAdapter2 languageAdapter2, int position) {
        this.adapter = languageAdapter2;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getOnLanguageSelected().invoke(this.adapter.getList().get(this.position));
    }
}
