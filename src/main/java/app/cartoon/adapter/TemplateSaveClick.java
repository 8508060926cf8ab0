/*
 * Click listener for one CartoonPosterAdapter item. It keeps the adapter and the item, and each
 * tap passes the item to callback.onCopyClick, the same call that TemplateCopyClick makes.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class TemplateSaveClick
  implements View.OnClickListener
{
  public final CartoonPosterAdapter this$0;
  public final CartoonListData template;
  
  public TemplateSaveClick(CartoonPosterAdapter paramCartoonPosterAdapter, CartoonListData paramCartoonListData)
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
    // A null adapter or item fails at these checks, so onCopyClick only ever sees non-null values;
    // the View is ignored.
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonPosterAdapter.callback.onCopyClick(paramCartoonListData);
  }
}
