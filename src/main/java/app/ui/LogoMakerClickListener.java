/*
 * Opens the logo maker only once the stored user record has a non-empty business name. Otherwise a
 * long toast asks the user to enter one.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.activities.LogoMakerActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import app.util.AppUtilsKt;
import app.util2.AppUtils;

public final class LogoMakerClickListener implements View.OnClickListener {
    public final CarouselFragment fragment;

    public LogoMakerClickListener(CarouselFragment brandMakerFragment) {
        this.fragment = brandMakerFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadBrandDetailsModel model = AppUtils.parseJsonAs(AppUtilsKt.getStringValue("UserData"), UploadBrandDetailsModel.class);
        // Both null and empty names fall through to the toast below.
        if (model.getName() != null) {
            String name = model.getName();
            if (name.length() > 0) {
                fragment.startActivity(new Intent(fragment.requireContext(), LogoMakerActivity.class));
                // Returning here keeps the toast from showing after the launch.
                return;
            }
        }
        Toast.makeText(fragment.requireContext(), "Please enter business name from the brand info", Toast.LENGTH_LONG).show();
    }
}
