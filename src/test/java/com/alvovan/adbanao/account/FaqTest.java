/*
 * Three tests reach the FAQ or a video player from the dashboard and check what the backend's seed
 * data puts on screen. findText walks a view tree for the first TextView containing a phrase, and
 * laidOut measures and lays the window out at 1080×1920 so its lists bind rows. Each wait calls
 * laidOut again on every poll, so rows bound from data that arrived since the last poll become
 * findable.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.FaqActivity;
import com.alvovan.adbanao.activities.HowToUseActivity;
import org.junit.Test;

/** Help from the drawer: How to use, then its FAQ, shows the backend's questions with the first answer open. */
public class FaqTest extends AppTestBase {

    /**
     * The search is depth first in child order and matches on contains, so part of a longer text
     * is enough. It returns null when nothing matches.
     */
    private static TextView findText(View root, String part) {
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

    /** Lays the window out at a phone's size, so lists bind their rows. */
    private static View laidOut(View root) {
        // Measuring with EXACTLY at a phone's pixel size gives the window fixed bounds to lay its
        // lists out in.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    @Test
    public void theFaqShowsTheFirstAnswer() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.howToUse));
        Activity howTo = next(dashboard, 20_000);
        assertTrue(howTo instanceof HowToUseActivity);
        click(inReach(howTo.findViewById(R.id.textViewFaq)));
        Activity faq = next(howTo, 10_000);
        assertTrue(faq instanceof FaqActivity);

        View root = faq.getWindow().getDecorView();
        // The answer's text appears only after the backend's FAQ has loaded and its row is bound.
        waitUntil(() -> findText(laidOut(root), "Pick a template, edit it and tap Download.") != null, 20_000);
        TextView answer = findText(root, "Pick a template, edit it and tap Download.");
        // A visible answer means the first question opens expanded.
        assertEquals(View.VISIBLE, answer.getVisibility());
        TextView question = findText(root, "How do I make a poster?");
        // The question's bottom must be no lower than its answer's top.
        assertTrue("the question stands above its answer", placeOn(root, question).bottom <= placeOn(root, answer).top);
        assertNotNull(findText(root, "Getting started"));
        assertNotNull("categories sit side by side", findText(root, "Plans and credits"));
    }

    /** The business card screen's FAQ: the seed has no business card category, so the first one is shown, highlighted. */
    @Test
    public void theCardScreensFaqFallsBackToTheFirstCategory() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        click(dashboard.findViewById(R.id.ll_businessProfile));
        settle(500);
        // The business profile tab's cards list lives in the dashboard's EvriTia fragment, so it
        // is read from that fragment's view.
        RecyclerView cards = dashboard.getEvriTiaFragment().requireView().findViewById(R.id.recyclerCommon);
        click(inReach(shownRow(cards, 0, 20_000)));
        Activity card = next(dashboard, 10_000);
        click(card.findViewById(R.id.linearFaqButton));
        Activity faq = next(card, 10_000);
        assertTrue(faq instanceof FaqActivity);

        View root = faq.getWindow().getDecorView();
        waitUntil(() -> findText(laidOut(root), "How do I make a poster?") != null, 20_000);
        // A background created from fill_chip marks "Getting started", the first category, as the
        // highlighted one.
        assertEquals(R.drawable.fill_chip, shadowOf(findText(root, "Getting started").getBackground()).getCreatedFromResId());
    }

    @Test
    public void aHowToUseVideoOpensItsPlayer() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.howToUse));
        Activity howTo = next(dashboard, 20_000);
        tap(howTo.findViewById(R.id.recyclerHowToUse), "How to use");
        Activity player = next(howTo, 10_000);
        // The player receives the video's URL under the youtube_url extra.
        assertEquals("https://www.youtube.com/watch?v=howtouse01", player.getIntent().getStringExtra("youtube_url"));
    }
}
