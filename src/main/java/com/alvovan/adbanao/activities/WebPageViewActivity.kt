/*
 * Shows the web page from the "link" extra in a WebView with JavaScript on, with the "title" and
 * link text above it. A Lottie loader shows until a page finishes loading. Links tapped in the
 * page open in the same WebView. The close icon is wired to WebPageCloseListener. onResume and
 * onDestroy forward the activity lifecycle to the WebView.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.listeners.WebPageCloseListener
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import androidx.appcompat.app.AppCompatActivity

class WebPageViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webpage_view)
        val myWebLink = intent.getStringExtra("link")

        findViewById<TextView>(R.id.titleTxt).text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.urlTxt).text = intent.getStringExtra("link")

        // Without a link the WebView stays empty and the loader is left as the layout sets it.
        if (myWebLink != null) {
            // The loader is hidden and then shown again before loading, so it ends up visible.
            findViewById<LottieAnimationView>(R.id.webpageLoader).visibility = View.GONE
            findViewById<WebView>(R.id.webviewEvriTia).settings.javaScriptEnabled = true
            // Enable javascript

            findViewById<LottieAnimationView>(R.id.webpageLoader).visibility = View.VISIBLE

            findViewById<WebView>(R.id.webviewEvriTia).webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every finished page, including in-page navigations, so the loader
                    // hides each time.
                    findViewById<LottieAnimationView>(R.id.webpageLoader).visibility = View.GONE
                }

                // Loading the URL here and returning true keeps every navigation inside this
                // WebView rather than handing it to an outside app. A null URL is still consumed,
                // so nothing loads.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    if (url != null) {
                        view?.loadUrl(url)
                    }
                    return true
                }
            }
            findViewById<WebView>(R.id.webviewEvriTia).loadUrl(myWebLink)
        }

        findViewById<ImageView>(R.id.imgCloseView).setOnClickListener(WebPageCloseListener(this))

    }

    override fun onResume() {
        super.onResume()
        // resumeTimers is process-wide and resumes JavaScript timers for all WebViews, not only
        // this one.
        findViewById<WebView?>(R.id.webviewEvriTia)?.onResume()
        findViewById<WebView>(R.id.webviewEvriTia)?.resumeTimers()

        super.onResume()
    }
    override fun onDestroy() {
       // Destroying the WebView frees its internal resources; it must not be used after this.
       findViewById<WebView>(R.id.webviewEvriTia)?.destroy()
        super.onDestroy()
    }

}
