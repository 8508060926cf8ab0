/*
 * Shows one ViewPager tab per MessageTemplateType passed in the intent, with tab titles taken from
 * each type's name. The first tab reuses the activity's MyPosterFragment unless "from_audio" is
 * set. Every other tab is a PositionDialog that carries its category id and the audio flag. Plan
 * state from DeepLinkHandler.subscribePlan decides whether the create button is shown or the
 * premium-only overlay with its upgrade button. The check runs in onCreate, on every tab selection
 * and in onResume, so a plan change made elsewhere shows up on return.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.MessageTemplateType
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import app.util.DeepLinkHandler
import app.util.TabPagerAdapter
import app.listeners.CreateTemplateClickListener
import app.listeners.MessageTemplateClickListener
import app.listeners.FinishTabClickListener
import app.ui.MyPosterFragment
import app.ui.PositionDialog

class MessageTemplateTabActivity : AppCompatActivity(){
    /**
     * Created with the activity and used only as the first tab's fragment when not opened from
     * audio.
     */
    val homeFragment = MyPosterFragment()
    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun updatePremiumView() {
        // The user counts as paid only when membershipType is not "free" and userPlan is not
        // "custom_plan"; for example, "gold" with "custom_plan" still shows the overlay, and a
        // null subscribePlan makes both checks true, so the overlay is hidden.
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" && DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.VISIBLE
            // The upgrade listener is attached only when the overlay is visible, and it is set
            // again on every call.
            findViewById<Button>(R.id.upgradeNowButton).setOnClickListener(MessageTemplateClickListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_template_tab)
        val viewPager = findViewById<ViewPager>(R.id.viewpager)
        // The "!!" throws NullPointerException if the caller omits this extra.
        val templateList = intent.getParcelableArrayListExtra<MessageTemplateType>("message_template_type_list")!!
        val isFromAudio = intent.getBooleanExtra("from_audio", false)
        val adapter = TabPagerAdapter(supportFragmentManager)
        for (i in templateList.indices) {
            // Index 0 gets the poster fragment only outside audio mode; with "from_audio" true
            // every tab, the first included, becomes a PositionDialog.
            if(i == DEFAULT_VALUE && !isFromAudio) {
                adapter.addFragment(homeFragment, templateList[i].name)
            }
            else {
                val bundle = Bundle().apply {
                    // Each PositionDialog gets its template type id as "category_id", together
                    // with the audio flag.
                    putString("category_id", templateList[i].id)
                    putBoolean("from_audio", isFromAudio)
                }
                val fragment: Fragment = PositionDialog().apply {
                    arguments = bundle
                }
                adapter.addFragment(fragment, templateList[i].name)
            }
        }
        viewPager.adapter = adapter
        // The tabs are linked after the adapter is set, so they are created from the adapter's
        // pages and titles.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewpager))
        val tabPosition = intent.getIntExtra("position", 0)
        // Opens on the tab given by the "position" extra, or the first tab if it is missing.
        findViewById<ViewPager>(R.id.viewpager).currentItem = tabPosition

        // Uses the same paid-user rule as updatePremiumView, but shows the create button where
        // that method hides the overlay.
        if (DeepLinkHandler.subscribePlan?.membershipType != "free" && DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            findViewById<FloatingActionButton>(R.id.fabOne).visibility = View.VISIBLE
        } else {
            findViewById<FloatingActionButton>(R.id.fabOne).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.backButton).setOnClickListener(FinishTabClickListener(this))

        findViewById<FloatingActionButton>(R.id.fabOne).setOnClickListener(CreateTemplateClickListener(this))

        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The button's visibility is worked out again on each tab selection, using the
                // current plan state.
                if (DeepLinkHandler.subscribePlan?.membershipType != "free" && DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
                    findViewById<FloatingActionButton>(R.id.fabOne).visibility = View.VISIBLE
                } else {
                    findViewById<FloatingActionButton>(R.id.fabOne).visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

        })

        // onResume runs right after onCreate, so on first launch this check runs twice.
        updatePremiumView()
    }

    override fun onResume() {
        super.onResume()
        updatePremiumView()
    }
}
