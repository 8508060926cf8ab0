/*
 * Shows day-wise earnings in a fragment, with a date filter in a right-side drawer. The filter
 * menu item opens the drawer, and the DateFilterDialog placed inside it reports back through
 * DateRangeListener. A chosen range is passed to the earnings fragment and the drawer closes;
 * cancel only closes the drawer. The earnings fragment is kept in a field so that every later date
 * choice reaches the same instance.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout

import java.util.Date

import com.alvovan.adbanao.R

import app.listeners.BaseImageActivity
import app.cartoon.dialog.DateWiseEarningFragment
import app.ui.DateFilterDialog

class DateWiseEarningActivity : BaseImageActivity(), DateFilterDialog.DateRangeListener {
    var earningsFragment: DateWiseEarningFragment? = null
    var drawerLayout: DrawerLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_right_slider)

        findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.day_wise_earning)
            setSupportActionBar(this)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // addFragment comes from BaseImageActivity; the fragment is registered under the tag
        // date_wise_user.
        earningsFragment = DateWiseEarningFragment()
        addFragment(earningsFragment!!, "date_wise_user")
        drawerLayout = findViewById(R.id.drawer)

        val weekFilterFrag =
            DateFilterDialog().also {
                val args = Bundle()
                // Passed to DateFilterDialog as false, which leaves the one-week option off.
                args.putBoolean("show_one_week", false)
                it.arguments = args
                // The activity itself receives the dialog's date and cancel callbacks.
                it.doneClickListener = this
            }
        supportFragmentManager.beginTransaction().apply {
            add(R.id.drawer_Frame, weekFilterFrag)
        }.commit()
        // Makes sure the drawer starts closed; the fragment add above is committed asynchronously.
        drawerLayout?.closeDrawers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.filter_batch -> {
                // the side of the filter drawer
                drawerLayout!!.openDrawer(Gravity.RIGHT)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both dates are dereferenced with !!, so the dialog must deliver a complete range.
     */
    override fun onDatesSelected(startDate: Date?, endDate: Date?) {
        earningsFragment?.loadEarnings(startDate!!, endDate!!)
        drawerLayout!!.closeDrawers()
    }

    override fun onCancel() {
        drawerLayout!!.closeDrawers()
    }
}
