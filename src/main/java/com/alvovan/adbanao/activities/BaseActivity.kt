package com.alvovan.adbanao.activities

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvovan.adbanao.R

/**
 * Common base of the app's activities.
 */
open class BaseActivity : AppCompatActivity() {

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /** Adds the fragment into the screen's container view. */
    fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().add(R.id.container, fragment, tag).commit()
    }
}
