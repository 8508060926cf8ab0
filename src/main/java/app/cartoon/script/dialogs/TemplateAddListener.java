package app.cartoon.script.dialogs;

import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.model.GetTemplatesModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import u.q.h;

/**
 * Filters the template's images and hands the template to the [CartoonLayoutDialog]'s listener.
 */
public final class TemplateAddListener implements View.OnClickListener {

    public final GetTemplatesModel template;
    public final CartoonLayoutDialog fragment;

    public TemplateAddListener(GetTemplatesModel template, CartoonLayoutDialog fragment) {
        this.template = template;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GetTemplatesModel template = this.template;
        CartoonLayoutDialog fragment = this.fragment;
        int defaultRequestCode = CartoonLayoutDialog.defaultRequestCode;
        Intrinsics.checkNotNullParameter(template, "$template");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ArrayList images = template.getImages();
        // A template with no images list is passed on as it is.
        if (images != null) {
            h.S(images, CharacterIdFilter.INSTANCE);
        }
        // requireContext throws if the dialog is no longer attached. The toast shows even when no
        // listener is set.
        Toast.makeText(fragment.requireContext(), "Add new  character", Toast.LENGTH_SHORT).show();
        // With no listener, the click only filters the images and shows the toast.
        CartoonLayoutDialog.CartoonLayoutDialogListener cartoonLayoutDialogListener = fragment.listener;
        if (cartoonLayoutDialogListener != null) {
            cartoonLayoutDialogListener.onTemplateSelected(template);
        }
    }
}
