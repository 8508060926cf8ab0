package com.alvovan.adbanao;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alvovan.adbanao.activities.DashboardActivity;
import org.junit.Test;

/** The home tab of a returning user shows the backend's content. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeTabShowsTheBackendsCategories() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        View home = dashboard.getHomeFragment().requireView();
        waitUntil(() -> findText(home, "Restaurant Specials") != null, 20_000);
    }

    /** The first text view below root whose text contains part, or null. */
    static TextView findText(View root, String part) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
