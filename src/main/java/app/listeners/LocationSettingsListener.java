/*
 * Acts on the result of a location settings check for the dashboard. When the settings are met it
 * asks the activity for the last location. When they can be fixed by the user it shows the system
 * resolution dialog, whose answer comes back to the activity under its location-settings request
 * code.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationSettingsListener implements OnCompleteListener<LocationSettingsResponse> {
    public final DashboardActivity activity;

    public LocationSettingsListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<LocationSettingsResponse> task) {
        try {
            // getResult(ApiException.class) rethrows a failure of that type so the catch can read
            // its status code. Other exception types are not caught here.
            LocationSettingsResponse response = task.getResult(ApiException.class);
            // All location settings are satisfied. The client can initialize location
            // requests here.
            activity.requestLastLocation();
        } catch (ApiException exception) {
            // Logged for every settings failure, whether or not it can be resolved.
            Log.e("Dashbaord", "click on cancel ");
            // Any other status code ends here with nothing shown and no location requested.
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // Cast to a resolvable exception.
                    ResolvableApiException resolvable = (ResolvableApiException) exception;
                    // Show the dialog by calling startResolutionForResult().
                    resolvable.startResolutionForResult(
                            activity,
                            activity.getLocationSettingsRequestCode()
                    );
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
            }
        }
    }
}
