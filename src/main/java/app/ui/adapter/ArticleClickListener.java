/*
 * Forwards a tap to the owning ArticleAdapter's callback with the article captured at
 * construction, so the clicked item is fixed when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.alvovan.adbanao.model.ArticleDescriptionModel;

public final class ArticleClickListener implements View.OnClickListener {
  public final ArticleAdapter owner;

  public final ArticleDescriptionModel article;

  public ArticleClickListener(ArticleAdapter owner, ArticleDescriptionModel article) {
    this.owner = owner;
    this.article = article;
  }

  @Override public final void onClick(View view) {
    this.owner.callback.onArticleClick(this.article);
  }
}
