/*
 * Gives each of four image kinds a lasting cache value, chosen by matching a substring in the url.
 * The first call for a kind stores the current time in milliseconds under that kind's preference
 * key, and later calls return that same stored string.
 */
package app.glide

import app.util.getStringValue
import app.util.saveString

object CacheUrlResolver {
    // Returns the stored cache value for the image type in the url, created from the current time on first use
    @JvmStatic fun resolveCacheValue(url: String): String? {
        // Checks run in order, so a url containing both business_logo and party_logo resolves to
        // the business_logo value.
        return if (url.contains("business_logo")) {
            val cachePath = getStringValue("cache_business_logo")
            // When the lookup returns "", the current time, e.g. "1234567890123", is saved and
            // returned so the next call for this kind gets the same value.
            if (cachePath == "") {
                val currentTime = System.currentTimeMillis().toString()
                saveString("cache_business_logo", currentTime)
                currentTime
            } else {
                cachePath
            }
        } else if (url.contains("extra_element")) {
            val cachePath = getStringValue("cache_extra_element")
            if (cachePath == "") {
                val currentTime = System.currentTimeMillis().toString()
                saveString("cache_extra_element", currentTime)
                currentTime
            } else {
                cachePath
            }
        } else if (url.contains("politician_photo")) {
            val cachePath = getStringValue("cache_politician_photo")
            if (cachePath == "") {
                val currentTime = System.currentTimeMillis().toString()
                saveString("cache_politician_photo", currentTime)
                currentTime
            } else {
                cachePath
            }
        } else if (url.contains("party_logo")) {
            val cachePath = getStringValue("cache_party_logo")
            if (cachePath == "") {
                val currentTime = System.currentTimeMillis().toString()
                saveString("cache_party_logo", currentTime)
                currentTime
            } else {
                cachePath
            }
        } else {
            // Urls matching none of the four kinds get null.
            null
        }
    }
}
