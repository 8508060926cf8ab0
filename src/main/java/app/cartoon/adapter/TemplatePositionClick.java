/*
 * Click listener for one CartoonPosterAdapter item plus an int. It holds the adapter, the item's
 * CartoonListData and the int given at construction, and each tap forwards the item and that int
 * to the two-argument callback.onItemClick, just as TemplateIndexClick does.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplatePositionClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  /**
   * Set once in the constructor and never updated, so every tap on this listener reports the same
   * value.
   */
  public final int template_keys;
  
  public TemplatePositionClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData, int paramInt)
  {
    this.this$0 = paramCartoonPosterAdapter;
    this.template = paramCartoonListData;
    this.template_keys = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CartoonPosterAdapter paramCartoonPosterAdapter = this.this$0;
    CartoonListData paramCartoonListData = this.template;
    int paramContext = this.template_keys;
    Intrinsics.checkNotNullParameter(paramCartoonPosterAdapter, "this$0");
    // Null adapter or item throws here; the int is primitive and goes to the callback as stored,
    // with no bounds check.
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onItemClick(paramCartoonListData, paramContext);
  }
}
