/*
 * Click listener for one CartoonPosterAdapter item that also carries an int. At construction it
 * captures the adapter, the item's CartoonListData and that int, and each tap calls the
 * two-argument callback.onItemClick with the item and the unchanged int, as TemplatePositionClick
 * does.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateIndexClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  /**
   * Fixed when the listener is built, so a later change to the item's place in the list is not
   * seen here unless a new listener is created.
   */
  public final int template_keys;
  
  public TemplateIndexClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData, int paramInt)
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
    // Only the two references are checked; the int is a primitive, so it cannot be null and is
    // passed on with no range check.
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onItemClick(paramCartoonListData, paramContext);
  }
}
