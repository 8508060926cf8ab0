/*
 * Opens CitySearchActivity from the profile screen and waits for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.activities.CitySearchActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;

public final class ProfileCitySearchClickListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public ProfileCitySearchClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The picked city comes back to MyProfileActivity's onActivityResult under
        // cityRequestCode.
        activity.startActivityForResult(new Intent(activity, CitySearchActivity.class), activity.cityRequestCode);
    }
}
