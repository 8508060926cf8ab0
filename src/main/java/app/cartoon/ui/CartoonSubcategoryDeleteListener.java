/*
 * Dialog button handler for the cartoon subcategory list. It passes the id of the template
 * captured at construction, as a string, to CartoonRepo.fetchTemplateId, and the result goes to a
 * delete callback bound to the list activity.
 */
package app.cartoon.ui;

import android.content.DialogInterface;

import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import app.cartoon.repo.CartoonRepo;
import kotlin.jvm.internal.Intrinsics;

public final class CartoonSubcategoryDeleteListener implements DialogInterface.OnClickListener {
    public final CartoonSubcategoryListActivity activity;
    public final CartoonListData template;

    public CartoonSubcategoryDeleteListener(CartoonSubcategoryListActivity cartoonSubcategoryListActivity, CartoonListData cartoonListData) {
        this.activity = cartoonSubcategoryListActivity;
        this.template = cartoonListData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        CartoonSubcategoryListActivity activity = this.activity;
        CartoonListData template = this.template;
        int initialValue = CartoonSubcategoryListActivity.initialValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(template, "$template");
        CartoonRepo repo = CartoonRepo.INSTANCE;
        // String.valueOf turns the id into text, so an id of 42 is sent as "42"; the activity only
        // sees the outcome through the delete callback.
        CartoonRepo.INSTANCE.fetchTemplateId(String.valueOf(template.getId()), new CartoonDeleteCallback(activity));
    }
}
