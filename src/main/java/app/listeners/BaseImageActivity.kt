package app.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Common base of the app's image and template screens.
 */
open class BaseImageActivity : AppCompatActivity() {

    /** Request code of the storage permission asked for before picking images. */
    val maxSlides = 10

    /** Storage is always writable to the app from Android 10 on; below that the permission decides. */
    fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows the screen's fragment in its layout's fragmentHolder (under the screen's bar), else over
     * the activity's content, under the given tag.
     */
    fun addFragment(fragment: Fragment, tag: String) {
        val holder = findViewById<android.view.View>(com.alvovan.adbanao.R.id.fragmentHolder)?.id ?: android.R.id.content
        supportFragmentManager.beginTransaction().add(holder, fragment, tag).commit()
    }
}
