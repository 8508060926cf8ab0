/*
 * Binds carousel slides: for each position it loads the String first element of that list entry's
 * Pair into the slide's ImageView with Glide. The image is stretched by FIT_XY and shows a
 * placeholder until loading finishes, and the method then adds a click listener for that position.
 */
package app.pro.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.pro_upgrade.activity.AfterProPlanPurchaseActivity;
import com.adbanao.R;

import java.util.List;

import app.util2.AppUtils;
import kotlin.Pair;

public final class ImageLoadCallback implements you.thiago.carouselview.ImageListener {
    public final List list;
    public final AfterProPlanPurchaseActivity activity;

    public ImageLoadCallback(List list, AfterProPlanPurchaseActivity afterProPlanPurchaseActivity) {
        this.list = list;
        this.activity = afterProPlanPurchaseActivity;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        // Entries must be Pair objects whose first value is a String, and position must be a valid
        // index, or the get call and the casts throw.
        List list = this.list;
        AfterProPlanPurchaseActivity afterProPlanPurchaseActivity = this.activity;
        AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load((String) ((Pair) list.get(position)).getFirst()).placeholder(R.drawable.placeholder).into(imageView);
        // The listener keeps the position, so a tap maps to the entry this view was bound to.
        imageView.setOnClickListener(new AfterPurchaseListItemClickListener(afterProPlanPurchaseActivity, list, position));
    }
}
