package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import retrofit2.Response;

/** The role rules the admin, content-creator and cartoon screens rest on. */
public class AdminRulesTest extends AdminTestBase {

    private JsonObject layout(String id) {
        for (JsonObject o : backend.store().items("layouts")) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void userWithoutRoleSeesNeitherAdminNorCreatorEntry() throws Exception {
        DashboardActivity dashboard = openDashboard("+919844400001");
        assertEquals(View.GONE, dashboard.findViewById(R.id.masterAdmin).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentCreator).getVisibility());
    }

    @Test
    public void masterAdminSeesTheAdminEntryOnly() throws Exception {
        DashboardActivity dashboard = openDashboard("+919844400002", "master_admin");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.masterAdmin).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.contentCreator).getVisibility());
    }

    @Test
    public void approvedPartnerSeesTheCreatorEntryOnly() throws Exception {
        DashboardActivity dashboard = openDashboard("+919844400003", "partner");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.contentCreator).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.masterAdmin).getVisibility());
    }

    @Test
    public void backendRefusesAdminWritesFromUserWithoutRole() throws Exception {
        Map<String, String> body = new HashMap<>();
        body.put("layoutId", "501");

        try {
            Response<?> refused = ApiClient.INSTANCE.getApiService().deleteLayout("stub-id-token.rules-plain", body).execute();
            assertNotEquals(200, refused.code());
        } catch (IOException resent) {
            // The app's client sends a refused call again through its gateway, which is not here.
        }
        assertNotNull(layout("501"));

        backend.store().setUserRole("rules-writer", "master_admin", true);
        Response<?> done = ApiClient.INSTANCE.getApiService().deleteLayout("stub-id-token.rules-writer", body).execute();
        assertEquals(200, done.code());
        assertNull(layout("501"));
    }
}
