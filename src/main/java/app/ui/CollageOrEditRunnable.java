/*
 * Completes picture preparation for NewHomeFragment. It first dismisses the progress dialog, then
 * opens one of two screens with the prepared image paths. The collage maker opens when
 * templateType is exactly "collage". Otherwise the editor opens with custom-template extras and a
 * fixed 750:1334 aspect ratio.
 */
package app.ui;

import android.content.Intent;

import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.collage_maker.PipCollageActivity;
import com.alvovan.adbanao.fragment.NewHomeFragment;

import java.util.ArrayList;

import app.birthday.model.BirthdayCustomer;
import app.ui.dialog.ProgressDialog2;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CollageOrEditRunnable implements Runnable {
    public final ProgressDialog2 dialog;
    public final NewHomeFragment  fragment;
    public final ArrayList         imagePaths;

    public final String        templateType;

    @Override  public final void run() {
        ProgressDialog2 dialog                    = this.dialog;
        NewHomeFragment                        newHomeFragment               =
                this.fragment;
        ArrayList<String>                      arrayList                     =
                this.imagePaths;
        String                                 templateType                  =
                this.templateType;

        // Dismissed before either activity starts, so the dialog does not stay over the next
        // screen.
        // State loss is allowed, as the user may have left the app while the pictures were made.
        dialog.dismissAllowingStateLoss();
        ArrayList<BirthdayCustomer> list =
                NewHomeFragment.storyCustomerList;

        // Collages open the collage maker, everything else the editor
        if (Intrinsics.areEqual(templateType, "collage")) {
            // Reached only when templateType equals "collage"; areEqual accepts null, so a null
            // type compares unequal and goes to the editor.
            Intent intent = new Intent(newHomeFragment.requireContext(),
                    PipCollageActivity.class);
            intent.putExtra("is_collage", true);
            intent.putExtra("image_path_list",
                    arrayList);
            // The count is the size of the same list, so an empty list passes 0 and still opens
            // the collage maker.
            intent.putExtra("image_count", arrayList.size());
            newHomeFragment.startActivity(intent);
        } else {
            Intent intent = new Intent(newHomeFragment.requireContext(),
                    EditActivity.class);

            // Marks the editor launch as custom template creation through the AppUtils helper,
            // together with the UserId and user_id keys.
            AppUtils.putExtrasFlags(intent,
                    "custom_template_create", true, "UserId", "user_id");
            // The ratio is width:height, so the editor canvas is portrait, taller than wide.
            intent.putExtra("aspect_ratio",
                    "750:1334");
            intent.putExtra("collage_image_list",
                    arrayList);
            newHomeFragment.startActivity(intent);
        }
    }

    public CollageOrEditRunnable(ProgressDialog2 dialog, NewHomeFragment fragment,
                                 ArrayList imagePaths, String templateType) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.imagePaths = imagePaths;
        this.templateType = templateType;
    }
}
