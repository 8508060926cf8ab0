/*
 * Click handler that sets the setting activity's templateStep to 0 and opens the subcategory list
 * "3984" titled "Birthday With Photo", alongside three sibling handlers using steps 1 to 3.
 */
package app.birthday;

import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class BirthdayPhotoClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        activity.templateStep = 0;
        activity.openSubcategoryList("3984", "Birthday With Photo");
        return;
    }

    public BirthdayPhotoClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
