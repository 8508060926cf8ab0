/*
 * On click, prunes the template's image list in place with CharacterIdFilter and shows a short
 * toast. It then passes the same template object to the dialog's TemplateSelectionListener if one
 * is set.
 */
package app.cartoon.script.dialogs;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.model.GetTemplatesModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Filters the template's images and hands the template to the [TemplateConfirmDialog]'s listener.
 */
public final class TemplateAddListener implements View.OnClickListener {

    public final GetTemplatesModel template;
    public final TemplateConfirmDialog fragment;

    public TemplateAddListener(GetTemplatesModel template, TemplateConfirmDialog fragment) {
        this.template = template;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GetTemplatesModel template = this.template;
        TemplateConfirmDialog fragment = this.fragment;
        int defaultRequestCode = TemplateConfirmDialog.defaultRequestCode;
        Intrinsics.checkNotNullParameter(template, "$template");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList images = template.getImages();
        // removeAll changes the list held by the template itself, so the listener and any other
        // holder of this model see the pruned images. A null list is skipped.
        if (images != null) {
            CollectionsKt.removeAll(images, CharacterIdFilter.INSTANCE);
        }
        // The toast is shown whether or not a listener is set.
        Toast.makeText(fragment.requireContext(), "Add new  character", Toast.LENGTH_SHORT).show();
        TemplateConfirmDialog.TemplateSelectionListener cartoonLayoutDialogListener = fragment.listener;
        // With no listener, the click only prunes and shows the toast, and the dialog is not
        // dismissed here either.
        if (cartoonLayoutDialogListener != null) {
            cartoonLayoutDialogListener.onTemplateConfirmed(template);
        }
    }
}
