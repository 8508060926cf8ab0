/*
 * Opens the subcategory search screen from the text-change dialog and asks it for a result. The
 * request is started on the fragment with the dialog's requestCode, so the answer arrives in this
 * fragment's onActivityResult under that same code.
 */
package app.talnedor;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChooseSubCategoryClickListener implements View.OnClickListener {
    public final TextChangeDialogFragment dialog;

    public ChooseSubCategoryClickListener(TextChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextChangeDialogFragment dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.startActivityForResult(new Intent(dialog.requireContext(), SearchSubCategoryCCActivity.class), dialog.requestCode);
    }
}
