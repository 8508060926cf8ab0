/*
 * Click handler that launches ImageGeneratorActivity for a result from the graphics selection
 * fragment, tagged with the fragment's requestCodeMultiVideo so its result handler can tell this
 * launch apart.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGeneratorClickListener implements View.OnClickListener {
    public final GraphicsSelectFragment fragment;
    public VideoGeneratorClickListener(GraphicsSelectFragment fragment) { this.fragment = fragment; }
    @Override public final void onClick(View v) {
        GraphicsSelectFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.requireContext(), ImageGeneratorActivity.class);
        intent.putExtra("background_image", 1);
        // Besides the background_image flag also sent by the background image launch, this launch
        // sets the type extra to Video.
        intent.putExtra("type", "Video");
        fragment.startActivityForResult(intent, fragment.requestCodeMultiVideo);
    }
}
