/*
 * Handles a dialog button by asking CartoonRepo for the template id of the cartoon item captured
 * at construction. A PosterDeleteErrorCallback tied to the owning SubCategoryAdapter5 receives the
 * result.
 */
package app.ui.adapter;

import app.cartoon.repo.CartoonRepo;
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

public final class CartoonTemplateDialogClickListener implements android.content.DialogInterface.OnClickListener {

    public final SubCategoryAdapter5 owner;

    public final CartoonListData template;

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int which) {
        // The button index is not checked, so any button wired to this listener starts the same
        // fetch. The id is passed as a string.
        CartoonRepo.INSTANCE.fetchTemplateId(String.valueOf(template.getId()), (app.network.ApiCallback) new PosterDeleteErrorCallback(owner));
    }
    public CartoonTemplateDialogClickListener(SubCategoryAdapter5 subCategoryAdapter5, CartoonListData cartoonListData) {
        owner = subCategoryAdapter5;
        template = cartoonListData;
    }
}
