/*
 * Click handler that launches ImageGeneratorActivity for a result from the background color
 * fragment, so the result comes back to that fragment tagged with its Pexels image request code.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundImageGeneratorClickListener implements View.OnClickListener {
    public final BackgroundColorFragment fragment;
    public BackgroundImageGeneratorClickListener(BackgroundColorFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        BackgroundColorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intent intent = new Intent(fragment.requireContext(), ImageGeneratorActivity.class);
        // The extra travels with the intent to the launched activity; the request code on the next
        // line marks which launch a returned result belongs to.
        intent.putExtra("background_image", 1);
        fragment.startActivityForResult(intent, fragment.getPexelsImageRequestCode());
    }
}
