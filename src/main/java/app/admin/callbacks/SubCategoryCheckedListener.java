/*
 * Reacts to the check box on the sub-category admin screen. Checking it shows the list and, if a
 * sub-category is picked in the spinner, looks up that entry's id, derives a template title from
 * it and loads page one. If the spinner is visible but still at position 0, it sets an error on
 * the spinner and shows a toast instead. Unchecking does nothing here.
 */
package app.admin.callbacks;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.alvovan.adbanao.model.GetSubCategoryModel;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final SubCategoryAdminActivity activity;

   public SubCategoryCheckedListener(SubCategoryAdminActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      SubCategoryAdminActivity activity = this.activity;
      int defaultPosition = SubCategoryAdminActivity.DEFAULT_POSITION;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      if (isChecked) {
         int recyclerId = R.id.recycler_layout;
         ((RecyclerView)activity._$_findCachedViewById(recyclerId)).setVisibility(View.VISIBLE);
         int spinnerId = R.id.subCategorySpinner;
         // Position 0 counts as no choice, so only a position above 0 leads to the sub-category
         // lookup.
         if (((MaterialSpinner)activity._$_findCachedViewById(spinnerId)).getSelectedItemPosition() > 0) {
            String subCategoryId = null;
            ArrayList<GetSubCategoryModel> subCategories = activity.subCategories;
            // A null list or a null lookup result leaves the id null, which falls through to the
            // default title.
            if (subCategories != null) {
               GetSubCategoryModel model = (GetSubCategoryModel)AppUtils.getSpinnerItem((MaterialSpinner)activity._$_findCachedViewById(spinnerId), 1, subCategories);
               if (model != null) {
                  subCategoryId = model.getSubCategory_id();
               }
            }

            // Special sub-categories get their own title; everything else counts as a product ad.
            String title;
            if (subCategoryId != null) {
               // The strings are compared by value. For example, id "121" yields "Birth
               // Anniversary", while id "45" or any id not listed yields "Product Ads".
               switch(subCategoryId) {
               case "44":
                  title = "Celebrity Birthday";
                  break;
               case "121":
                  title = "Birth Anniversary";
                  break;
               case "122":
                  title = "Death Anniversary";
                  break;
               case "599":
                  title = "RIP";
                  break;
               default:
                  title = "Product Ads";
                  break;
               }
            } else {
               title = "Product Ads";
            }

            // The title is stored on the activity before the load, so it is already in place when
            // loadPage runs.
            activity.templateTitle = title;
            activity.loadPage(1);
            ((RecyclerView)activity._$_findCachedViewById(recyclerId)).setVisibility(View.VISIBLE);
         } else if (((MaterialSpinner)activity._$_findCachedViewById(spinnerId)).getVisibility() == View.VISIBLE && ((MaterialSpinner)activity._$_findCachedViewById(spinnerId)).getSelectedItemPosition() == 0) {
            ((MaterialSpinner)activity._$_findCachedViewById(spinnerId)).setError("Select SubCategory");
            // A hidden spinner at position 0 gets neither the error nor the toast, so nothing
            // visible happens in that case.
            Toast.makeText(activity, "Select SubCategory", Toast.LENGTH_LONG).show();
         }
      }

   }
}
