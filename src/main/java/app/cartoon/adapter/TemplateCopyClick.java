/*
 * Click listener for one CartoonPosterAdapter item. It captures the adapter and the item's
 * CartoonListData, and each tap forwards the item to the adapter's callback.onCopyClick, which
 * TemplateSaveClick also calls.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateCopyClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  
  public TemplateCopyClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData)
  {
    this.this$0 = paramCartoonPosterAdapter;
    this.template = paramCartoonListData;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CartoonPosterAdapter paramCartoonPosterAdapter = this.this$0;
    CartoonListData paramCartoonListData = this.template;
    // A null adapter or item throws at these checks, before the callback; the tapped View is never
    // used.
    Intrinsics.checkNotNullParameter(paramCartoonPosterAdapter, "this$0");
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onCopyClick(paramCartoonListData);
  }
}
