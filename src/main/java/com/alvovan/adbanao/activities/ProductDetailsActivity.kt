/*
 * Shows one product received as the "product" intent extra and lets the user buy it through
 * Razorpay. A null webviewUrl shows native views with title, descriptions, prices, discount and
 * image. Any other value hides them and loads that page in a WebView, where tel: links open the
 * dialer. A view event is logged on open and a purchase event on payment success. On success,
 * while online, the signed-in user's Firebase ID token is requested and passed with the payment id
 * to RazorpayPaymentListener; on error the message is shown and the buy button comes back.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Product
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.razorpay.PaymentResultListener

import app.listeners.ProductBuyNowClickListener
import app.listeners.ProductDetailsFinishClickListener
import app.listeners.RazorpayPaymentListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_product_details.*

class ProductDetailsActivity : AppCompatActivity(), PaymentResultListener {

    // Assigned only in onCreate when the extra is present; reading it before that, as
    // onPaymentSuccess does, throws UninitializedPropertyAccessException.
    lateinit var selectedProduct: Product
    @JvmField var extraLabel: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_details)
        backButton.setOnClickListener(ProductDetailsFinishClickListener(this))
        // When the extra is missing, nothing in this block runs, so only the back button gets a
        // listener and the buy-now button has none.
        intent.getParcelableExtra<Product>("product")?.let {
            selectedProduct = it

            var productName = it.title
            val analytics = FirebaseAnalytics.getInstance(this)
            val eventParams = Bundle()
            eventParams.putString("name", productName)
            analytics?.logEvent("brand_mall_product_view", eventParams)

             var animationShow = AnimationUtils.loadAnimation(this,R.anim.infinite_bounce)
             buyNowText.setAnimation(animationShow)

             Log.e("productDetails","conditions ${selectedProduct} ${selectedProduct.title} ${selectedProduct.webviewUrl==null} ${selectedProduct.webviewUrl=="null "}")

            toolbarTitle.text = it.title
            // Only null picks the native layout; any non-null string, even an empty one, goes to
            // the WebView branch.
            if(selectedProduct.webviewUrl==null)
            {
                Log.e("productDetails","in if part ")
                linearOtherInfo.visibility = View.VISIBLE
                webviewOtherInfo.visibility = View.GONE
                webpageLoader.visibility = View.GONE
                titleTextView.text = it.title
                shortDescriptionTextView.text = it.shortDescription
                discountedPrice.text = getString(R.string.rupees_symbol)+" "+it.discountedPrice.toString()
                originalPriceTextView.text = it.price.toString()
                originalPriceTextView.paintFlags = originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                fullDescriptionTextView.text = it.fullDescription
                // With integer fields, price 499 and discountedPrice 349 give (150 * 100) / 499 =
                // 30, shown as "30% off", because the division drops the remainder.
                var percentageDiscount = (  (it.price-it.discountedPrice)*100 )/it.price
                percentageDiscountTextView.text = "$percentageDiscount% off"

                Glide.with(this).load(it.featureImage).into(imageView)

            }
            else
            {
                Log.e("productDetails","in else part")
                linearOtherInfo.visibility = View.GONE
                webviewOtherInfo.visibility = View.VISIBLE
                webpageLoader.visibility = View.GONE

                webviewOtherInfo.settings.javaScriptEnabled = true
                // The loader stays visible until onPageFinished hides it.
                webpageLoader.visibility = View.VISIBLE
                webviewOtherInfo.webViewClient =object : WebViewClient() {



                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)

                        webpageLoader.visibility = View.GONE

                    }

                    // Returning true keeps the WebView from navigating by itself, so every
                    // non-null URL is either loaded here with loadUrl or sent to the dialer.
                    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

                        if(url != null){
                            // Phone links open the dialer instead of loading in the WebView
                            if(url.startsWith("tel:")){
                                // pauseTimers applies to every WebView in the process; onResume
                                // calls resumeTimers when the user comes back from the dialer.
                                webviewOtherInfo.pauseTimers()
                                val myIntent = Intent(Intent.ACTION_DIAL)
                                myIntent.data = Uri.parse(url)
                                startActivity(myIntent)
                                webviewOtherInfo?.reload()
                            }else{
                                view?.loadUrl(url)
                            }
                        }
                        return true
                    }
                }

                if(selectedProduct.webviewUrl!=null)
                {
                    // The check just above means the !! cannot throw here.
                    webviewOtherInfo.loadUrl(selectedProduct.webviewUrl!!)
                }

            }


            buyNowButton.setOnClickListener(ProductBuyNowClickListener(this))
        }
    }

    override fun onDestroy() {
        // Frees the WebView's resources before the activity itself is destroyed.
        webviewOtherInfo?.destroy()
        super.onDestroy()
    }

    // errorCode is ignored; a non-null response is shown as a snackbar, and the loader is swapped
    // back for the buy button.
    override fun onPaymentError(errorCode: Int, response: String?) {
        response?.let {
            rootView.showSnackbar(it)
        }
        loadingAnimation.visibility = View.GONE
        buyNowButton.visibility = View.VISIBLE
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?) {
        Log.d("onPaymentSuccess", "onPaymentSuccess: $razorpayPaymentId")

        var purchasedProduct = selectedProduct.title
        val analytics = FirebaseAnalytics.getInstance(this)
        val eventParams = Bundle()
        eventParams.putString("name", purchasedProduct)
        analytics?.logEvent("brand_product_purchase", eventParams)



        // While the token request is pending the buy button is hidden and the loader shown.
        if (isNetworkAvailable(this)) {
            loadingAnimation.visibility = View.VISIBLE
            buyNowButton.visibility = View.GONE
            // getIdToken(false) reuses the cached token unless it has expired; with no signed-in
            // user no request is made and the loader stays on screen.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(RazorpayPaymentListener(this, razorpayPaymentId))
        } else {
            loadingAnimation.visibility = View.GONE
            buyNowButton.visibility = View.VISIBLE
            rootView.showSnackbar(getString(R.string.no_internet_error))
        }
    }

    override fun onResume() {
        super.onResume()
        // Undoes the pauseTimers call made before a tel: link opens the dialer.
        webviewOtherInfo?.onResume()
        webviewOtherInfo?.resumeTimers()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
