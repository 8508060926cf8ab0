/*
 * Dialog button listener that, when pressed, requests the signed-in Firebase user's ID token. It
 * passes the completed task to a TemplateTokenListener along with the stored template and adapter.
 * If no user is signed in, pressing the button does nothing.
 */
package app.ui.adapter;

import android.content.DialogInterface;

import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class TemplateLoginDialogClick implements DialogInterface.OnClickListener {
    public final SubCategoryAdapter5 adapter;
    public final String subcategoryId;
    public final SortTemplateModel template;

    public TemplateLoginDialogClick(SubCategoryAdapter5 subCategoryAdapter5, SortTemplateModel sortTemplateModel, String str) {
        this.adapter = subCategoryAdapter5;
        this.template = sortTemplateModel;
        this.subcategoryId = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // Passing false lets Firebase return a cached token that is still valid instead of
            // forcing a refresh. The result arrives asynchronously.
            Task task = user.getIdToken(false);
            // The null check guards the listener registration, so a missing task is skipped
            // quietly.
            if (task != null) {
                task.addOnCompleteListener(new TemplateTokenListener(this.template, this.adapter));
            }
        }
    }
}
