/*
 * Click handler that sets the setting activity's templateStep to 1 and opens the subcategory list
 * "3985" titled "Birthday Without Photo", alongside three sibling handlers using steps 0, 2 and 3.
 */
package app.birthday;

import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class BirthdayNoPhotoClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        activity.templateStep = 1;
        activity.openSubcategoryList("3985", "Birthday Without Photo");
        return;
    }

    public BirthdayNoPhotoClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
