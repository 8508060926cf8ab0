package com.alvovan.adbanao.activities

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's activities.
 */
open class BaseActivity : AppCompatActivity() {

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
