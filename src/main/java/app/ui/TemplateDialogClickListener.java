/*
 * Handles a dialog button for a poster template. When the network is available, it requests the
 * signed-in user's ID token and passes the task to TemplateIdSubmitListener with the template and
 * the fragment. When offline, and only while the fragment is added, it shows a no-internet
 * snackbar and hides the poster loader.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;

public final class TemplateDialogClickListener implements DialogInterface.OnClickListener {
    public final MyPosterFragment2 fragment;
    public final SortTemplateModel template;

    public TemplateDialogClickListener(MyPosterFragment2 fragment, SortTemplateModel template) {
        this.fragment = fragment;
        this.template = template;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AppUtilsKt.isNetworkAvailable(fragment.requireContext())) {
            com.google.firebase.auth.FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
            if (fuser != null) {
                // Passing false uses the cached token without forcing a refresh; with no signed-in
                // user, nothing happens.
                Task task = fuser.getIdToken(false);
                if (task != null) {
                    task.addOnCompleteListener(new TemplateIdSubmitListener(template, fragment));
                }
            }
        } else if (fragment.isAdded()) {
            // The isAdded check keeps view lookups and getString from running on a fragment that
            // is no longer attached.
            RelativeLayout rootView = (RelativeLayout) fragment._$_findCachedViewById(R.id.rootView);
            String string = fragment.getString(com.adbanao.R.string.no_internet_connection);
            AppUtilsKt.showSnackbar(rootView, string);
            ((RelativeLayout) fragment._$_findCachedViewById(R.id.myPosterLoader)).setVisibility(View.GONE);
        }

    }
}
