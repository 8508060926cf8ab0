/*
 * Wraps app-wide SharedPreferences access, plus a few UI, connectivity and navigation helpers.
 * Most readers and writers open the private preferences file named by the app_name string, through
 * the application context held by AppController. A value saved by one helper is therefore read
 * back by another under the same key; language sets instead live in a separate app_language_pref
 * file. Several helpers parse the JSON stored under UserData with Gson into
 * UploadBrandDetailsModel and read flags from it. Extension overloads forward to the top-level
 * functions, and JvmName gives each a distinct name for Java callers.
 */
@file:JvmName("AppUtilsKt")

package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores value under key in the app_name file; getIntValue reads it back and yields 0 for a key
 * that was never saved.
 */
fun saveInt(key: String, value: Int) {
    val sharedPref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
        putInt(key, value)
        apply()
        commit()
    }
}

/**
 * Lets a key be written as "count".saveInt(5); the JvmName is needed because in Java both forms
 * would be saveInt(String, int) and clash.
 */
@JvmName("saveIntFor")
fun String.saveInt(value: Int) = saveInt(this, value)

/**
 * Counterpart of getBooleanValue and getBooleanOrTrue, which differ only in the default they
 * return for a key that was never saved.
 */
fun saveBoolean(key: String, value: Boolean) {
    val sharedPref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
        putBoolean(key, value)
        apply()
        commit()
    }
}

/**
 * A null value is passed to putString, which removes the key, so a later getStringValue returns
 * "".
 */
fun saveString(key: String, value: String?) {
    val sharedPref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
        this.putString(key, value)
        apply()
        commit()
    }
}

/**
 * Returns false when key is absent.
 */
fun getBooleanValue(key: String): Boolean {
    val context = AppController.getInstance().appContext
    val sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    return sharedPref.getBoolean(key, false)
}

/**
 * Same lookup as getBooleanValue, but an absent key reads as true.
 */
fun getBooleanOrTrue(key: String): Boolean {
    val context = AppController.getInstance().appContext
    val sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    return sharedPref.getBoolean(key, true)
}

/**
 * A missing key yields 0, so a stored 0 and no entry look the same to callers.
 */
fun getIntValue(key: String): Int {
    val context = AppController.getInstance().appContext
    val sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    return sharedPref.getInt(key, 0)
}

/**
 * Reads the neev_user_id key; an absent key yields "" rather than null, though the return type
 * stays nullable.
 */
fun getUserId(): String? {
    val context = AppController.getInstance().appContext
    val sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

    return sharedPref.getString("neev_user_id", "")
}

/**
 * Never returns null: an absent key becomes "".
 */
fun getStringValue(key: String): String {
    val context = AppController.getInstance().appContext
    val sharedPref = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)
    val def = ""
    return sharedPref.getString(key, def) ?: ""
}

/**
 * The receiver is the key, as in "UserData".getStringValue().
 */
@JvmName("getStringValueFor")
fun String.getStringValue() = getStringValue(this)

/**
 * Get set of languages in [HashSet] of [String] data type from [SharedPreferences].
 */
fun getLanguageSet(key: String): Set<String> {
    // Uses its own app_language_pref file, not the app_name file, so these keys never collide with
    // the other helpers' keys.
    val pref: SharedPreferences = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)

    return pref.getStringSet(key, HashSet()) ?: HashSet()
}

/**
 * Save set of languages in [HashSet] of [String] data type into [SharedPreferences].
 */
fun saveLanguageSet(key: String, set: Set<String>) {
    // Writes to the same app_language_pref file that getLanguageSet reads.
    val sharedPref = AppController.getInstance().appContext.getSharedPreferences("app_language_pref", Context.MODE_PRIVATE)
    with(sharedPref.edit()) {
        putStringSet(key, set)
        apply()
        commit()
    }
}

/**
 * On API 23 and up, a network counts only if its capabilities include Wi-Fi, cellular or Ethernet
 * transport; any other transport, or no active network, gives false. Older versions fall back to
 * NetworkInfo.isConnected.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return if (capabilities != null) {
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else false
    } else {
        // run returns isConnected from the whole function; when activeNetworkInfo is null the
        // block is skipped and control reaches the final false.
        connectivityManager.activeNetworkInfo?.run {
            return isConnected
        }
    }

    return false
}

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable() = isNetworkAvailable(this)

/**
 * Rewrites the stored UserData JSON with selectedList as its social media list, keeping the other
 * parsed fields. Requires UserData to hold parseable profile JSON.
 */
fun saveSocialMediaList(selectedList: ArrayList<String>) {
    val data = getStringValue("UserData")
    val gson = Gson()
    val model = gson.fromJson(data, UploadBrandDetailsModel::class.java)
    if (model.socialMediaList != null) {
        model.socialMediaList!!.clear()
    }
    model.socialMediaList = selectedList
    val context = AppController.getInstance().appContext
    with(context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit()) {
        this.putString("UserData", gson.toJson(model))
        apply()
    }
}

/**
 * Reads the comma-joined string written by saveStringSet: "a,b" gives {"a","b"}, and an absent key
 * gives an empty set.
 */
