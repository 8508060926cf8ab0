/*
 * Starts the layout selection activity in cartoon mode for the aspect ratio held in the dialog's
 * arguments. Before the activity starts, a LayoutSelectForwarder built on this dialog is placed in
 * that activity's static templateListener field.
 */
package app.cartoon.script.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.admin.activities.AdminSelectLayoutActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the cartoon layout picker for the aspect ratio passed to [TemplateConfirmDialog].
 */
public final class OpenLayoutSelectListener implements View.OnClickListener {

    public final TemplateConfirmDialog fragment;

    public OpenLayoutSelectListener(TemplateConfirmDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateConfirmDialog fragment = this.fragment;
        int defaultRequestCode = TemplateConfirmDialog.defaultRequestCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.getContext(), AdminSelectLayoutActivity.class);
        intent.putExtra("type", "cartoon");
        Bundle arguments = fragment.getArguments();
        // The value is read under the argument key aspect_ration and sent as the aspect_ratio
        // extra. Missing arguments or a missing key send a null extra.
        intent.putExtra("aspect_ratio", arguments == null ? null : arguments.getString("aspect_ration"));
        // templateListener is static, so it is set before startActivity, and each click replaces
        // whatever forwarder was stored before.
        AdminSelectLayoutActivity.templateListener = new LayoutSelectForwarder(fragment);
        fragment.startActivity(intent);
    }
}
