/*
 * Submits the language preferences. It rejects an empty selection, puts the selected languages
 * into the user details model, and swaps the form for a loading view. It then fetches a Firebase
 * ID token, and BrandUploadCompleteListener handles its completion with the model and dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.adbanao.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import app.ui.adapter.LanguagePreferenceAdapter;

public final class SubmitBrandClickListener implements View.OnClickListener {
    public final LanguagePreferenceDialog host;

    public SubmitBrandClickListener(LanguagePreferenceDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        LanguagePreferenceAdapter languageAdapter = host.languageAdapter;
        // Only a non-null but empty selection is rejected. A missing adapter or a null list passes
        // through, and null is stored as the preferred languages.
        if ((languageAdapter == null ? null : languageAdapter.selectedLanguages) != null
                && languageAdapter.selectedLanguages.isEmpty()) {
            Toast.makeText(host.getContext(), host.getString(R.string.select_atleast_one_langauge), Toast.LENGTH_LONG).show();
            return;
        }
        UploadBrandDetailsModel model = host.getUserDetails();
        LanguagePreferenceAdapter adapter = host.languageAdapter;
        model.setTemplatePreferLanguageList(adapter != null ? adapter.selectedLanguages : null);
        ImageView loadingAnimationView = host.loadingAnimationView;
        if (loadingAnimationView != null) {
            loadingAnimationView.setVisibility(View.VISIBLE);
        }
        ((LinearLayout) host.requireView().findViewById(com.alvovan.adbanao.R.id.linearLayoutView)).setVisibility(View.GONE);
        // With no signed-in user or no token task, nothing is uploaded, and the loading view stays
        // visible while the form stays hidden.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            Task<GetTokenResult> task = user.getIdToken(false);
            if (task != null) {
                task.addOnCompleteListener(new BrandUploadCompleteListener(model, host));
            }
        }
    }
}
