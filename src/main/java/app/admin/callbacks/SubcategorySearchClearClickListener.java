/*
 * Click handler that empties the search box on the subcategory search screen.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SearchSubcategoryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SubcategorySearchClearClickListener implements View.OnClickListener {
    public final SearchSubcategoryActivity activity;

    public SubcategorySearchClearClickListener(SearchSubcategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        SearchSubcategoryActivity activity = this.activity;
        int i = SearchSubcategoryActivity.defaultCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText et_search = (EditText) activity._$_findCachedViewById(R.id.et_search);
        // Text is cleared only when some is present, so a click on an empty box does not set it
        // again or fire its text change listeners with the same empty value.
        if (et_search.getText().toString().length() > 0) {
            EditText et_search2 = (EditText) activity._$_findCachedViewById(R.id.et_search);
            et_search2.setText("");
        }
    }
}
