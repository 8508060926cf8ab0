package com.alvovan.adbanao.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.cartoon.player.CartoonPlayerFragment;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.MyProfileActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Test;

/**
 * J23: a cartoon of the dashboard's cartoon category is played, ordered with the user's brand, and
 * the video the backend answers is fetched into the gallery; the order's credit is taken and logged
 * by the backend.
 */
public class CartoonVideoJobTest extends VideoTestBase {

    @Test
    public void aCartoonIsPlayedOrderedAndFetched() throws Exception {
        // a user of its own, whose credit logs read back below are this order's alone
        signInReturningUser("+919800000123");
        DashboardActivity dashboard = openedByCartoonLink();
        plan("yearly", 30, 10);
        onWifi();

        // played: the cartoon's video is handed to the player
        CartoonPlayerFragment player = cartoonPlayer(dashboard);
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
        File cartoon = new File(Files.createTempDirectory("cartoons").toFile(), "cartoon-1.mp4");
        Files.write(cartoon.toPath(), backend.store().file("seed/cartoon-1.mp4"));
        assertEquals(duration(cartoon), duration(fetched), 0.05);
        assertEquals(videoFrames(cartoon), videoFrames(fetched));

        // read back: the app started anew (no plan in memory) shows the backend's credits, and the
        // order among the profile's credit logs
        DeepLinkHandler.subscribePlan = null;
        DashboardActivity again = (DashboardActivity) next(start(launcherIntent()), WAIT);
        waitUntil(() -> DeepLinkHandler.subscribePlan != null, WAIT);
        assertEquals("9", ((TextView) again.findViewById(R.id.imageCreditTextView)).getText().toString());
        openDrawer(again);
        click(again.getWindow().getDecorView(), R.id.profileLinearLayoutView);
        MyProfileActivity profile = started(again, MyProfileActivity.class);
        settle(500);
        RecyclerView logs = profile.getCreditLogsFragment().requireView().findViewById(R.id.rv_myPoster);
        waitUntil(() -> logs.getAdapter() != null && logs.getAdapter().getItemCount() == 1, WAIT);
        logs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        logs.layout(0, 0, 1080, 1920);
        assertEquals("Download", ((TextView) logs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.actionTextView)).getText().toString());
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
