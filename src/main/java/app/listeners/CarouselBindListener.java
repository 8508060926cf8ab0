/*
 * Supplies carousel images by position. Each call loads the Drawable at that index of the held
 * list into the given ImageView through ImageLoader, showing a placeholder meanwhile, and installs
 * NoOpClickListener on the view.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.adbanao.R;
import you.thiago.carouselview.ImageListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CarouselBindListener implements ImageListener {
    public final /* synthetic */ ArrayList carouselBgRemovalList;

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        Intrinsics.checkNotNullParameter(carouselBgRemovalList, "$carosalBgRemovalList");
        // The list must hold Drawables and must cover every position the carousel asks for;
        // otherwise the cast or the get call throws.
        app.glide.ImageLoader.with(imageView.getContext()).load((Drawable) carouselBgRemovalList.get(position)).placeholder(R.drawable.placeholder).into(imageView);
        imageView.setOnClickListener(NoOpClickListener.INSTANCE);
    }

    public /* synthetic */ CarouselBindListener(ArrayList arrayList) {
        this.carouselBgRemovalList = arrayList;
    }
}
