/*
 * Opens the drawer of a returning user's dashboard and walks a flat array of pairs: an entry's
 * view id, then the simple class name of the screen it should start, the data string for an intent
 * with no component, or null for a header that only unfolds others. Each entry shown must show a
 * word, found by word, and sit inside navigation_View. Entries not shown are skipped, and a final
 * count keeps the test from passing on too few entries.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import org.junit.Test;

/** The drawer of an onboarded user: every entry shows its word, and a tap on it opens its screen. */
public class DrawerTest extends AppTestBase {

    /** The word a view shows: its own text, or the first text inside it. */
    private static String word(View view) {
        // word searches depth first and returns the first non-empty trimmed text. It returns ""
        // when the view holds none, which the test reads as showing no word.
        if (view instanceof TextView) return ((TextView) view).getText().toString().trim();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String word = word(((ViewGroup) view).getChildAt(i));
            if (!word.isEmpty()) return word;
        }
        return "";
    }

    @Test
    public void everyEntryShowsItsWordAndOpensItsScreen() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        View drawer = dashboard.findViewById(R.id.navigation_View);
        // entry, then the screen it opens (null: it unfolds the entries below it); logout last
        Object[] entries = {R.id.profileDropDown, null, R.id.profileLinearLayoutView, "MyProfileActivity",
                R.id.myDesignLinearLayout, "MyDesignsActivity", R.id.changeIndustry, "ChangeIndustryActivity",
                R.id.cvBrandInfo, "BrandInfoActivity", R.id.cvPlanDetails, "OldProVersionActivity",
                R.id.linearRenewPlan, "OldProVersionActivity", R.id.rl_upgradePremiumDrawer, "OldProVersionActivity",
                R.id.llUserPrintMedia, "ShopActivity", R.id.brand_mall, "ProductListActivity",
                R.id.brandMallView1, "ProductListActivity", R.id.removeBackground, "SubcategoryListActivity",
                R.id.autoProductAds, "ProductInfoEnterActivity", R.id.captionTemplate, "MessageTemplateActivity",
                R.id.whatsappSticker, "WhatsappStickerListActivity", R.id.brandView, "ListBrandsActivity",
                R.id.politicanView, "ListBrandsActivity", R.id.howToUse, "HowToUseActivity",
                R.id.contactUsView, "HelpCenterActivity", R.id.referAndEarn, "ReferAndEarnActivity",
                R.id.partnerWithUsView, "PartnerWithUsActivity", R.id.settingDropDown, "SettingsActivity",
                R.id.adminDropDown, null, R.id.masterAdmin, "HomeMenuAdminActivity",
                R.id.creativeDesign, "CreativeDesignerActivity", R.id.contentCreator, "HomeMenuContentCreatorActivity",
                R.id.policyDropDown, null, R.id.privacyLinearLayoutView, "WebPageViewActivity",
                R.id.termsAndConditionLinearLayout, "WebPageViewActivity",
                R.id.rateUsView, "https://play.google.com/store/apps/details?id=com.posterpro",
                R.id.logoutView, "WelcomeActivity"};
        // Counts entries whose tap was checked against a screen.
        int shown = 0;
        // Steps by two because ids and their expected screens alternate.
        for (int i = 0; i < entries.length; i += 2) {
            // The Integer is unboxed to the id. An id missing from the dashboard gives null and
            // fails at isShown.
            View entry = dashboard.findViewById((int) entries[i]);
            if (!entry.isShown()) continue; // the admin entries are for admins only
            String name = dashboard.getResources().getResourceEntryName(entry.getId());
            assertFalse(name + " shows no word", word(entry).isEmpty());
            // The walk climbs parents until the drawer. If it reaches the window's root, whose
            // parent is not a View, the assertion fails before the cast.
            for (View v = entry; v != drawer; v = (View) v.getParent()) {
                assertTrue(name + " is not in the drawer", v.getParent() instanceof View);
            }
            // Headers are checked only for their word.
            if (entries[i + 1] == null) continue;
            assertTrue(name + " takes no tap", click(entry));
            // getNextStartedActivity takes the intent off the queue, so each entry sees only what
            // its own tap started; null becomes "nothing".
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            // An explicit intent is named by its class with everything up to the last dot removed,
            // e.g. "…activities.MyProfileActivity" gives "MyProfileActivity". An implicit one,
            // like rate us, is named by its data string.
            String screen = started == null ? "nothing" : started.getComponent() == null ? started.getDataString()
                    : started.getComponent().getClassName().replaceAll(".*\\.", "");
            assertEquals(name + " opens", entries[i + 1], screen);
            shown++;
        }
        // Makes sure the skips for hidden entries can't leave the test checking only a handful.
        assertTrue(shown >= 20);
    }
}
