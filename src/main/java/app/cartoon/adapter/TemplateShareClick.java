/*
 * Click listener for one CartoonPosterAdapter item. It holds the adapter and the item's
 * CartoonListData, and each tap sends the item to callback.onInfoClick, the same method that
 * TemplateUseClick calls.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateShareClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  
  public TemplateShareClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData)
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
    // Both references are checked first, so null throws here rather than in onInfoClick; the
    // clicked View is unused.
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onInfoClick(paramCartoonListData);
  }
}
