/*
 * Click handler that starts BirthdaySettingActivity from the home activity, passing the home
 * activity's cacheKeys as the "bday_template_data" extra.
 */
package app.birthday;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.birthday.BirthdayHomeActivity;
import com.alvovan.adbanao.birthday.BirthdaySettingActivity;

public final class BirthdayHomeSettingClick implements View.OnClickListener {
    public final BirthdayHomeActivity activity;
    public final void onClick(View view){
        BirthdayHomeActivity activity = this.activity;
        Intent intent = new Intent(activity, BirthdaySettingActivity.class);
        // The home activity is put into a static field of BirthdaySettingActivity before the
        // launch, so the new screen already has it as templateCallback when it starts.
        BirthdaySettingActivity.templateCallback = activity;
        intent.putExtra("bday_template_data", activity.cacheKeys);
        activity.startActivity(intent);
        return;
    }

    public BirthdayHomeSettingClick(BirthdayHomeActivity activity) {
        this.activity = activity;
    }
}
