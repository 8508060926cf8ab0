/*
 * Handles the generate button on CustomizeAudioActivity, which turns the typed text into audio by
 * one of two routes. For a free artist, the audio is produced on the device: a progress dialog is
 * shown and a TextToSpeech engine is created whose init result goes to TtsInitListener, together
 * with a two-letter language and the dialog. Any other artist first stops playback. If the network
 * is up, the loader is shown and a Firebase ID token is requested, with completion handled by
 * TokenCompleteListener. Offline, a snackbar is shown on the root layout.
 */
package app.listeners;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.dialog.ProgressDialog2;
import app.util.AppUtilsKt;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.CustomizeAudioActivity;
import com.alvovan.adbanao.model.AudioArtistModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

public final class GenerateAudioClickListener implements View.OnClickListener {
    public final CustomizeAudioActivity activity;

    public GenerateAudioClickListener(CustomizeAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Checked in order: an artist must be selected, then the trimmed text must be non-empty.
        // Each failure shows a short toast.
        if (activity.selectedArtist == null) {
            Toast.makeText(activity, "Select artist", Toast.LENGTH_SHORT).show();
        } else if (kotlin.text.StringsKt.trim(((EditText) activity._$_findCachedViewById(R.id.edit_text)).getText().toString()).toString().length() == 0) {
            Toast.makeText(activity, "Enter some text", Toast.LENGTH_SHORT).show();
        } else {
            AudioArtistModel audioArtistModel = activity.selectedArtist;
            String str = null;
            // isFree is compared with the string "true", so a null or any other value takes the
            // online route.
            if (Intrinsics.areEqual(audioArtistModel == null ? null : audioArtistModel.isFree(), "true")) {
                AudioArtistModel audioArtistModel2 = activity.selectedArtist;
                if (audioArtistModel2 != null) {
                    str = audioArtistModel2.getLanguage_code();
                }
                Intrinsics.checkNotNull(str);
                // Keeps the first two characters of the language code, so "en-IN" becomes "en". A
                // null code throws on the check above, and a code shorter than two characters
                // throws StringIndexOutOfBoundsException.
                String substring = str.substring(0, 2);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                ProgressDialog2 progressDialog2 = new ProgressDialog2();
                progressDialog2.show(activity.getSupportFragmentManager(), "CustomProgressDialog");
                Bundle bundle = new Bundle();
                bundle.putString("title", "Processing Audio");
                progressDialog2.setArguments(bundle);
                // The engine is bound to the package "com.google.android.tts" and stored on the
                // activity, and TtsInitListener is told when it finishes initialising.
                activity.textToSpeech = new TextToSpeech(activity.getApplicationContext(), new TtsInitListener(activity, substring, progressDialog2), "com.google.android.tts");
                return;
            }
            activity.stopPlayback();
            if (AppUtilsKt.isNetworkAvailable(activity)) {
                // The loader is shown and the generate button hidden before the token
                // is requested.
                activity._$_findCachedViewById(R.id.layout_loader).setVisibility(View.VISIBLE);
                ((Button) activity._$_findCachedViewById(R.id.button_generate_apply_audio)).setVisibility(View.GONE);
                com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                // With no signed-in user nothing is requested, and the loader stays visible while
                // the button stays hidden.
                if (currentUser != null) {
                    // With false, Firebase may return a cached token instead of forcing a refresh.
                    Task tokenTask = currentUser.getIdToken(false);
                    if (tokenTask != null) {
                        tokenTask.addOnCompleteListener(new TokenCompleteListener(activity));
                        return;
                    }
                    return;
                }
                return;
            }
            // Offline path: playback has already been stopped, but the loader and button are left
            // as they were.
            ConstraintLayout constraintLayout = (ConstraintLayout) activity._$_findCachedViewById(R.id.constraint_root);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "constraint_root");
            String string = activity.getString(com.adbanao.R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            AppUtilsKt.showSnackbar(constraintLayout, string);
        }
    }
}
