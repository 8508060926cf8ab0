package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.ArticleDescriptionModel;

/**
 * Opens an article by passing the whole ArticleDescriptionModel to the listener.
 * ArticleContentListener passes only getData().
 */
public final class ArticleSaveListener implements View.OnClickListener {
    public final ArticleAdapter2 adapter;
    public final ArticleDescriptionModel articleObject;

    public ArticleSaveListener(ArticleAdapter2 articleAdapter2, ArticleDescriptionModel articleDescriptionModel) {
        this.adapter = articleAdapter2;
        this.articleObject = articleDescriptionModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getListener().onArticleClick(this.articleObject);
    }
}
