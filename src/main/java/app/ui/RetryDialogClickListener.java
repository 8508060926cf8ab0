/*
 * Dialog button handler on the poster screen that retries work for one message template. With a
 * network, it requests the current Firebase user's ID token without forcing a refresh and hands
 * the result to MessageTemplateTokenListener. Without a network, it shows a no-internet snackbar
 * and hides the poster loader. The which argument is not checked, so every button wired to this
 * listener does the same.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.MessageTemplate;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RetryDialogClickListener implements DialogInterface.OnClickListener {
    public final MyPosterFragment fragment;
    public final MessageTemplate messageTemplate;
    public RetryDialogClickListener(MyPosterFragment fragment, MessageTemplate messageTemplate) {
        this.fragment = fragment;
        this.messageTemplate = messageTemplate;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyPosterFragment fragment = this.fragment;
        MessageTemplate message = this.messageTemplate;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "$messageTemplate");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        if (AppUtilsKt.isNetworkAvailable(requireContext)) {
            com.google.firebase.auth.FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            // No signed-in user, or a null token task, ends the retry silently and leaves the
            // loader as it is.
            if (currentUser != null) {
                Task getTokenResultTask = currentUser.getIdToken(false);
                if (getTokenResultTask != null) {
                    getTokenResultTask.addOnCompleteListener(new MessageTemplateTokenListener(message, fragment));
                }
            }
        } else if (fragment.isAdded()) {
            RelativeLayout rootView = (RelativeLayout) fragment._$_findCachedViewById(R.id.rootView);
            Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            String string = fragment.getString(com.adbanao.R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            AppUtilsKt.showSnackbar(rootView, string);
            ((RelativeLayout) fragment._$_findCachedViewById(R.id.myPosterLoader)).setVisibility(View.GONE);
        }
    }
}
