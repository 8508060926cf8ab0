package app.cartoon.dialog;

import android.view.View;

/**
 * Tells the listener the template was skipped, then closes the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final CreateMessageTemplateFragment fragment;

    public CancelClickListener(CreateMessageTemplateFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view) {
        CreateMessageTemplateFragment createMessageTemplateFragment = this.fragment;
        int i = CreateMessageTemplateFragment.INITIAL_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createMessageTemplateFragment, "this$0");
        CreateMessageTemplateFragment.TemplateActionListener templateActionListener = createMessageTemplateFragment.listener;
        if (templateActionListener != null) {
            templateActionListener.onSkip();
        }
        // Runs even when no listener is set, so Cancel always closes the dialog.
        createMessageTemplateFragment.dismiss();
    }
}
