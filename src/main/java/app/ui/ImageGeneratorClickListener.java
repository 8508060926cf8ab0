package app.ui;

import android.content.Intent;
import android.view.View;

import com.alvovan.adbanao.content_creator.activites.ImageGeneratorActivity;

public final class ImageGeneratorClickListener implements View.OnClickListener {
    public final GraphicsSelectFragment fragment;

    public ImageGeneratorClickListener(GraphicsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GraphicsSelectFragment fragment = this.fragment;
        // The result comes back to the fragment under requestCodeMultiImage, so that code must
        // not clash with its other request codes.
        Intent intent = new Intent(fragment.requireContext(), ImageGeneratorActivity.class);
        intent.putExtra("background_image", 1);
        fragment.startActivityForResult(intent, fragment.getRequestCodeMultiImage());
    }
}
