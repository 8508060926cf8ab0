/*
 * Shows one merchandise product taken from the launching intent: it fills in the name,
 * description, price, and size and colour pickers, builds an image carousel with its own dot
 * indicators, and starts a network fetch for the product. Clicks, picker choices and the fetch
 * result go to separate listener, handler and callback objects, each given the activity itself.
 * fetchMerchandise checks connectivity first and only then asks Firebase for an ID token, passing
 * the completion to ProductDetailsFetchCallback. When a template comes back through
 * onActivityResult, it is stored on the front or back of the product, chosen by `side`, and
 * setupCarousel rebuilds the pages and dots.
 */
package com.alvovan.adbanao.shop

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.cooltechworks.views.WhatsAppTextView
import com.google.firebase.auth.FirebaseAuth

import app.merchandise.ActivityFinishClickListener
import app.merchandise.ColorInputHandler
import app.merchandise.EditProductClickListener
import app.merchandise.MerchandiseCarouselAdapter
import app.merchandise.OrderClickListener
import app.merchandise.ProductDetailsFetchCallback
import app.merchandise.QuantityDecreaseClickListener
import app.merchandise.QuantityIncreaseClickListener
import app.merchandise.SizeSelectedHandler
import app.merchandise.detail.adapter.ColorAdapter
import app.merchandise.detail.adapter.SizeAdapter
import app.merchandise.model.MerchandiseListModel
import app.merchandise.model.MerchandiseProductImage
import app.util.ResettableEndlessScrollListener


import you.thiago.carouselview.CarouselView

class MerchandiseDetailsActivity : AppCompatActivity() {

    /**
     * Holds one dot per carousel page, in page order. setupCarousel replaces the whole list, and
     * onPageSelected indexes it by page position, so its size must match the page count.
     */
    var dotImageViews: ArrayList<ImageView>? = null

    var imageWidth = 0

    /**
     * addOnPageChangeListener adds a listener on every call, and setupCarousel runs again after
     * each template result. This flag keeps the page-change listener to a single one.
     */
    private var pageListenerAdded = false

    @JvmField var product: MerchandiseListModel? = null

    @JvmField var pageNumber: Int = 1
    /**
     * In onActivityResult, "front" sends a returned template to frontImgData. Any other value
     * sends it to backImgData.
     */
    @JvmField var side = "front"
    val visibleThreshold = 4
    /**
     * EndlessScrollListener fetches only pages up to this value. With the default of 1, only the
     * first page is ever requested through it.
     */
    var lastPage = 1

    /**
     * These become "0" in onCreate when the product lists no sizes or colours, so a product
     * without options still has a value for each.
     */
    @JvmField var selectedSize = ""
    @JvmField var selectedColor = ""

