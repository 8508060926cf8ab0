/*
 * Shows one Guideline received through the intent extra "guideline": its title goes in the header
 * and its description, turned into rows by parseArticle, fills a vertical ArticleAdapter2 list.
 * The anonymous listener routes row actions to other screens: images to a zoom view, video links
 * to a YouTube player or a generic player, other links to a browser and phone numbers to the
 * dialer.
 */
package com.alvovan.adbanao.content_creator.activites

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.VideoActivity
import com.alvovan.adbanao.activities.YoutubePlayActivity
import com.alvovan.adbanao.activities.ZoomImageActivity
import com.alvovan.adbanao.content_creator.model.Guideline
import com.alvovan.adbanao.model.ArticleDescriptionModel
import app.contentcreator.listeners.FinishClickListener
import app.listeners.BaseImageActivity
import app.ui.adapter.ArticleAdapter2
import app.util.parseArticle
import kotlinx.android.synthetic.main.activity_view_guideline.*

class ViewGuidelineActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_guideline)

        backButton.setOnClickListener(FinishClickListener(this))

        // The extra is required: the title tolerates null, but the description is read with !!, so
        // a missing extra throws a NullPointerException.
        val guideline = intent.getParcelableExtra<Guideline>("guideline")
        titleTextView.text = guideline?.title
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = ArticleAdapter2(
            parseArticle(guideline!!.description),
            object : ArticleAdapter2.ArticleActionListener {
                override fun onImageZoom(imageUrl: String) {
                    val intent = Intent(this@ViewGuidelineActivity, ZoomImageActivity::class.java)
                    intent.putExtra("url", imageUrl)
                    startActivity(intent)
                }

                override fun onArticleClick(article: ArticleDescriptionModel) {
                    if(article.data.contains("youtube.com")) {
                        val intent = Intent(this@ViewGuidelineActivity, YoutubePlayActivity::class.java)
                        intent.putExtra("youtube_url", article.data)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@ViewGuidelineActivity, VideoActivity::class.java)
                        intent.putExtra("video_url", article.data)
                        startActivity(intent)
                    }
                }

                override fun onOtherLinkClick(link: String) {
                    // startActivity throws ActivityNotFoundException when no app can open the URI;
                    // that is caught and only logged.
                    try {
                        val browserIntent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                startActivity(browserIntent)
                    } catch (e: Exception) {
                        Log.d("Exception:", e.toString())
                    }
                }

                // Web URLs take the same browser path as other links.
                override fun onWebUrlClick(url: String) {
                    onOtherLinkClick(url)
                }

                override fun onPhoneClick(number: String) {
                    Log.d("in call", "inCall")
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is needed; unlike the link path it is not
                    // wrapped in a try.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:$number"))
                    startActivity(intent)
                }
            }
        )
    }
}
