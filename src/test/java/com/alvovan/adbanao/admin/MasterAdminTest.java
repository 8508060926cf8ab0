package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.admin.activities.CategoryAdminActivity;
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity;
import com.alvovan.adbanao.admin.activities.HomeMenuAdminActivity;
import com.alvovan.adbanao.admin.activities.LayoutAdminActivity;
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J35: a master admin manages categories, frames and layouts. */
public class MasterAdminTest extends AdminTestBase {

    private HomeMenuAdminActivity openAdminHome(String mobileNumber) throws Exception {
        DashboardActivity dashboard = openDashboard(mobileNumber, "master_admin");
        dashboard.findViewById(R.id.masterAdmin).performClick();
        return next(dashboard, HomeMenuAdminActivity.class);
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    private JsonObject item(String collection, String id) {
        for (JsonObject o : backend.store().items(collection)) {
            if (id.equals(o.get("id").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void categoryLeadsToItsTemplates() throws Exception {
        HomeMenuAdminActivity home = openAdminHome("+919811100001");
        tap(home, home.getString(R.string.create_slide_show));
        CategoryAdminActivity categories = next(home, CategoryAdminActivity.class);

        tap(categories, "Festivals");
        SubCategoryAdminActivity templates = next(categories, SubCategoryAdminActivity.class);
        assertEquals("1", templates.getIntent().getStringExtra("category_id"));
    }

    /**
     * Opens the admin screen of a menu entry, taps a button of the row showing rowText and confirms;
     * waits until the backend has stored the change, then until the list no longer shows the row.
     */
    private void confirmRowAction(String mobileNumber, int menuEntry, Class<? extends Activity> screenType,
            String rowText, int button, BooleanSupplier stored) throws Exception {
        HomeMenuAdminActivity home = openAdminHome(mobileNumber);
        tap(home, home.getString(menuEntry));
        Activity screen = next(home, screenType);
        waitForText(screen, rowText);

        screen.findViewById(button).performClick();
        confirm();

        waitUntil(stored, WAIT);
        waitUntil(() -> !texts(screen).contains(rowText), WAIT);
    }

    @Test
    public void frameStatusChangeIsStoredAndLeavesTheActiveList() throws Exception {
        confirmRowAction("+919811100002", R.string.frame, FrameContentAdminActivity.class, "activate",
                R.id.deleteImageButton, () -> "Deactivate".equals(item("frames", "401").get("status").getAsString()));
    }

    @Test
    public void deletedLayoutIsRemovedFromStoreAndList() throws Exception {
        confirmRowAction("+919811100003", R.string.layout, LayoutAdminActivity.class, "Layout Name :  Product Ads",
                R.id.editImageButton, () -> item("layouts", "501") == null);
        assertTrue(backend.store().items("layouts").isEmpty());
    }
}