    val selectedItems = ArrayList<MerchandiseProductImage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_merchandise_details)
        // If the extra is missing, product is null and every ?. chain below passes null on to the
        // views.
        product = intent.getParcelableExtra("product")
        findViewById<TextView>(R.id.txtProductName).setText(product?.productName)
        findViewById<TextView>(R.id.txtMerchadiseName).setText(product?.productName)
        findViewById<WhatsAppTextView>(R.id.txtMerchandiseDescribe)
            .setText(product?.productDescription)
        // Without a discounted price only the regular price is shown; otherwise the original price is struck through
        if (product?.discountedPrice.isNullOrEmpty()) {
            findViewById<TextView>(R.id.txtMerchandiseOriginalPrice).visibility = View.GONE
            findViewById<TextView>(R.id.txtMerchandiseDiscountPrice).setText("₹" + product?.price)
        } else {
            findViewById<TextView>(R.id.txtMerchandiseOriginalPrice).paintFlags = findViewById<TextView>(R.id.txtMerchandiseOriginalPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            findViewById<TextView>(R.id.txtMerchandiseOriginalPrice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtMerchandiseDiscountPrice).setText("₹" + product?.discountedPrice)
        }
        // This runs in both branches. When there is no discount the view is already GONE, so the
        // text is set but not seen.
        findViewById<TextView>(R.id.txtMerchandiseOriginalPrice).setText("₹" + product?.price)


        // Sizes come as one comma-separated string. For example, "S,M,L" gives SizeAdapter three
        // items. split does not trim, so "S, M" would give " M".
        if (product?.size.isNullOrEmpty()) {
            selectedSize = "0"
            findViewById<RecyclerView>(R.id.recyclerSizes).visibility = View.GONE
            findViewById<TextView>(R.id.txtMerchadiseSizeLable).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recyclerSizes).adapter = product?.size?.split(",")?.let { SizeAdapter(it, SizeSelectedHandler(this)) }
        }
        if (product?.colour.isNullOrEmpty()) {
            selectedColor = "0"
            findViewById<RecyclerView>(R.id.recyclerColors).visibility = View.GONE
            findViewById<TextView>(R.id.txtMerchadiseColorLable).visibility = View.GONE
        } else {
            // Colours are laid out five per row. For example, seven colours fill one full row and
            // a second row of two.
            findViewById<RecyclerView>(R.id.recyclerColors).layoutManager = GridLayoutManager(this, 5, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerColors).adapter = product?.colour?.split(",")?.let { ColorAdapter(it, ColorInputHandler(this)) }
        }
        findViewById<ImageView>(R.id.imgMerchandiesBack).setOnClickListener(ActivityFinishClickListener(this))
        // The dimension is a float in pixels, and toInt truncates it to whole pixels.
        imageWidth = resources.getDimension(R.dimen._240sdp).toInt()

        // This must come after product is read, because the carousel pages are built from
        // product's image fields.
        setupCarousel()
        findViewById<ImageView>(R.id.imgIncQunatity).setOnClickListener(QuantityIncreaseClickListener(this))
        findViewById<ImageView>(R.id.imgDecQunatity).setOnClickListener(QuantityDecreaseClickListener(this))
        findViewById<RelativeLayout>(R.id.relativeEditLogo).setOnClickListener(EditProductClickListener(this))
        findViewById<LinearLayout>(R.id.linearAddToCart).setOnClickListener(OrderClickListener(this))
        val layoutMgr = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The listener is created but not attached to any list
        EndlessScrollListener(layoutMgr, this, visibleThreshold)
        // The first page is requested straight away. If product is null, the template produces the
        // literal id string "null".
        fetchMerchandise("${product?.id}", 1)
    }

    /**
     * Shows the loader, then decides whether a network is available. On API 23 and up, the active
     * network counts only if it has a Wi-Fi, cellular or Ethernet transport. Older versions use
     * activeNetworkInfo.isConnected. With no signed-in user, the ?. chain ends and no callback is
     * registered.
     */
    fun fetchMerchandise(productId: String, pageNumber: Int) {
        findViewById<View>(R.id.loader).visibility = View.VISIBLE
        var isConnected = false
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = cm.activeNetwork
            val capabilities = cm.getNetworkCapabilities(activeNetwork)
            if ((capabilities!=null) && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)  || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
                isConnected = true
        }else {
            if (cm.activeNetworkInfo!=null) {
                if (cm.activeNetworkInfo!!.isConnected) {
                    isConnected = true
                }
            }
        }
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    ProductDetailsFetchCallback(
                        productId,
                        pageNumber,
                        this
                    )
                )
        } else {
            // Offline, no callback will run to hide the loader, so it is hidden here.
            findViewById<View>(R.id.loader).visibility = View.GONE
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Resets the page count to 0, then gathers front and back URLs and template data. The page
     * count follows imgData, not urlList. For example, with front and back URLs but only
     * frontImgData set, the carousel shows one page.
     */
    fun setupCarousel(){
        findViewById<CarouselView>(R.id.carouselMerchandise).setPageCount(0)
        val urlList = arrayListOf<String>()
        product?.frontImage?.let {
            urlList.add(it)
        }
        product?.backImage?.let {
            urlList.add(it)
        }
        val imgData = arrayListOf<GetTemplatesModel>()
        product?.frontImgData?.let {
            imgData.add(it)
        }
        product?.backImgData?.let {
            imgData.add(it)
        }
        findViewById<CarouselView>(R.id.carouselMerchandise)
            .setPageCount(imgData.size)
        findViewById<CarouselView>(R.id.carouselMerchandise)
            .setViewListener(MerchandiseCarouselAdapter(this, urlList, imgData))
        if (!pageListenerAdded) {
        pageListenerAdded = true
        findViewById<CarouselView>(R.id.carouselMerchandise)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // Paints every dot as default, then marks the one at the selected position.
                override fun onPageSelected(position: Int) {
                    for (i in 0 until dotImageViews!!.size){
                        dotImageViews!![i].setImageResource(R.drawable.default_carousel_dot)
                    }
                    dotImageViews!![position].setImageResource(R.drawable.selected_carousel_dot)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
        val noOfPagerItem = imgData.size
        // The dot list and the container are both cleared first. Without this, each rebuild after
        // a template result would append a second set of dots.
        dotImageViews = ArrayList()
        findViewById<LinearLayout>(R.id.linearMerchandiesImage).removeAllViews()
        for (i in 0 until noOfPagerItem) {
            dotImageViews!!.add(ImageView(findViewById<LinearLayout>(R.id.linearMerchandiesImage).context))
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // setMargins takes pixels, so the dots sit 10 px apart, 5 on each side.
            lp.setMargins(5, 0, 5, 0)
            dotImageViews!![i].layoutParams = lp
            dotImageViews!![i].setImageResource(R.drawable.default_carousel_dot)

            findViewById<LinearLayout>(R.id.linearMerchandiesImage).addView(dotImageViews!![i])
            findViewById<LinearLayout>(R.id.linearMerchandiesImage).bringToFront()
        }
        // The carousel's own indicator is hidden because the dots above replace it.
        findViewById<CarouselView>(R.id.carouselMerchandise).setIndicatorVisibility(View.GONE)

        // With no pages the list is empty and no dot is marked. Otherwise the first dot starts as
        // selected.
        if (dotImageViews!!.size > 0) {
            dotImageViews!![0].setImageResource(R.drawable.selected_carousel_dot)
        }
    }

    /**
     * Any request code is accepted when the result is RESULT_OK, and data!! throws if no intent
     * came back. A missing "template" extra stores null on the chosen side, so that page drops out
     * when the carousel is rebuilt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val template = data!!.getParcelableExtra<GetTemplatesModel>("template")
            Log.e("MerchantDetails","template ${template}")
            if(side == "front"){
                product?.frontImgData = template
            }else{
                product?.backImgData = template
            }
            setupCarousel()
        }
    }

    companion object {
        const val initialValue = 0
    }
    /**
     * Forwards a load-more page to fetchMerchandise only while page <= activity.lastPage. For
     * example, with lastPage 3, page 4 is ignored.
     */
    class EndlessScrollListener(layoutMgr: LinearLayoutManager?, val activity: MerchandiseDetailsActivity, visibleThreshold: Int) :
        ResettableEndlessScrollListener(layoutMgr, visibleThreshold) {
        override fun onLoadMore(page: Int) {
            if (page <= activity.lastPage) {
                activity.fetchMerchandise("${activity.product?.id}", page)
            }
        }
    }
}
