/*
 * Click listener that toggles the language of the row at its bound position in the adapter's
 * shared selectedLanguages collection, then redraws the list so each row shows its new state.
 */
package app.ui.adapter;

import android.view.View;

public final class LanguageToggleClick implements View.OnClickListener {
    public final LanguagePreferenceAdapter adapter;
    public final int position;

    public LanguageToggleClick(LanguagePreferenceAdapter languagePreferenceAdapter, int position) {
        this.adapter = languagePreferenceAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A language already in the collection is removed and any other is added. For example,
        // tapping a selected row once removes it, and tapping it again adds it back.
        if (this.adapter.selectedLanguages.contains(this.adapter.getList().get(this.position).getLanguage())) {
            this.adapter.selectedLanguages.remove(this.adapter.getList().get(this.position).getLanguage());
        } else {
            this.adapter.selectedLanguages.add(this.adapter.getList().get(this.position).getLanguage());
        }
        this.adapter.notifyDataSetChanged();
    }
}
