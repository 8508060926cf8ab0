/*
 * Starts deleting a template when a dialog button is clicked. It asks the signed-in Firebase user
 * for an ID token and lets TemplateTokenListener carry out the delete with the template and the
 * fragment. With no signed-in user, nothing happens.
 */
package app.ui;

import android.content.DialogInterface;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class TemplateDeleteClickListener implements android.content.DialogInterface.OnClickListener {
    public final NewHomeFragment fragment;
    public final SortTemplateModel template;
    public final String subcategoryId;

    public TemplateDeleteClickListener(NewHomeFragment fragment, SortTemplateModel template, String subcategoryId) {
        this.fragment = fragment;
        this.template = template;
        this.subcategoryId = subcategoryId;
    }

    @java.lang.Override
    public final void onClick(DialogInterface dialog, int which) {
        NewHomeFragment fragment = this.fragment;
        SortTemplateModel template = this.template;
        // The dialog and which arguments are ignored, so any button wired to this listener starts
        // the delete.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Passing false takes the current token without forcing a refresh. Deletion continues
            // in TemplateTokenListener.
            Task task = user.getIdToken(false);
            if (task != null) {
                task.addOnCompleteListener(new TemplateTokenListener(template, fragment));
            }
        }
    }
}
