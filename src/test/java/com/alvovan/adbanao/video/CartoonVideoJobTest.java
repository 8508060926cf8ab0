package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cartoon.player.CartoonPlayerFragment;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonDetailsActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

/**
 * J23: a cartoon of the dashboard's cartoon category is played, ordered with the user's brand, and
 * the video the backend answers is fetched into the gallery.
 */
public class CartoonVideoJobTest extends VideoTestBase {

    @Test
    public void aCartoonIsPlayedOrderedAndFetched() throws Exception {
        File cartoon = new File(Files.createTempDirectory("cartoons").toFile(), "cartoon-1.mp4");
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=360x640:rate=25:duration=3", "-pix_fmt", "yuv420p", cartoon.getPath());
        serve("seed/cartoon-1.mp4", cartoon);
        DashboardActivity dashboard = openDashboardAsReturningUser();
        brandFilledIn();
        plan("yearly", 30, 10);
        onWifi();

        DeepLinkHandler.INSTANCE.setCategoryName("Cartoons");
        DeepLinkHandler.INSTANCE.setSubcategoryId("1");
        dashboard.handleDeepLink("cartoon_category_template");
        CartoonSubcategoryListActivity list = started(dashboard, CartoonSubcategoryListActivity.class);
        RecyclerView cartoons = list.findViewById(R.id.subIndustryRecylerView);
        tapRow(cartoons, 0);
        View row = cartoons.findViewHolderForAdapterPosition(0).itemView;
        View poster = row.findViewById(R.id.squarePosterImageView) != null
                ? row.findViewById(R.id.squarePosterImageView) : row.findViewById(R.id.iv_categoryPoster);
        poster.performClick();

        // played: the cartoon's video is handed to the player
        CartoonDetailsActivity details = started(list, CartoonDetailsActivity.class);
        settle(500);
        CartoonPlayerFragment player = (CartoonPlayerFragment) details.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CartoonPlayerFragment).findFirst().get();
        waitUntil(() -> playing(player) != null, WAIT);
        assertTrue(playing(player).endsWith("files/seed/cartoon-1.mp4"));

        // ordered: download, without an outro
        click(player.requireView(), R.id.linear_browse_more);
        Fragment share = shown(player.getChildFragmentManager(), "FreeUseShareDialog");
        click(share.requireView(), R.id.checkLastFrame);
        click(share.requireView(), R.id.titleTextView);
        toasted("Video downloaded successfully", MEDIA_WAIT);

        List<JsonObject> orders = backend.store().items("cartoon_orders");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("template_id").getAsString());
        assertEquals("Download", orders.get(0).get("action").getAsString());
        assertEquals(AppUtilsKt.getStringValue("UserId"), orders.get(0).get("user_id").getAsString());
        assertEquals("the cartoon's credit is taken", Integer.valueOf(9), DeepLinkHandler.subscribePlan.getUserCredit());

        // fetched: the answered video, whole, in the gallery's folder
        File fetched = made(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".mp4");
        assertEquals(duration(cartoon), duration(fetched), 0.05);
        assertEquals(videoFrames(cartoon), videoFrames(fetched));
    }

    /** The address of what the fragment's player view plays, or null. */
    private static String playing(CartoonPlayerFragment fragment) {
        if (fragment.getView() == null) {
            return null;
        }
        com.google.android.exoplayer2.Player player =
                ((PlayerView) fragment.getView().findViewById(R.id.player_view_story)).getPlayer();
        if (player == null || player.getCurrentMediaItem() == null || player.getCurrentMediaItem().localConfiguration == null) {
            return null;
        }
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
