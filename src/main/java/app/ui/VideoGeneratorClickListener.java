package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens ImageGeneratorActivity with "type" set to "Video". The result comes back to this fragment
 * under requestCodeMultiVideo.
 */
public final class VideoGeneratorClickListener implements View.OnClickListener {
    public final GraphicsSelectFragment fragment;
    public VideoGeneratorClickListener(GraphicsSelectFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        GraphicsSelectFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.requireContext(), ImageGeneratorActivity.class);
        intent.putExtra("background_image", 1);
        intent.putExtra("type", "Video");
        this$0.startActivityForResult(intent, this$0.requestCodeMultiVideo);
    }
}
