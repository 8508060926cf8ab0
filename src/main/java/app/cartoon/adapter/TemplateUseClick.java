/*
 * Click listener for one CartoonPosterAdapter item. It captures the adapter and the item, and
 * every tap forwards the item to callback.onInfoClick, the same target as TemplateShareClick.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateUseClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  
  public TemplateUseClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData)
  {
    this.this$0 = paramCartoonPosterAdapter;
    this.template = paramCartoonListData;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CartoonPosterAdapter paramCartoonPosterAdapter = this.this$0;
    CartoonListData paramCartoonListData = this.template;
    Intrinsics.checkNotNullParameter(paramCartoonPosterAdapter, "this$0");
    // If the adapter or item is null, it throws at these checks, before the callback; the View
    // argument is never used.
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onInfoClick(paramCartoonListData);
  }
}
