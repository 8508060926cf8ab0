package com.alvovan.adbanao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SearchActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import java.util.stream.Collectors;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The home tab of a returning user shows the backend's content. */
public class HomeTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabShowsTheBackendsCategories() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        View home = dashboard.getHomeFragment().requireView();
        waitUntil(() -> findText(home, "Restaurant Specials") != null, 20_000);
        // the first home row's poster, dragged up to, lies whole in the window and is wider than a finger: the poster, not an empty card
        View page = home.findViewById(R.id.nestedScrollView);
        waitUntil(() -> posterIn(page) != null && posterIn(page).getWidth() > 0, 20_000);
        page.scrollTo(0, placeOn(page, posterIn(page)).top);
        assertTrue("the first home poster is a speck", inWindow(posterIn(page)).getWidth() > 48 * page.getResources().getDisplayMetrics().density);

        // from the start the Edit tab shows its grey pencil and Menu its tab picture
        waitUntil(() -> ((com.airbnb.lottie.LottieAnimationView) dashboard.findViewById(R.id.editLottieView)).getComposition() != null, 20_000);
        assertTrue("Menu shows no picture", ((android.widget.ImageView) dashboard.findViewById(R.id.iv_setting)).getDrawable() != null);

        // the tools are named on their card: the page dragged until the tools stand at the top
        waitUntil(() -> findText(home, dashboard.getString(R.string.preffered_offering_ctas)) != null, 20_000);
        View tools = findText(home, dashboard.getString(R.string.preffered_offering_ctas));
        while (tools.findViewById(R.id.rv_categories) == null) tools = (View) tools.getParent();
        page.scrollBy(0, placeOn(page, tools).top);
        settle(300);
        readable(findText(tools.findViewById(R.id.rv_categories), dashboard.getString(R.string.remove_background_full)));
        page.scrollTo(0, 0);
        settle(300);

        // the language button's sheet names each language, chosen or not; a tapped one is saved with the user's languages
        click(inReach(home.findViewById(R.id.filterImageView)));
        androidx.fragment.app.FragmentManager sheets = dashboard.getHomeFragment().getChildFragmentManager();
        waitUntil(() -> sheets.findFragmentByTag("languageDialog") != null && sheets.findFragmentByTag("languageDialog").getView() != null
                && findText(sheets.findFragmentByTag("languageDialog").requireView(), "Hindi") != null, 20_000);
        View sheet = sheets.findFragmentByTag("languageDialog").requireView();
        settle(300);
        readable(findText(sheet, "English"));
        click(inReach(readable(findText(sheet, "Hindi"))));
        settle(300);
        readable(findText(sheet, "Hindi"));
        click(inReach(sheet.findViewById(R.id.saveButton)));
        waitUntil(() -> app.util.AppUtilsKt.getStringValue("UserData").contains("\"Hindi\""), 20_000);

        // after a tab change every word of the bottom bar reads against the bar
        click(inReach(dashboard.findViewById(R.id.ll_category)));
        int bar = ((android.graphics.drawable.ColorDrawable) dashboard.findViewById(R.id.fl_bottomNavigation).getBackground()).getColor();
        for (int id : new int[] {R.id.textViewHome, R.id.textViewCategory, R.id.textViewEdit, R.id.textViewBusinessProfile}) {
            int word = ((TextView) dashboard.findViewById(id)).getCurrentTextColor();
            assertTrue("a bottom-bar word is hard to read", Math.abs(luminance(word) - luminance(bar)) > 100);
        }
        // "Categories" stands on one line, whole, inside its own tab
        TextView categories = dashboard.findViewById(R.id.textViewCategory);
        assertTrue("Categories is broken or cut", categories.getLineCount() == 1 && categories.getLayout().getEllipsisCount(0) == 0);
        // and its icons show which tab is open: Category's in the accent colour, Home's and Business's grey
        View bottomBar = dashboard.findViewById(R.id.fl_bottomNavigation);
        Bitmap seen = Bitmap.createBitmap(bottomBar.getWidth(), bottomBar.getHeight(), Bitmap.Config.ARGB_8888);
        bottomBar.draw(new Canvas(seen));
        assertEquals(dashboard.getColor(R.color.colorAccent), colourAt(seen, bottomBar, dashboard.findViewById(R.id.iv_category)));
        assertEquals(dashboard.getColor(R.color.home_not_selected_icon), colourAt(seen, bottomBar, dashboard.findViewById(R.id.iv_home)));
        assertEquals(dashboard.getColor(R.color.home_not_selected_icon), colourAt(seen, bottomBar, dashboard.findViewById(R.id.iv_businessProfile)));

        // the category types sit side by side, each as wide as its word: the second is in reach without a drag
        waitUntil(() -> dashboard.categoryFragment.getView() != null, 20_000);
        View tab = dashboard.categoryFragment.requireView();
        RecyclerView types = tab.findViewById(R.id.rv_categoryType);
        waitUntil(() -> types.getChildCount() > 1 && findText(tab, "Diwali") != null, 20_000);
        View second = types.getChildAt(1).findViewById(R.id.rl_main_category);
        assertEquals("Good Morning", ((TextView) second.findViewById(R.id.tv_categoryTypeName)).getText().toString());
        click(inReach(second));
        waitUntil(() -> findText(tab, "Morning Quotes") != null, 20_000);
        // the list has the window under that bar: its first row's first poster lies whole in it
        RecyclerView rows = tab.findViewById(R.id.rv_categorySocial);
        waitUntil(() -> rows.getChildCount() > 0 && posterIn(rows.getChildAt(0)) != null && posterIn(rows.getChildAt(0)).getHeight() > 0, 20_000);
        inWindow(posterIn(rows.getChildAt(0)));
    }

    /** The colour drawn at the middle of view, on the picture saved from canvas. */
    private static int colourAt(Bitmap seen, View canvas, View view) {
        android.graphics.Rect on = placeOn(canvas, view);
        return seen.getPixel(on.centerX(), on.centerY());
    }

    private static int luminance(int colour) {
        return (299 * android.graphics.Color.red(colour) + 587 * android.graphics.Color.green(colour) + 114 * android.graphics.Color.blue(colour)) / 1000;
    }

    @Test
    public void aCategoryRowOpensOnlyItsOwnTemplates() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        View home = dashboard.getHomeFragment().requireView();
        waitUntil(() -> findText(home, "Restaurant Specials") != null, 20_000);
        View row = findText(home, "Restaurant Specials");
        while (row.findViewById(R.id.textView11) == null) row = (View) row.getParent();
        // the user drags the page up until the row stands at the top of the window
        View page = home.findViewById(R.id.nestedScrollView);
        page.scrollTo(0, placeOn(page, row).top);
        click(inReach(row.findViewById(R.id.textView11)));

        SubcategoryListActivity list = (SubcategoryListActivity) next(dashboard, 20_000);
        waitUntil(() -> !list.getTemplates().isEmpty(), 20_000);
        settle(500);
        assertEquals("Chef Special", list.getTemplates().stream().map(t -> t.getTemplateName()).collect(Collectors.joining(",")));
    }

    @Test
    public void searchShowsTheCategoriesOfTheTypedWord() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        click(inReach(dashboard.getHomeFragment().requireView().findViewById(R.id.searchButton)));
        SearchActivity search = (SearchActivity) next(dashboard, 20_000);
        settle(300);
        ((EditText) search.findViewById(R.id.et_search)).setText("holi");
        RecyclerView results = search.findViewById(R.id.rv_search);
        row(results, "Holi");
        assertEquals(1, results.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLanguageTappedInTheSheetRestartsTheDashboardInIt() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        waitUntil(() -> dashboard.getSharedPreferences(dashboard.getString(R.string.app_name), 0).contains("bookmark_list"), 20_000);
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.settingDropDown));
        androidx.fragment.app.FragmentActivity settings = (androidx.fragment.app.FragmentActivity) next(dashboard, 10_000);
        click(settings.findViewById(R.id.changeAppLanguage));
        androidx.fragment.app.FragmentManager fragments = settings.getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentByTag("AppLanguageChangeDialog") != null
                && fragments.findFragmentByTag("AppLanguageChangeDialog").getView() != null, 10_000);
        View sheet = fragments.findFragmentByTag("AppLanguageChangeDialog").requireView();

        readable(findText(sheet, "English"));
        readable(findText(sheet, "Hindi"));
        tap(sheet.findViewById(R.id.languageRecycleView), "Hindi");
        assertEquals("hi", settings.getSharedPreferences("app_language_pref", 0).getString("app_language", null));
        assertTrue(next(settings, 10_000) instanceof DashboardActivity);
    }

    /** The first text view below root whose text contains part, or null. */
    public static TextView findText(View root, String part) {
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
