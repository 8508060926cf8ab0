/*
 * Feeds images to a carousel view: for each position it loads that list entry, cast to Drawable,
 * into the given ImageView with a placeholder. It attaches the same shared click listener to every
 * slide.
 */
package app.evritia.listeners;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.adbanao.R;

import java.util.ArrayList;

public final class CarouselImageBinder implements you.thiago.carouselview.ImageListener {
   public final ArrayList carouselEvriTiaList;

   public CarouselImageBinder(ArrayList carouselEvriTiaList) {
      this.carouselEvriTiaList = carouselEvriTiaList;
   }

   @Override
   public final void setImageForPosition(int position, ImageView view) {
      // A list element that is not a Drawable throws ClassCastException at this cast.
      app.glide.ImageLoader.with(view.getContext()).load((Drawable) carouselEvriTiaList.get(position)).placeholder(R.drawable.placeholder).into(view);
      view.setOnClickListener(HomeCardClickListener.INSTANCE);
   }
}
