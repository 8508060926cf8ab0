/*
 * Requests a single location fix and passes it to the dashboard for reverse geocoding. The
 * constructor does the work rather than the Service lifecycle. It prefers the network provider and
 * falls back to GPS when no network fix is cached. Before registering this object for updates
 * every 60 s or 10 m, it asks for location permission if neither kind is granted. The first
 * onLocationChanged unregisters those updates, hands the coordinates to the DashboardActivity held
 * by the callback and clears the callback so later fixes are ignored.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.ICardPurchase;

import app.listeners.DashboardCallback;

public class LocationService  extends Service implements LocationListener {


    public final Context appContext;
    /**
     * Must be a DashboardCallback, since onLocationChanged casts to that type.
     */
    public Callback callback;
    public LocationManager locationManager;
    public Location lastLocation;
    // location updates
    private static final  long MIN_DISTANCE_M =10;

    // 60 sec
    private static final  long MIN_INTERVAL_MS =60000;
    // flag for GPS status
    public boolean gpsEnabled = false;
    // flag for network status
    public boolean networkEnabled = false;

    public LocationService(Context context, Callback callback) {
        this.appContext = context;
        this.callback = callback;
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // With both providers off nothing is registered, and no fix is ever delivered.
            if (!gpsEnabled && !networkEnabled) {
                // no network provider is enabled
            } else {

                if (networkEnabled) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        // This needs context to be an Activity, since it is cast. The user answers
                        // the prompt asynchronously, and code 101 is used for both providers.
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                    // Registers for network fixes at most every 60 s and 10 m apart; whether a
                    // cached network fix exists decides whether GPS is tried below.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_INTERVAL_MS, MIN_DISTANCE_M, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (lastLocation != null) {
                            double latitute = lastLocation.getLatitude();
                            double longitute = lastLocation.getLongitude();
                        }
                    }
                }

                // GPS is tried only when the network path left no cached fix, either because that
                // provider is off or because it had no last location.
                if (gpsEnabled && lastLocation == null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((Activity) context,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }

                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL_MS, MIN_DISTANCE_M, this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            Log.d("GPS Enabled", " location.getLatitude() " + lastLocation.getLatitude());
                            if (lastLocation.getLatitude() != 0) {
                                double latitute = lastLocation.getLatitude();
                                double longitute = lastLocation.getLongitude();
                            } else {
                                // A cached GPS fix with latitude exactly 0 is treated as unusable,
                                // and GPS updates are registered again for this listener.
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL_MS, MIN_DISTANCE_M, this);
                            }
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any exception, including a failed cast of context to Activity, is printed and stops
            // the rest of the setup.
            e.printStackTrace();
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing updates first makes the fix one-shot for both providers, since each was
        // registered with this same listener.
        locationManager.removeUpdates(this);
        if (callback != null) {
            final DashboardCallback dashboardCallback = (DashboardCallback) callback;
            DashboardActivity dashboardActivity = dashboardCallback.activity;

            ICardPurchase cardPurchaseManager = DashboardActivity.cardPurchase;
            Log.d("location_info", "address user last location is Lat: " + (location != null ? Double.valueOf(location.getLatitude()) : null) + ' ' + (location != null ? Double.valueOf(location.getLongitude()) : null));
            // A null location is passed on as 0.0, 0.0 rather than skipped.
            dashboardActivity.reverseGeocode(location==null?0.0:location.getLatitude(),location==null?0.0:location.getLongitude());
            callback = null;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound.
        return null;
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Has no methods; it only carries the object passed in, which onLocationChanged expects to be
     * a DashboardCallback.
     */
    public static interface Callback{

    }




}
