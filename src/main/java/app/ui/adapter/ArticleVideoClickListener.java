package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.ArticleDescriptionModel;

/**
 * Click listener for an ArticleAdapter item.
 *
 * <p>This class implements View.OnClickListener and is associated with an ArticleAdapter and an ArticleDescriptionModel instance.
 * When the item is clicked, it calls the onItemClick callback of the ArticleAdapter with the data of the articleObject as the argument.
 *
 * @param adapter The ArticleAdapter associated with the listener
 * @param articleObject The ArticleDescriptionModel that is the data source for the clicked item
 */
public final class ArticleVideoClickListener implements View.OnClickListener {
    public final ArticleAdapter adapter;
    public final ArticleDescriptionModel articleObject;

    public ArticleVideoClickListener(ArticleAdapter articleAdapter, ArticleDescriptionModel articleDescriptionModel) {
        this.adapter = articleAdapter;
        this.articleObject = articleDescriptionModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback is read from the adapter when the click happens, not when the listener is
        // created.
        adapter.callback.onArticleClick(articleObject);
    }
}
