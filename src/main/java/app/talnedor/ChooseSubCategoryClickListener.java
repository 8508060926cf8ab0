package app.talnedor;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the sub-category search screen. Its result returns to the dialog under the dialog's
 * requestCode.
 */
public final class ChooseSubCategoryClickListener implements View.OnClickListener {
    public final TextChangeDialogFragment dialog;

    public ChooseSubCategoryClickListener(TextChangeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextChangeDialogFragment this$0 = dialog;
        int i = TextChangeDialogFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startActivityForResult(new Intent(this$0.requireContext(), SearchSubCategoryCCActivity.class), this$0.requestCode);
    }
}
