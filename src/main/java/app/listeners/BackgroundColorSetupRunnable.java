/*
 * Decides from one dominant color of a bitmap whether EditActivity offers background color
 * choices, and builds that picker when it does. The entry maps a color int to the number of pixels
 * that hold it. If that color covers more than 40 percent of the bitmap, a horizontal list of
 * brand kit colors is shown, ordered to contrast with the color. Every pick, and the remove card,
 * goes to a ColorChangeHandler for the same bitmap and entry. Otherwise the picker is hidden and
 * background color is turned off.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.EditActivity;

import app.ui.adapter.ColorSelectAdapter;
import app.glide.BrandKitProvider;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BackgroundColorSetupRunnable implements Runnable {
    public final  EditActivity activity;
    public final  Map.Entry entry;
    public final  Bitmap bitmap;



    @Override // java.lang.Runnable
    public final void run() {
        Map.Entry entry = this.entry;
        Bitmap bitmap = this.bitmap;
        EditActivity activity = this.activity;
        // Share of the bitmap's pixels taken by the color, in percent
        int colorShare = ((Number) entry.getValue()).intValue() * 100;
        int width = bitmap.getWidth();
        // Integer division truncates, so the share must reach 41: on a 100 by 100 bitmap, 4100
        // pixels give 410000 / 10000 = 41 and pass, while 4099 pixels give 40 and fail.
        if (colorShare / (bitmap.getHeight() * width) > 40) {
            List list;
            // A dark dominant color (luminance under 0.5) puts the light colors first, and a light
            // one puts the dark colors first.
            if (ColorUtils.calculateLuminance(((Number) entry.getKey()).intValue()) < 0.5) {
                list = kotlin.collections.CollectionsKt.plus(BrandKitProvider.getLightColors(), BrandKitProvider.getDarkColors());
            } else {
                list = kotlin.collections.CollectionsKt.plus(BrandKitProvider.getDarkColors(), BrandKitProvider.getLightColors());
            }
            // For merchandise products the section's visibility is left as it is, but the adapter
            // is still built.
            if (!activity.getIntent().getBooleanExtra("is_merchandise_product", false)) {
                ((LinearLayout) activity._$_findCachedViewById(R.id.backgroundColorView)).setVisibility(View.VISIBLE);
            }
            int backgroundColorRecyclerView = R.id.backgroundColorRecyclerView;
            ((RecyclerView) activity._$_findCachedViewById(backgroundColorRecyclerView))
                    .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            ArrayList colors = new ArrayList<>();
            colors.addAll(list);
            ((CardView) activity._$_findCachedViewById(R.id.cvRemoveColor))
                    .setOnClickListener(v -> new ColorChangeHandler(activity, bitmap, entry).invoke("remove_color"));
            activity.backgroundColorAdapter = new ColorSelectAdapter(colors,
                    new ColorChangeHandler(activity, bitmap, entry));
            ((RecyclerView) activity._$_findCachedViewById(backgroundColorRecyclerView))
                    .setAdapter(activity.backgroundColorAdapter);
        } else {
            ((LinearLayout) activity._$_findCachedViewById(R.id.backgroundColorView)).setVisibility(View.GONE);
            activity.isBackgroundColorEnabled = false;
        }
    }

    public BackgroundColorSetupRunnable( Map.Entry entry, Bitmap bitmap, EditActivity editActivity) {
        this.entry = entry;
        this.bitmap = bitmap;
        this.activity = editActivity;
    }
}
