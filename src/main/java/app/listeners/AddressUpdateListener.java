/*
 * Runs once the user's id token request finishes, and does nothing if it failed. On success it
 * first rebuilds the brand's address from the detected place names, but only when the activity's
 * brand details exist and their address is null or empty, and saves the result through the
 * activity. It then posts the full place information with the token to the server. The response
 * goes to a CitySelectedCallback built from the same place names. Country, latitude and longitude
 * are only sent to the server and are never written into the address.
 */
package app.listeners;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;
import java.util.Objects;

import app.network.ApiClient;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/** Fills an empty brand address from the detected location and sends the location to the server. */
public final class AddressUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<GetTokenResult> {
    /**
     * Activity that supplies and stores the brand details; it is also handed to the response
     * callback.
     */
    public final DashboardActivity activity;

    public final String subLocality;

    public final String talukaName;

    public final String cityName;

    public final String stateName;

    public final String countryName;

    /**
     * Coordinates as strings, sent to the server exactly as given.
     */
    public final String latitude;

    public final String longitude;

    /**
     * Street-level text placed first in the rebuilt address; a null or empty value is skipped.
     */
    public final String address;

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<GetTokenResult> it) {
        if (it.isSuccessful()) {
            // Null brand details skip the address rebuild, but the server request below is still
            // sent.
            UploadBrandDetailsModel uploadBrandDetailsModel = activity.getBrandDetails();
            if (uploadBrandDetailsModel != null) {
                // An existing non-empty address is left untouched; only a null or empty one is
                // rebuilt below.
                if (uploadBrandDetailsModel.getAddress() != null) {
                    if (Intrinsics.areEqual(uploadBrandDetailsModel.getAddress(), "")) {
                        // Clearing first gives joinPart an empty start, so the first non-empty
                        // part is written without a leading separator.
                        uploadBrandDetailsModel.setAddress("");
                        // Parts are joined in order: address, sub-locality, taluka, city, state.
                        // Address "X", sub-locality "S", city "C", state "T" gives "X, S, C, T".
                        // Missing or empty parts are skipped together with their separators, so
                        // with only city "C" the result is "C", and with address "X" but no
                        // sub-locality and city "C" it is "X, C".
                        if (address != null) {
                            uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), address));
                        }
                        if (subLocality != null) {
                            uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), subLocality));
                        }
                        if (talukaName != null) {
                            uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), talukaName));
                        }
                        if (cityName != null) {
                            uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), cityName));
                        }
                        if (stateName != null) {
                            uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), stateName));
                        }
                        // The rebuilt address is saved through the activity before the location
                        // request is queued.
                        activity.updateBrandDetails(uploadBrandDetailsModel, false);
                    }
                } else {
                    // A null address is treated like an empty one and rebuilt with the same join
                    // order.
                    uploadBrandDetailsModel.setAddress("");
                    if (address != null) {
                        uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), address));
                    }
                    if (subLocality != null) {
                        uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), subLocality));
                    }
                    if (talukaName != null) {
                        uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), talukaName));
                    }
                    if (cityName != null) {
                        uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), cityName));
                    }
                    if (stateName != null) {
                        uploadBrandDetailsModel.setAddress(joinPart(uploadBrandDetailsModel.getAddress(), stateName));
                    }

                    activity.updateBrandDetails(uploadBrandDetailsModel, false);
                }
            }
            // Null place names are still put into the map as null values, so every key is present
            // in the request.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("sub_locality", subLocality);
            hashMap.put("taluka_name", talukaName);
            hashMap.put("city_name", cityName);
            hashMap.put("state_name", stateName);
            hashMap.put("country_name", countryName);
            // The user id is read from the app's stored string values under the key UserId.
            hashMap.put("user_id", AppUtilsKt.getStringValue("UserId"));
            hashMap.put("latitude", latitude);
            hashMap.put("longitude", longitude);
            GetTokenResult result = it.getResult();
            String token;
            if (result == null) {
                token = null;
            } else {
                token = result.getToken();
            }
            // A successful task that yields no token throws NullPointerException here, so no
            // request is sent.
            Objects.requireNonNull(token);
            // The call is queued asynchronously. The callback gets the place names and country but
            // not the coordinates or the address.
            ApiClient.INSTANCE.getApiService().saveUserCityFullInformation(token, hashMap).enqueue(new CitySelectedCallback(activity, subLocality, talukaName, cityName, stateName, countryName));
        }
    }

    public AddressUpdateListener(DashboardActivity activity, String subLocality, String talukaName, String cityName, String stateName, String countryName, String latitude, String longitude, String address) {
        this.activity = activity;
        this.subLocality = subLocality;
        this.talukaName = talukaName;
        this.cityName = cityName;
        this.stateName = stateName;
        this.countryName = countryName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    /**
     * Appends part to current with a comma and a space. A null or empty part returns current
     * unchanged, and a null or empty current yields just part. For example, joinPart("", "C")
     * gives "C" and joinPart("X", "C") gives "X, C".
     */
    private static String joinPart(String current, String part) {
        if (part == null || part.isEmpty()) {
            return current;
        }
        return (current == null || current.isEmpty()) ? part : current + ", " + part;
    }

}
