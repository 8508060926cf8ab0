/*
 * Starts saving a message template from the edit dialog. When the trimmed text is non-empty, it
 * shows the loader, hides the save button and requests the signed-in user's Firebase ID token,
 * which goes to SendMessageTokenListener. The save request itself is built in that listener.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.alvovan.adbanao.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

public final class SendMessageClickListener implements View.OnClickListener {
    public final EditTemplateDialogFragment fragment;

    public SendMessageClickListener(EditTemplateDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A message whose text is empty after StringsKt.trim gets a toast instead of being sent.
        boolean bval = kotlin.text.StringsKt.trim(((EditText) fragment._$_findCachedViewById(R.id.messageTemplateEditText)).getText().toString()).toString().length() > 0;
        if (bval) {
            ((LottieAnimationView) fragment._$_findCachedViewById(R.id.loader)).setVisibility(View.VISIBLE);
            ((AppCompatButton) fragment._$_findCachedViewById(R.id.saveButton)).setVisibility(View.GONE);
            // With no signed-in user, nothing is requested, and the loader stays visible with the
            // save button hidden.
            com.google.firebase.auth.FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
            if (fuser != null) {
                // Passing false asks for the cached token, which Firebase refreshes only if it has
                // expired.
                Task task = fuser.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new SendMessageTokenListener(fragment));
                }
            }
        } else {
            Toast.makeText(fragment.getContext(), fragment.getString(com.adbanao.R.string.enter_message_template), Toast.LENGTH_SHORT).show();
        }
    }
}
