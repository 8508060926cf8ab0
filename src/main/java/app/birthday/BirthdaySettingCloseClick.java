/*
 * Click handler that ends the setting activity it was built with by calling finish(), taking that
 * screen off the back stack.
 */
package app.birthday;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class BirthdaySettingCloseClick implements View.OnClickListener {
    public final BirthdaySettingActivity activity;

    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
        return;
    }

    public BirthdaySettingCloseClick(BirthdaySettingActivity activity) {
        this.activity = activity;
    }
}
