/*
 * Shows a single trends list. When online it shows the loader and requests a Firebase ID token,
 * handing the result to TrendsLoadTokenListener; when offline it hides the loader and shows a
 * no-connection snackbar. Unlike the paged screens, nothing requests further pages.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentcreator.listeners.TrendsCloseListener
import app.contentcreator.listeners.TrendsLoadTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_trends.*
import androidx.appcompat.app.AppCompatActivity

class TrendsActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trends)

        if (isNetworkAvailable(this)) {
            loader.visibility = View.VISIBLE
            // The token arrives asynchronously, so the layout manager set at the end of onCreate
            // is in place before the listener runs. With no signed-in user, no request is made.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TrendsLoadTokenListener(this))

        } else {
            loader.visibility = View.GONE
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            val string = getString(R.string.no_internet_connection)
            showSnackbar(rootView, string)
        }
        findViewById<ImageView>(R.id.backButton).setOnClickListener(TrendsCloseListener(this))
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
