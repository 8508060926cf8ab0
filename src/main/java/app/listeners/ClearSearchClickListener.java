/*
 * Click handler that empties CitySearchActivity's search box and hides its no-data panel. It does
 * nothing when the box is empty or holds only whitespace.
 */
package app.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.CitySearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ClearSearchClickListener implements View.OnClickListener{

    public final CitySearchActivity activity;

    public ClearSearchClickListener(CitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Editable text = ((EditText) activity._$_findCachedViewById(R.id.et_search)).getText();
        // Trimming first means a box of only spaces counts as empty. For example, "  " trims to
        // length 0, so the text and the panel's visibility are both left as they are.
        if (StringsKt.trim(text).toString().length() > 0)
        {
            ((EditText) activity._$_findCachedViewById(R.id.et_search)).setText("");
            ((LinearLayout) activity._$_findCachedViewById(R.id.noDataFound)).setVisibility(View.GONE);
        }
    }
}
