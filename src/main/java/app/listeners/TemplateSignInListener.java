package app.listeners;

import android.content.DialogInterface;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import u.v.c.k_2;

/**
 * Dialog click handler that starts the signed-in user's token task and hands the template to
 * SortTemplateTokenListener when it completes.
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
        SubcategoryListActivity activity = this.activity;
        SortTemplateModel template = this.template;

        k_2.f(activity, "this$0");
        k_2.f(template, "$template");
        o.l.d.m.f user = FirebaseAuth.getInstance().f;
        // With no signed-in user, or no task returned, the click does nothing and shows no
        // feedback.
        if (user != null) {
            Task getTokenResultTask = user.b(false);
            if (getTokenResultTask != null) {
                getTokenResultTask.addOnCompleteListener(new SortTemplateTokenListener(template, activity));
            }
        }
    }
}
