/*
 * Shows product images full screen in a carousel, opening at a chosen index, and hides the
 * previous or next arrow when the first or last image is showing. onViewCreated first stretches
 * the dialog window to full screen on a transparent background, then reads the image list and
 * start index from the arguments. It then sizes and positions the carousel and attaches the image
 * loader and the arrow click listeners, each of which is given this dialog. A page listener keeps
 * currentPosition and the arrow visibility in step with the pager as it scrolls.
 */
package app.merchandise

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.merchandise.model.MerchandiseProductImage
import com.adbanao.R
import you.thiago.carouselview.CarouselView

class FullScreenImageDialog : DialogFragment() {

    companion object {
        /**
         * Start index before the arguments are read; Bundle.getInt also yields 0 when its key is
         * missing.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Index of the page the pager last reported in onPageScrolled, or the start index until the
     * first scroll.
     */
    @JvmField var currentPosition: Int = DEFAULT_VALUE
    @JvmField var productImages: ArrayList<MerchandiseProductImage>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_full_screen_image, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lp = WindowManager.LayoutParams()
        // dialog is non-null only while this fragment is shown as a dialog, so the `!!` throws if
        // it is embedded as a plain fragment.
        val window = dialog!!.window
        dialog!!.window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // Starting from the window's current attributes means only width and height change below.
        lp.copyFrom(window?.attributes)
        // Makes the dialog fill the whole screen
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp

        // When arguments is null this block is skipped and both fields keep any values already
        // assigned. When it is present, both are overwritten, and a missing key gives null or 0.
        arguments?.run {
            productImages = getParcelableArrayList("productImages")
            currentPosition = getInt("productImagesCurrentPosition")
        }

        // productImages must be non-null here or `!!` throws, so the caller has to supply the list
        // through arguments or the field.
        requireView().findViewById<CarouselView>(com.alvovan.adbanao.R.id.carouselImages).pageCount = productImages!!.size
        requireView().findViewById<CarouselView>(com.alvovan.adbanao.R.id.carouselImages).currentItem = currentPosition

        // With a single image, index 0 is also size - 1, so both this check and the next one hide
        // their arrow.
        if (currentPosition == 0) {
            requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgPreviousProductImage).visibility = View.GONE
        }

        if (currentPosition == productImages!!.size - 1) {
            requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgNextProductImage).visibility = View.GONE
        }

        requireView().findViewById<CarouselView>(com.alvovan.adbanao.R.id.carouselImages).apply {
            setImageListener(CarouselImageLoader(this@FullScreenImageDialog))
        }
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgPreviousProductImage).setOnClickListener(CarouselPreviousClickListener(this))
        requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgNextProductImage).setOnClickListener(CarouselNextClickListener(this))

        // onPageScrolled fires repeatedly during a drag with the index of the left-most visible
        // page. Swiping from page 2 to page 3 therefore reports 2 until page 3 settles, and the
        // arrows follow that index.
        requireView().findViewById<CarouselView>(com.alvovan.adbanao.R.id.carouselImages).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPosition = position
                if (position == 0) requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgPreviousProductImage).visibility = View.GONE
                else requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgPreviousProductImage).visibility = View.VISIBLE

                if (position == productImages!!.size - 1) requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgNextProductImage).visibility = View.GONE
                else requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.imgNextProductImage).visibility = View.VISIBLE
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
