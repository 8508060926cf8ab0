/*
 * Runnable that selects the spinner row whose subcategory matches the template's industry
 * subcategory. It walks the list for the first GetSubCategoryModel whose subcategory id equals
 * that value and selects the position one past it.
 */
package app.admin.callbacks;

import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.GetTemplatesModel;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategorySpinnerSelector implements Runnable {
    public final List list;
    public final MaterialSpinner spinner;
    public final GetTemplatesModel template;

    public SubCategorySpinnerSelector(List list, MaterialSpinner materialSpinner, GetTemplatesModel getTemplatesModel) {
        this.list = list;
        this.spinner = materialSpinner;
        this.template = getTemplatesModel;
    }

    @Override
    public final void run() {
        List list = this.list;
        MaterialSpinner spinner = this.spinner;
        GetTemplatesModel template = this.template;
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(((GetSubCategoryModel) it.next()).getSubCategory_id(), template == null ? null : template.getIndustrySubCategory())) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            spinner.setSelection(i + 1);
        }
    }
}
