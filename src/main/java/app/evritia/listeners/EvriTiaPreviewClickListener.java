package app.evritia.listeners;

import android.view.View;

import com.alvovan.adbanao.evritia.activity.EvriTiaPreviewActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.evritia.model.EvriTiaTemplate;

/**
 * "Create business card": once the ID token is ready, PreviewSaveListener loads the user's saved
 * card details and opens the details form with this template.
 */
public final class EvriTiaPreviewClickListener implements View.OnClickListener {
    public final EvriTiaPreviewActivity activity;
    public final EvriTiaTemplate evriTia;

    public EvriTiaPreviewClickListener(EvriTiaPreviewActivity activity, EvriTiaTemplate evriTia) {
        this.activity = activity;
        this.evriTia = evriTia;
    }

    @Override
    public final void onClick(View view) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(new PreviewSaveListener(activity, evriTia));
        }
    }
}
