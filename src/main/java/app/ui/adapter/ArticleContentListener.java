package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.ArticleDescriptionModel;

/**
 * Zooms an article image by passing getData() of the bound model rather than the model itself.
 * ArticleSaveListener passes the whole model.
 */
public final class ArticleContentListener implements View.OnClickListener {
    public final ArticleAdapter2 adapter;
    public final ArticleDescriptionModel articleObject;

    public ArticleContentListener(ArticleAdapter2 articleAdapter2, ArticleDescriptionModel articleDescriptionModel) {
        this.adapter = articleAdapter2;
        this.articleObject = articleDescriptionModel;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getListener().onImageZoom(this.articleObject.getData());
    }
}
