/*
 * Shows the loading animation in the audio dialog and asks Firebase for the current user's ID
 * token without forcing a refresh. AudioListCompleteListener takes over when the token task
 * completes.
 */
package app.ui.dialog;

import android.view.View;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

public final class TokenRefreshClickListener implements View.OnClickListener {
    public final PlayAudioDialog host;

    public TokenRefreshClickListener(PlayAudioDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        ((LottieAnimationView) host._$_findCachedViewById(R.id.loadingAnimation)).setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user, the loading animation stays visible and no token is requested.
        if (user != null) {
            Task<GetTokenResult> task = user.getIdToken(false);
            if (task != null) {
                task.addOnCompleteListener(new AudioListCompleteListener(host));
            }
        }
    }
}
