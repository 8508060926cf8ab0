/*
 * Starts the sub-category search activity with cartoon_category set to 1. It asks for a result
 * under the activity's subCategoryRequestCode, so the reply reaches the activity tagged with that
 * code.
 */
package app.cartoon.script.dialogs;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.SearchSubCategoryCCActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.CreateScriptDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the cartoon sub-category search for a result.
 */
public final class SubCategoryClickListener implements View.OnClickListener {

    public final CreateScriptDetailsActivity activity;

    public SubCategoryClickListener(CreateScriptDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateScriptDetailsActivity this$0 = this.activity;
        int initialValue = CreateScriptDetailsActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, SearchSubCategoryCCActivity.class);
        // The extra is put as an int, so the receiving activity must read it with getIntExtra to
        // see the 1.
        intent.putExtra("cartoon_category", 1);
        // The request code is read from the activity at click time.
        this$0.startActivityForResult(intent, this$0.subCategoryRequestCode);
    }
}
