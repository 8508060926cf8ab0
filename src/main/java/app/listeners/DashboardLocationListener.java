/*
 * Receives the result of a last-known-location lookup for the dashboard. A non-null location goes
 * straight to the activity's reverseGeocode with its latitude and longitude. A null result instead
 * registers location updates on the activity's fused client, using its request and callback, and
 * attaches a DashboardSuccessListener to the registration task.
 */
package app.listeners;

import android.location.Location;
import android.os.Looper;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;

/* Lambda implementation of OnSuccessListener */
public final class DashboardLocationListener implements OnSuccessListener {
    public final DashboardActivity activity;

    public DashboardLocationListener(final DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object location) {
        // The task result arrives untyped and is cast to Location; null means no cached fix was
        // available.
        Location lastLocation = (Location) location;
        if (lastLocation != null) {
            this.activity.reverseGeocode(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
            // No cached location: request fresh updates
            FusedLocationProviderClient client = this.activity.fusedLocationClient;
            LocationRequest request = this.activity.getLocationRequest();
            LocationCallback callback = this.activity.locationCallback;
            // Updates are delivered to locationCallback on the main looper;
            // DashboardSuccessListener runs once the request is registered.
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    .addOnSuccessListener(new DashboardSuccessListener(this.activity));
        }
    }
}
