/*
 * Launches SearchActivity from the category screen. It forwards the CRM flag and user object found
 * in the fragment's arguments, and the result comes back under CATEGORY_REQUEST_CODE.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.SearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final CategoryFragment fragment;

    public SearchClickListener(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment categoryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(categoryFragment, "this$0");
        // Uses getContext rather than requireContext, so a click after detachment passes a null
        // context into the Intent.
        Intent intent = new Intent(categoryFragment.getContext(), SearchActivity.class);
        Bundle arguments = categoryFragment.getArguments();
        // Absent arguments or keys yield false and null rather than throwing.
        intent.putExtra("is_crm_user", arguments == null ? false : arguments.getBoolean("is_crm_user", false));
        Bundle arguments2 = categoryFragment.getArguments();
        intent.putExtra("user_obj", arguments2 == null ? null : arguments2.getString("user_obj"));
        categoryFragment.startActivityForResult(intent, categoryFragment.CATEGORY_REQUEST_CODE);
    }
}
