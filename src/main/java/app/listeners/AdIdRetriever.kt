/*
 * Reads the device advertising ID and stores it in the activity's deviceUuid, but only when the
 * user has not limited ad tracking. If tracking is limited, or on any exception, deviceUuid keeps
 * its previous value and only a log line is written.
 */
package app.listeners

import android.util.Log
import com.alvovan.adbanao.activities.SubIndustrySelectActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class AdIdRetriever(val activity: SubIndustrySelectActivity) {
    fun retrieveAdId()  {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.applicationContext)
            if (!adInfo.isLimitAdTrackingEnabled) {
                activity.deviceUuid = adInfo.id
            }else{
                Log.d("AdvertisingId", "User has limited ad tracking")
            }
        } catch (e: Exception) {
            Log.e("AdvertisingId", "Error fetching Ad ID", e)
        }
    }

}
