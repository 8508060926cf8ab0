/*
 * Click handler that sets the setting activity's templateStep to 3 and opens the subcategory list
 * "3987" titled "Anniversary Without Photo", one of four sibling handlers that differ only in
 * step, id and title.
 */
package app.birthday;

import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class AnniversaryNoPhotoClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        activity.templateStep = 3;
        activity.openSubcategoryList("3987", "Anniversary Without Photo");
        return;
    }

    public AnniversaryNoPhotoClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
