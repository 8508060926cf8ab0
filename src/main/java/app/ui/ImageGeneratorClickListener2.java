package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens ImageGeneratorActivity for a background image. The result returns to this fragment under
 * pexelsImageRequestCode.
 */
public final class ImageGeneratorClickListener2 implements View.OnClickListener {
    public final BackgroundColorFragment fragment;
    public ImageGeneratorClickListener2(BackgroundColorFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View v) {
        BackgroundColorFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0.requireContext(), ImageGeneratorActivity.class);
        intent.putExtra("background_image", 1);
        this$0.startActivityForResult(intent, this$0.getPexelsImageRequestCode());
    }
}
