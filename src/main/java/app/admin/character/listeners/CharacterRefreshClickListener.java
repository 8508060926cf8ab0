/*
 * Dialog button handler that starts deleting one character. With a network connection, it shows
 * the loading animation and asks Firebase for the signed-in user's ID token;
 * CharacterDeleteTokenListener then sends the delete. Without a connection, it shows a no-internet
 * snackbar on the character screen's layout and hides the animation.
 */
package app.admin.character.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.CharacterData;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import app.util.AppUtilsKt;

public final class CharacterRefreshClickListener implements DialogInterface.OnClickListener {
    public final AdminCharacterMasterActivity activity;
    public final CharacterData character;

    public CharacterRefreshClickListener(AdminCharacterMasterActivity activity, CharacterData character) {
        this.activity = activity;
        this.character = character;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The network is checked first, so an offline click never reaches Firebase or the API.
        if (AppUtilsKt.isNetworkAvailable(activity)) {
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimationCharacter)).setVisibility(View.VISIBLE);
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            // If no user is signed in, or the task is null, no request is made.
            if (user != null) {
                // Passing false returns the cached token unless it has expired, instead of forcing
                // a refresh.
                Task<GetTokenResult> task = user.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new CharacterDeleteTokenListener(character, activity));
                }
            }
        } else {
            RelativeLayout layout = (RelativeLayout) activity._$_findCachedViewById(R.id.relativeCharacter);
            String message = activity.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(layout, message);
            ((LottieAnimationView) activity._$_findCachedViewById(R.id.loadingAnimationCharacter)).setVisibility(View.GONE);
        }
    }
}
