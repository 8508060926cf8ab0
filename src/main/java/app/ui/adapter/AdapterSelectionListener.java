package app.ui.adapter;

import android.view.View;

/**
 * Selects a LanguageAdapter3 row.
 */
public final class AdapterSelectionListener implements View.OnClickListener {
    public final LanguageAdapter3 adapter;
    public final int position;

    public AdapterSelectionListener(LanguageAdapter3 languageAdapter3, int position) {
        this.adapter = languageAdapter3;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The selection is stored before itemClickCallback runs. The full redraw comes last so every row
        // updates its highlight.
        this.adapter.setSelectedPosition(this.position);
        this.adapter.getItemClickCallback().invoke(this.adapter.getItems().get(this.position));
        this.adapter.notifyDataSetChanged();
    }
}
