package app.ui.dialog

import android.content.Intent
import android.net.Uri
import app.ui.adapter.ArticleAdapter
import app.util.DeepLinkHandler
import com.alvovan.adbanao.model.ArticleDescriptionModel

/**
 * Links of the what's-new article: app links go through DeepLinkHandler, web links, the dialer and
 * the article's pictures and videos open in another app.
 */
class ArticleLinkHandler(private val dialog: WhatsNewDialog) : ArticleAdapter.ArticleActionListener {
    override fun openInternalLink(link: String) {
        DeepLinkHandler.handleLink(dialog.requireContext(), dialog.requireActivity(), link)
    }

    override fun openExternalLink(link: String) {
        dialog.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun dialPhone(data: String) {
        dialog.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$data")))
    }

    override fun onMentionClick(model: String) {
        openInternalLink(model)
    }

    override fun onArticleClick(model: ArticleDescriptionModel) {
        openExternalLink(model.data)
    }
}
