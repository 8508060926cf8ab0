package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;

import org.junit.Test;

/** The role rules the admin, content-creator and cartoon screens rest on. */
public class AdminRulesTest extends AdminTestBase {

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
}