fun getStringSet(key: String): MutableSet<String> {
    val sharedPref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)

    val string = sharedPref.getString(key, null) ?: return HashSet()
    // Without this check, "".split(",") would yield one empty element and return {""}.
    return if (string.isEmpty()) HashSet() else HashSet(string.split(","))
}

/**
 * Elements must not contain commas, since getStringSet splits on every comma; the joined order
 * follows the set's iteration order.
 */
fun saveStringSet(key: String, set: Set<String>) {
    val context = AppController.getInstance().appContext
    val editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
    val string = set.joinToString(",")
    editor.putString(key, string)
    editor.apply()
    editor.commit()
}

/**
 * Empty UserData means no profile, so the result is false. Otherwise it is true if the profile
 * says YES for content creator or master admin, or if any partner_content_creator value is stored.
 */
fun isContentCreator(): Boolean {
    val data = getStringValue("UserData")
    if (data.isNotEmpty()) {
        val model = Gson().fromJson(data, UploadBrandDetailsModel::class.java)
        return model.isContentCreator == "YES" || getStringValue("partner_content_creator").isNotEmpty() || model.isMasterAdmin == "YES"
    }
    return false
}

/**
 * True only when the parsed profile's crmUser is exactly "YES"; the safe call covers a null parse
 * result.
 */
fun isCrmUser(): Boolean {
    val data = getStringValue("UserData")
    val model = Gson().fromJson(data, UploadBrandDetailsModel::class.java)
    return model?.crmUser == "YES"
}

/**
 * Shows msg for LENGTH_LONG on an accent background with black message and action text, then
 * vibrates once for 150 ms.
 */
fun showSnackbar(rootView: View, msg: String) {
    val snackbar = Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.colorAccent))
    val textView = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
    textView.setTextColor(ContextCompat.getColor(rootView.context, R.color.black))
    // Reaches the action button through the first child of the snackbar view, which is cast to
    // SnackbarContentLayout.
    val layout = (snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout
    layout.actionView.setTextColor(Color.BLACK)
    snackbar.show()

    val vibrator = AppController.getInstance().appContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // API 26 and up take a VibrationEffect; older versions use the plain duration overload.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val effect = VibrationEffect.createOneShot(150, VibrationEffect.DEFAULT_AMPLITUDE)
        vibrator.vibrate(effect)
    } else vibrator.vibrate(150)
}

@JvmName("showSnackbarOn")
fun View.showSnackbar(msg: String) = showSnackbar(this, msg)

/**
 * Keeps a most-recent-first list of at most 20 graphics, unique by img_path. With 20 stored and a
 * new path, the new item goes to index 0 and the oldest is dropped. With that path already at
 * index 5, the entry moves to index 0 and the size stays 20.
 */
@SuppressLint("CommitPrefEdits")
fun addRecentGraphic(newGraphic: GraphicsDetails) {
    val gson = Gson()
    val pref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
    val graphics = getRecentGraphics().toMutableList()
    graphics.removeAll { it.img_path == newGraphic.img_path }
    graphics.add(0, newGraphic)
    // Clearing the subList view trims the backing list in place.
    if (graphics.size > 20) graphics.subList(20, graphics.size).clear()
    // The KTX edit block applies the change when the lambda ends.
    pref.edit {
        putString("recently_used_graphics", gson.toJson(graphics))
    }
}

/**
 * Get recently used graphics from [SharedPreferences].
 * @return [List] of [GraphicsDetails]
 */
fun getRecentGraphics(): List<GraphicsDetails> {
    val gson = Gson()
    val pref = AppController.getInstance().appContext.getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
    // An absent key returns emptyList early. GraphicsListToken supplies the generic List type Gson
    // needs, and a null parse, such as a stored "null", also becomes an empty list.
    return gson.fromJson<List<GraphicsDetails>>(
        pref.getString("recently_used_graphics", null) ?: return emptyList(),
        GraphicsListToken().type
    ) ?: emptyList()
}

/**
 * Saves each picked image as a PNG in the cache directory, in the picked order, then opens the
 * slide show of the template with them.
 */
fun openSlideShowWithImages(activity: Activity, imageUri: List<Uri>, template: GetTemplatesModel?) {
    // Decoding and saving run on the IO dispatcher in a standalone CoroutineScope; only starting
    // the activity is posted back to the main thread.
    CoroutineScope(Dispatchers.IO).launch {
        val imageUris: ArrayList<String> = arrayListOf()
        imageUri.forEachIndexed { index, uri ->
            val bitmap = activity.BitmapFromUriCoroutine(uri)
            // Each name joins the bitmap's toString, the current time and the index, so images
            // saved in the same millisecond still get distinct names; the third image ends in
            // _2.png.
            imageUris.add(
                ImageUtil.saveBitmap(bitmap, "${bitmap}${System.currentTimeMillis()}_$index.png", activity.cacheDir.path).path
            )
        }
        activity.runOnUiThread {
            // The saved paths go in the image_list extra, with UserId, a flag marking a predefined
            // template, and the template, which may be null.
            activity.startActivity(Intent(activity, DownloadSlideShowTemplateActivity::class.java).apply {
                putExtra("user_id", getStringValue("UserId"))
                putExtra("is_using_predefine_template", true)
                putExtra("image_list", imageUris)
                putExtra("template", template)
            })
        }
    }
}
