/*
 * Shows templates in a two-column staggered grid and hands the one the user taps to the static
 * templateListener, then closes. Pages are fetched through loadTemplates: onCreate calls it for
 * page 1 when a category extra is present, and PaginationListener calls it for later pages using
 * the shared selectedCategory and maxPage. Each load first checks the network, then requests a
 * cached Firebase ID token whose completion listener receives the page and category. Callers must
 * set templateListener before a template is picked, or the choice is dropped.
 */
package com.alvovan.adbanao.admin.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.google.firebase.auth.FirebaseAuth

import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.ui.adapter.LanguageAdapter2
import app.ui.adapter2.LayoutAdapter
import app.admin.callbacks.AdminSelectLayoutListListener
import app.admin.callbacks.LayoutCategoryTokenListener
import app.admin.callbacks.SelectLayoutCloseListener
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.activity_admin_select_layout.*

import androidx.appcompat.app.AppCompatActivity

class AdminSelectLayoutActivity : AppCompatActivity() {

    var adapter: LayoutAdapter? = null

    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * The adapter is built over this same list instance, so it shows whatever this list holds.
     */
    val templates = ArrayList<GetTemplatesModel>()
    val spanCount = 2
    /**
     * PaginationListener loads a page only while its number is at most this value, so at 1 every
     * scroll request for page 2 or later is ignored.
     */
    var maxPage = 1
    /**
     * Remembered so that PaginationListener can request later pages of the same category.
     */
    var selectedCategory: String? = null
    lateinit var categoryAdapter: LanguageAdapter2


    interface TemplateSelectionListener {
        fun onTemplateSelected(template: GetTemplatesModel)
    }

    companion object {
        @JvmField
        var templateListener: TemplateSelectionListener? = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_select_layout)


        iv_adminCat_back.setOnClickListener(
            SelectLayoutCloseListener(this)
        )
        val layoutManager = StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL)
        scrollListener = PaginationListener(layoutManager, this, spanCount)

        recycler_layout.layoutManager = layoutManager


        // With the from_create_template extra, any template is accepted. Otherwise an aspect_ratio
        // extra, when present, must equal the template's ratio string exactly, or a toast is shown
        // and the screen stays open.
        adapter = LayoutAdapter(templates) { selectedTemplate ->

            if (intent.hasExtra("from_create_template")) {

                // If no listener is set, the screen still finishes and the selection is lost.
                templateListener?.onTemplateSelected(selectedTemplate)
                finish()
            } else {

                val expectedRatio = intent.getStringExtra("aspect_ratio")
                if (expectedRatio != null && selectedTemplate.aspect_ratio != expectedRatio) {
                    Toast.makeText(
                        this,
                        "Aspect ratio not matched. Select another template",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    templateListener?.onTemplateSelected(selectedTemplate)
                    finish()
                }
            }


        }

        recycler_layout.adapter = adapter
        // scrollListener was assigned above, so the non-null assertion does not throw here.
        recycler_layout.addOnScrollListener(scrollListener!!)


        // Without this extra, no template page is requested at start.
        intent.getStringExtra("selected_category")?.let {
            selectedCategory = it
            loadTemplates(1, it)
        }
        horizontalRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        rootView.visibility = View.VISIBLE

        // Get the Firebase ID token, the listener then fetches the data
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(
                AdminSelectLayoutListListener(this@AdminSelectLayoutActivity)
            )

    }

    fun loadTemplates(page: Int, selectedCat: String?) {
        // The category is stored before the network check, so later pages reuse it even if this
        // load fails.
        selectedCategory = selectedCat
        if (isNetworkAvailable(this)) {
            rootView.visibility = View.VISIBLE

            // Get the Firebase ID token before fetching data
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                LayoutCategoryTokenListener(page, selectedCat, this)
            )
        } else {
            // No retry is scheduled.
            rl_loader_admin_subcategory.visibility = View.GONE
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }


}
