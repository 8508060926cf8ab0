/*
 * Stops the profile ViewPager's parent from taking over touch gestures, so swipes that start on
 * the pager stay with it.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.MyProfileActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MyProfilePagerTouchListener implements View.OnTouchListener {
    public final MyProfileActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((ViewPager) activity._$_findCachedViewById(R.id.myProfile_ViewPager)).getParent().requestDisallowInterceptTouchEvent(true);
        // The disallow request lasts only for the current gesture and is repeated on every event;
        // returning false leaves the event for the pager to handle itself.
        return false;
    }

    public MyProfilePagerTouchListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }
}
