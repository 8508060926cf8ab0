/*
 * Shrinks each ViewPager page and pulls it toward the center by how far its center lies from the
 * pager's. Nearer pages get higher elevation, so the middle one draws on top.
 */
package app.util;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleDepthPageTransformer implements ViewPager.PageTransformer {

    public int maxTranslateOffsetX;
    public ViewPager pager;

    public ScaleDepthPageTransformer(Context context) {
        // 180dp converted to pixels
        maxTranslateOffsetX = (int) (context.getResources().getDisplayMetrics().density * 180 + 0.5f);
    }


    @Override
    public void transformPage(View view,float position) {
        if(pager == null){
            // The pager is cached from the first page's parent, so one instance must serve only
            // one pager.
            pager = (ViewPager) view.getParent();
        }

        int leftInScreen = view.getLeft() - pager.getScrollX();
        int centerXInViewPager = leftInScreen + view.getMeasuredWidth() / 2;
        int offsetX = centerXInViewPager - pager.getMeasuredWidth() / 2;
        // Example: in a 1000 px pager, a page centered 500 px right gives rate 0.1, scale 0.9 and
        // a shift of 18 dp left.
        float offsetRate = (float) offsetX * 0.2f / pager.getMeasuredWidth();
        float scaleFactor = 1 - Math.abs(offsetRate);
        if (scaleFactor > 0) {
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setTranslationX(-maxTranslateOffsetX * offsetRate);
        }

        androidx.core.view.ViewCompat.setElevation(view, scaleFactor);
    }
}
