/*
 * Click listener for one row of a CartoonFixedWidthAdapter list. It keeps the adapter and that
 * row's CartoonListData, and on every tap passes the item to the adapter's callback.onCopyClick,
 * so the adapter's callback decides what the tap does.
 */
package app.cartoon.adapter;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;

import kotlin.jvm.internal.Intrinsics;

public final class ScriptCopyClick
  implements View.OnClickListener
{
  public final CartoonFixedWidthAdapter this$0;
  public final CartoonListData template;
  
  public ScriptCopyClick(CartoonFixedWidthAdapter paramCartoonFixedWidthAdapter, CartoonListData paramCartoonListData)
  {
    this.this$0 = paramCartoonFixedWidthAdapter;
    this.template = paramCartoonListData;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    CartoonFixedWidthAdapter paramCartoonFixedWidthAdapter = this.this$0;
    CartoonListData paramCartoonListData = this.template;
    // Both captured references are null-checked before use, so a null adapter or item throws here
    // instead of reaching the callback; the tapped View is ignored.
    Intrinsics.checkNotNullParameter(paramCartoonFixedWidthAdapter, "this$0");
    Intrinsics.checkNotNullParameter(paramCartoonListData, "$template");
    paramCartoonFixedWidthAdapter.callback.onCopyClick(paramCartoonListData);
  }
}
