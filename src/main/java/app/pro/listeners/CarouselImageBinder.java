/*
 * Fills each carousel page by loading the page's image stretched to the view with a placeholder,
 * then makes the image open plan details through ProPlanClickListener.
 */
package app.pro.listeners;

import android.widget.ImageView;

import app.util2.AppUtils;
import com.alvovan.adbanao.model.ProPageCarousel;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.adbanao.R;
import you.thiago.carouselview.ImageListener;

import java.util.List;

public final class CarouselImageBinder implements ImageListener {
    public final List carouselItems;
    public final SuperResponse response;
    public final OldProVersionActivity activity;

    public CarouselImageBinder(List carouselItems, SuperResponse response, OldProVersionActivity activity) {
        this.carouselItems = carouselItems;
        this.response = response;
        this.activity = activity;
    }

    @Override
    public final void setImageForPosition(int index, ImageView imageView) {
        AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(((ProPageCarousel) carouselItems.get(index)).getImage()).placeholder(R.drawable.placeholder).into(imageView);
        // ProPlanClickListener uses the same index to read the response's list, so the index must
        // be valid there as well as in carouselItems.
        imageView.setOnClickListener(new ProPlanClickListener(response, index, activity));
    }
}
