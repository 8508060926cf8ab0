/*
 * Dialog button handler for the admin search screen. With a network connection, it requests the
 * signed-in user's Firebase ID token and hands the result to a MasterTemplateIdCompleteListener
 * for the given template; without one, it shows a no-connection snackbar on the main search
 * layout. When no user is signed in or no token task comes back, the click ends with no message.
 */
package app.admin.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateRetryClickListener implements DialogInterface.OnClickListener {
    public final MasterAdminSearchActivity activity;
    public final GetTemplatesModel template;

    public TemplateRetryClickListener(MasterAdminSearchActivity masterAdminSearchActivity, GetTemplatesModel getTemplatesModel) {
        this.activity = masterAdminSearchActivity;
        this.template = getTemplatesModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MasterAdminSearchActivity masterAdminSearchActivity = this.activity;
        GetTemplatesModel getTemplatesModel = this.template;
        // These Kotlin checks throw if the captured activity or template is null.
        Intrinsics.checkNotNullParameter(masterAdminSearchActivity, "this$0");
        Intrinsics.checkNotNullParameter(getTemplatesModel, "$template");
        Context context = masterAdminSearchActivity;
        // Checked first, so offline clicks never touch Firebase.
        if (AppUtilsKt.isNetworkAvailable(context)) {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            FirebaseUser firebaseUser = instance.getCurrentUser();
            if (firebaseUser != null) {
                // false asks Firebase for the cached token unless it has expired, so no refresh is
                // forced.
                Task task = firebaseUser.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new MasterTemplateIdCompleteListener(getTemplatesModel, masterAdminSearchActivity));
                    return;
                }
                return;
            }
            return;
        }
        // Offline path: the snackbar needs the main search layout as its anchor view.
        RelativeLayout relativeLayout = (RelativeLayout) masterAdminSearchActivity._$_findCachedViewById(R.id.rl_main_search);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "rl_main_search");
        String string = masterAdminSearchActivity.getString(com.adbanao.R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
        AppUtilsKt.showSnackbar(relativeLayout, string);
    }
}
