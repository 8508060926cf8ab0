/*
 * Click handler that sets the setting activity's templateStep to 2 and opens the subcategory list
 * "3986" titled "Anniversary With Photo", alongside three sibling handlers using steps 0, 1 and 3.
 */
package app.birthday;

import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class AnniversaryPhotoClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        BirthdaySettingActivity activity = this.activity;
        activity.templateStep = 2;
        activity.openSubcategoryList("3986", "Anniversary With Photo");
        return;
    }

    public AnniversaryPhotoClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
