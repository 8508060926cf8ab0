/*
 * Styles ViewPager2 pages by their offset from the current page. The y-scale falls linearly from 1
 * at the center to 0.75 one page away. Pages within one page of center get alpha 1.5 − |position|,
 * and pages to the right sit underneath through negative z.
 */
package app.util;

import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DepthPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        Log.e("Depth","position of view "+position);
        view.setTranslationX(-position *5);
        view.setScaleY(1f - (float)Math.abs(position) *0.12f);


        float scleFacor = 1f-Math.abs(position);
        // For example, position 0.4 gives 0.75 + 0.6 × 0.25 = 0.9, while position 2 gives 0.5, so
        // far pages keep shrinking.
        float finalScaleFacor = 0.75f + (scleFacor * 0.25f);
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setTranslationZ(0);
            view.setScaleY(finalScaleFacor);

        } else if (position <= 0) { // [-1,0]
            view.setTranslationZ(0);
            view.setAlpha(1 - Math.abs(position) + 0.5f);
            view.setScaleY(finalScaleFacor);
            view.setScaleX(1f);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - Math.abs(position) + 0.5f);
            view.setTranslationZ(-1);
            view.setScaleY(finalScaleFacor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setTranslationZ(0);
            view.setScaleY(finalScaleFacor);

        }
    }
}
