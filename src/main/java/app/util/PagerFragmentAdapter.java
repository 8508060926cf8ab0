/*
 * Pages a ViewPager through fragments that callers add to the public fragments list; the count and
 * the items come straight from that list.
 */
package app.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class PagerFragmentAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public PagerFragmentAdapter(FragmentManager manager) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, the legacy mode.
        super(manager, 0);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    public Fragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
