/*
 * Dialog button handler that ignores the which argument, so every button it is attached to behaves
 * the same. Nothing happens when no user is signed in or the token task is null.
 */
package app.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click handler that starts the signed-in user's token task and hands the template to
 * TemplateIdTokenListener (which deletes it) when it completes.
 */
public final class TemplateSignInListener implements DialogInterface.OnClickListener {
    public final SubcategoryListActivity activity;
    public final SortTemplateModel template;

    public TemplateSignInListener(SubcategoryListActivity activity, SortTemplateModel template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // false keeps the cached token while it is still valid rather than forcing a refresh.
            Task getTokenResultTask = user.getIdToken(false);
            if (getTokenResultTask != null) {
                // The token listener takes the template first and the activity second.
                getTokenResultTask.addOnCompleteListener(new TemplateIdTokenListener(template, activity));
            }
        }
    }
}
