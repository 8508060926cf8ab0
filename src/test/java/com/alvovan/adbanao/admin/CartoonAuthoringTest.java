package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.content_creator.activites.HomeMenuContentCreatorActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.AdminCharacterMasterActivity;
import com.alvovan.adbanao.content_creator.cartoon.character_master.CharacterCreateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J37: a content creator manages cartoon characters with their poses. */
public class CartoonAuthoringTest extends AdminTestBase {

    private AdminCharacterMasterActivity openCharacters(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "content_creator", "partner");
        openDrawer(dashboard);
        dashboard.findViewById(R.id.contentCreator).performClick();
        HomeMenuContentCreatorActivity home = next(dashboard, HomeMenuContentCreatorActivity.class);
        tap(home, home.getString(R.string.character_master));
        return next(home, AdminCharacterMasterActivity.class);
    }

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

        characters.findViewById(R.id.editImageButton).performClick();
        CharacterCreateActivity character = next(characters, CharacterCreateActivity.class);
        waitUntil(() -> ((LinearLayout) character.findViewById(R.id.linearPoses)).getChildCount() == 1, WAIT);
    }

    @Test
    public void characterStatusChangeIsStoredAndShown() throws Exception {
        AdminCharacterMasterActivity characters = openCharacters("+919833300002");
        waitForText(characters, "Active");

        characters.findViewById(R.id.frameStatus).performClick();

        waitUntil(() -> "Inactive".equals(character("801").get("status").getAsString()), WAIT);
        waitForText(characters, "Inactive");
        assertEquals("Inactive", character("801").get("status").getAsString());
    }
}
