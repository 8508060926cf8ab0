/*
 * Hosts the slideshow flow and picks its content fragment from the intent's from extra:
 * template_slide_show builds a TemplateSlideShowFragment whose arguments copy the launching
 * intent's extras, and image_slide_show creates a CreateImageSlideShowFragment kept in
 * currentFragment. The back key then walks that fragment's child back stack before finishing. A
 * companion field exposes this activity's download icon to other code, and onDestroy clears it
 * only when it still refers to this instance's view.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.listeners.BaseImageActivity
import app.listeners.SlideShowInsetsListener
import app.slideshow.TemplateSlideShowFragment
import app.ui.CreateImageSlideShowFragment
import com.alvovan.adbanao.R

class SlideShowMainActivity : BaseImageActivity() {
    /**
     * Left uninitialized on the template path or for any other from value; onBackPressed checks
     * isInitialized before touching it.
     */
    lateinit var currentFragment: CreateImageSlideShowFragment


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_slide_show_main)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<ConstraintLayout>(R.id.rootView56),
                SlideShowInsetsListener.INSTANCE
            )
        }
        // An absent from extra is null, matches neither branch, and leaves the container without a
        // fragment.
        if ((intent.getStringExtra("from") == "template_slide_show")) {
            val fragment: Fragment = TemplateSlideShowFragment()
            // The bundle is created first so every following getArguments() call is non-null;
            // absent string extras are stored as null and absent booleans as false.
            fragment.arguments = Bundle()
            fragment.getArguments()?.putString("cc_user_id", intent.getStringExtra("cc_user_id"))
            fragment.getArguments()
                ?.putString("feature_image", intent.getStringExtra("feature_image"))
            fragment.getArguments()?.putBoolean("is_status", intent.getBooleanExtra("is_status", false))
            fragment.getArguments()?.putBoolean(
                "is_slide_show_by_user",
                intent.getBooleanExtra("is_slide_show_by_user", false)
            )
            fragment.getArguments()?.putBoolean(
                "slide_show_create",
                intent.getBooleanExtra("slide_show_create", false)
            )
            fragment.getArguments()
                ?.putString("category_id", intent.getStringExtra("category_id"))
            fragment.getArguments()
                ?.putString("aspect_ratio", intent.getStringExtra("aspect_ratio"))
            fragment.getArguments()
                ?.putString("sub_category_id", intent.getStringExtra("sub_category_id"))
            fragment.getArguments()?.putString("language", intent.getStringExtra("language"))
            fragment.getArguments()
                ?.putString("template_name", intent.getStringExtra("template_name"))
            fragment.getArguments()?.putString("caption", intent.getStringExtra("caption"))
            fragment.getArguments()?.putString("event_id", intent.getStringExtra("event_id"))
            fragment.getArguments()?.putString("city_id", intent.getStringExtra("city_id"))
            fragment.getArguments()?.putString("industry", intent.getStringExtra("industry"))

            // The list is copied as given and is null if the launcher did not supply it.
            fragment.getArguments()?.putStringArrayList(
                "sub_industry_type",
                intent.getStringArrayListExtra("sub_industry_type")
            )
            fragment.getArguments()?.putBoolean(
                "all_industry_selected",
                intent.getBooleanExtra("all_industry_selected", false)
            )

            addFragment(fragment, "TemplateSlideShow")
        } else if ((intent.getStringExtra("from") == "image_slide_show")) {
            currentFragment = CreateImageSlideShowFragment()
            addFragment(currentFragment, "ImageSlideShow")
        }
        // Assigned after the fragment is added, overwriting any view set by an earlier instance of
        // this activity.
        downloadButton = findViewById(R.id.iv_download)
    }


    override fun onBackPressed() {
        // Back first pops the image fragment's own child back stack. Only when that stack is empty
        // does the activity finish; the template maker (no image fragment) just finishes.
        if (!::currentFragment.isInitialized) {
            finish()
        } else if (currentFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            currentFragment.getChildFragmentManager().popBackStack()
        } else {
            currentFragment.getActivity()?.finish()
        }
    }

    override fun onDestroy() {
        // The identity check keeps a newer instance's view from being wiped when an older instance
        // is destroyed after it; clearing also stops the static field from holding this destroyed
        // view.
        if (downloadButton === findViewById<ImageView>(R.id.iv_download)) {
            downloadButton = null
        }
        super.onDestroy()
    }

    companion object {
        @JvmField
        var downloadButton: ImageView? = null
    }
}
