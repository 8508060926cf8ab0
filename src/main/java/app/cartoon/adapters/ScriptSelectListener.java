/*
 * Click handler bound to one position of a ScriptSceneAdapter. It hands the adapter's script list,
 * that position and the adapter's imageClickCallback to AppUtils.invokeListItem.
 */
package app.cartoon.adapters;

import android.view.View;

import app.util2.AppUtils;

public final class ScriptSelectListener implements View.OnClickListener {
    public final ScriptSceneAdapter adapter;

    public final int position;

    public ScriptSelectListener(ScriptSceneAdapter this$0, int i) {
        this.adapter = this$0;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ScriptSceneAdapter scriptSceneAdapter = this.adapter;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptSceneAdapter, "this$0");
        // All the work is done in invokeListItem; this listener only supplies its captured
        // position.
        AppUtils.invokeListItem(scriptSceneAdapter.getScriptList(), i, "scriptList[position]", scriptSceneAdapter.imageClickCallback);
    }
}
