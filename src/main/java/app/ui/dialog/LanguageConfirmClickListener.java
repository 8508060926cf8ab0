/*
 * Confirms the language choices in PreferLanguageDialog. An empty selection shows a toast and
 * keeps the dialog open. A non-null selection is passed to the dialog's listener, if one is set,
 * and the dialog is closed.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.adbanao.R;

import java.util.ArrayList;

import app.ui.adapter.LanguagePreferenceAdapter;

public final class LanguageConfirmClickListener implements View.OnClickListener {
    public final PreferLanguageDialog picker;

    public LanguageConfirmClickListener(final PreferLanguageDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        LanguagePreferenceAdapter adapter = this.picker.languageAdapter;
        // Only a selection list that exists but is empty blocks here. If the adapter or its list
        // is null, this check is skipped and the block below also does nothing, so the dialog
        // stays open.
        if ((adapter == null ? null : adapter.selectedLanguages) != null) {
            if (adapter.selectedLanguages.isEmpty()) {
                Toast.makeText(this.picker.getContext(), this.picker.getString(R.string.select_atleast_one_langauge), Toast.LENGTH_LONG).show();
                return;
            }
        }
        LanguagePreferenceAdapter currentAdapter = this.picker.languageAdapter;
        if (currentAdapter != null) {
            ArrayList<String> selectedLanguages = currentAdapter.selectedLanguages;
            if (selectedLanguages != null) {
                PreferLanguageDialog.OnLanguageSelectedListener listener = this.picker.languageSelectionListener;
                if (listener != null) {
                    listener.onLanguagesSelected(selectedLanguages);
                }
                // Dismissal happens whether or not a listener is set, but only when the adapter
                // and its selection list exist.
                this.picker.dismiss();
            }
        }
    }
}
