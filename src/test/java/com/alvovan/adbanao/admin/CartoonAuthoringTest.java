/*
 * Drives the character master screens as a user would: each test signs in a returning user holding
 * the content_creator and partner roles, goes from the dashboard drawer through the creator home
 * to the character list, then acts on the seeded character shown there. One test checks the pose
 * editor's rules for deleting and adding poses; the other checks that a status toggle reaches the
 * backend's character record, which character looks up by id.
 */
package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J37: a content creator manages cartoon characters with their poses. */
public class CartoonAuthoringTest extends AdminTestBase {

    /**
     * Each test passes its own number, so the user id openDashboard derives from it and the roles
     * granted to that id differ per test.
     */
    private AdminCharacterMasterActivity openCharacters(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "content_creator", "partner");
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.contentCreator));
        HomeMenuContentCreatorActivity home = next(dashboard, HomeMenuContentCreatorActivity.class);
        tap(home, home.getString(R.string.character_master));
        return next(home, AdminCharacterMasterActivity.class);
    }

    /**
     * Returns the first stored character whose id field equals id as a string, or null when none
     * matches.
     */
    private JsonObject character(String id) {
        for (JsonObject o : backend.store().items("characters")) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void characterWithPoseIsListedAndOpensWithItsPose() throws Exception {
        AdminCharacterMasterActivity characters = openCharacters("+919833300001");
        waitForText(characters, "Character Name : ");

        click(characters.findViewById(R.id.editImageButton));
        CharacterCreateActivity character = next(characters, CharacterCreateActivity.class);
        LinearLayout poses = character.findViewById(R.id.linearPoses);
        // Poses arrive after the screen is set up; the seeded character starts with exactly one.
        waitUntil(() -> poses.getChildCount() == 1, WAIT);

        // The only pose cannot be deleted: its delete view says an image is required, and the pose stays.
        click(poses.getChildAt(0).findViewById(R.id.imgRemovePose));
        assertEquals("There should be at least one image required", ShadowToast.getTextOfLatestToast());
        assertEquals(1, poses.getChildCount());

        // A second pose, picked from the gallery, is shown beside the first in the scrolling strip.
        assertTrue("Add poses is less than a finger high", character.findViewById(R.id.txtAddPoses).getHeight() >= 48 * character.getResources().getDisplayMetrics().density);
        click(character.findViewById(R.id.txtAddPoses));
        ShadowActivity.IntentForResult gallery = shadowOf(character).getNextStartedActivityForResult();
        File picture = solidPicture("pose", Color.BLUE);
        // The gallery's answer is delivered by hand: a solid blue picture file as the picked
        // image's Uri.
        shadowOf(character).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> poses.getChildCount() == 2, WAIT);
        idle(character);
        // Poses must sit directly in the scrolling view, so added poses extend the strip sideways.
        assertEquals(character.findViewById(R.id.scrollViewPoses), poses.getParent());
        tappable(poses.getChildAt(1).findViewById(R.id.imagePose));
    }

    @Test
    public void characterStatusChangeIsStoredAndShown() throws Exception {
        AdminCharacterMasterActivity characters = openCharacters("+919833300002");
        waitForText(characters, "Active");

        click(characters.findViewById(R.id.frameStatus));

        // Waiting on the stored record first shows the change was saved, not only redrawn on the
        // list.
        waitUntil(() -> "Inactive".equals(character("801").get("status").getAsString()), WAIT);
        waitForText(characters, "Inactive");
        assertEquals("Inactive", character("801").get("status").getAsString());
    }
}
