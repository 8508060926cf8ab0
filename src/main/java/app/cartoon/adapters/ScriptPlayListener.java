package app.cartoon.adapters;

import android.view.View;

import com.alvovan.adbanao.content_creator.cartoon.script.model.ScriptData;

/**
 * Passes the script at a fixed row position to the callback's onScriptSelected.
 */
public final class ScriptPlayListener implements View.OnClickListener {
    public final ScriptListAdapter adapter;

    public final int position;

    public ScriptPlayListener(ScriptListAdapter this$0, int i) {
        this.adapter = this$0;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ScriptListAdapter scriptListAdapter = this.adapter;
        int i = this.position;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scriptListAdapter, "this$0");
        ScriptListAdapter.ScriptActionCallback scriptActionCallback = scriptListAdapter.callback;
        // The position is taken at bind time, so it must still be in range for scripts when the
        // click arrives.
        Object obj = scriptListAdapter.getScriptList().get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "scriptList[position]");
        scriptActionCallback.onScriptSelected((ScriptData) obj);
    }
}
