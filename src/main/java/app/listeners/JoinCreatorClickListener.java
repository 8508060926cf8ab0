/*
 * Handles the join tap on the content-creator screen. If the terms checkbox is ticked, it shows a
 * ContactMessageDialog built from the content_creator string and Bio, with a ContactFormListener
 * as its callback. Otherwise it shows a snackbar asking the user to agree to the terms.
 */
package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.JoinAsContentCreatorActivity;

import app.util.AppUtilsKt;
import app.util.ContactMessageDialog;

/**
 * Listener for join creator button click in JoinAsContentCreatorActivity.
 */
public final class JoinCreatorClickListener implements View.OnClickListener {
    public final JoinAsContentCreatorActivity activity;

    public JoinCreatorClickListener(JoinAsContentCreatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        int checkBox = R.id.checkBox;
        if (((AppCompatCheckBox) activity._$_findCachedViewById(checkBox)).isChecked()) {
            ContactMessageDialog getInstance = ContactMessageDialog.newInstance(activity.getString(com.adbanao.R.string.content_creator), "Bio");
            ContactFormListener contactFormListener = new ContactFormListener(activity);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contactFormListener, "contactCallback");
            // The callback is assigned before show so that the dialog already holds it when the
            // user acts on it.
            getInstance.contactCallback = contactFormListener;
            // The tag contactDialog names the dialog fragment in the activity's fragment manager.
            getInstance.show(activity.getSupportFragmentManager(), "contactDialog");
        } else {
            RelativeLayout rootView = (RelativeLayout) activity._$_findCachedViewById(R.id.rootView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rootView, "rootView");
            AppUtilsKt.showSnackbar(rootView, "Please agree to terms and condition");
        }
    }
}
