/*
 * Clears the admin search box on a click by setting its text to the empty string; as with any
 * setText, the field's text watchers see this as a change, just like a user edit.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.MasterAdminSearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClickListener implements View.OnClickListener {
    public final MasterAdminSearchActivity activity;

    public SearchClearClickListener(MasterAdminSearchActivity masterAdminSearchActivity) {
        this.activity = masterAdminSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        MasterAdminSearchActivity masterAdminSearchActivity = this.activity;
        // Kotlin check that throws if the captured activity is null.
        Intrinsics.checkNotNullParameter(masterAdminSearchActivity, "this$0");
        ((EditText) masterAdminSearchActivity._$_findCachedViewById(R.id.et_search)).setText("");
    }
}
