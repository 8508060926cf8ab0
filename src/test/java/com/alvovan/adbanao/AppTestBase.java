package com.alvovan.adbanao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.test.core.app.ApplicationProvider;
import app.network.ApiClient;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.SplashActivity;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import stub.backend.StubBackend;

/**
 * Base of the app's Robolectric tests: the stand-in backend (stubs/server) runs on a free loopback port and
 * the app's ApiClient is pointed at it through the setting adbanao.api.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubBackend backend;

    /**
     * One backend for the whole test run: ApiClient is an object that reads its base URL once, and the
     * Robolectric sandbox keeps it from one test class to the next.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // Retrofit delivers replies on the main thread only on Android, which it tells by this VM name.
        System.setProperty("java.vm.name", "Dalvik");
        if (backend == null) {
            backend = new StubBackend();
            int port = backend.start(0);
            System.setProperty("adbanao.api.base_url", "http://localhost:" + port + "/");
        }
    }

    /** A device has an ANDROID_ID; Robolectric's settings start without one. */
    @org.junit.Before
    public void giveTheDeviceAnId() {
        android.content.ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        if (android.provider.Settings.Secure.getString(resolver, android.provider.Settings.Secure.ANDROID_ID) == null) {
            android.provider.Settings.Secure.putString(resolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        }
    }

    /**
     * A device process creates the manifest's content providers before the app runs; Robolectric creates
     * one only when its authority is first resolved. The Facebook SDK starts from its provider, so it is
     * resolved here as the process would.
     */
    @org.junit.Before
    public void startTheManifestsFacebookProvider() {
        android.content.ContentProviderClient client = ApplicationProvider.getApplicationContext()
                .getContentResolver().acquireContentProviderClient("com.adbanao.FacebookInitProvider");
        if (client != null) client.close();
    }

    /** Runs the main looper until the condition holds (replies of the backend arrive on other threads). */
    protected static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds: for what the app posts to show later. */
    protected static void waitWithClock(BooleanSupplier condition, long timeoutMillis) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** The launcher's intent for the app: MAIN/LAUNCHER on SplashActivity. */
    protected static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(ApplicationProvider.getApplicationContext(), SplashActivity.class));
    }

    /** Starts an activity as the system would for this intent (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity that from (or the application) starts, waited for, then started itself. */
    protected static Activity next(Activity from, long timeoutMillis) {
        ShadowActivity activity = shadowOf(from);
        ShadowApplication application = shadowOf((Application) ApplicationProvider.getApplicationContext());
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            started[0] = activity.getNextStartedActivity();
            if (started[0] == null) started[0] = application.getNextStartedActivity();
            return started[0] != null && !takenForResult(started[0]);
        }, timeoutMillis);
        return start(started[0]);
    }

    /**
     * Whether a test took intent for a result already (getNextStartedActivityForResult), so it is no next
     * screen. Robolectric lists each start twice, for getNextStartedActivity and for
     * getNextStartedActivityForResult, and taking it from one list leaves it in the other; an intent
     * taken here as the next screen leaves both.
     */
    private static boolean takenForResult(Intent intent) {
        try {
            java.lang.reflect.Field field = org.robolectric.shadows.ShadowInstrumentation.class.getDeclaredField("startedActivitiesForResults");
            field.setAccessible(true);
            java.util.List<?> forResults = (java.util.List<?>) field.get(org.robolectric.shadow.api.Shadow.extract(
                    org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()));
            return !forResults.removeIf(asked -> ((ShadowActivity.IntentForResult) asked).intent == intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A returning, onboarded user on the dashboard, reached as the app reaches it: the user is signed
     * in through the auth stand-in, registered with an industry in the backend, the app's saved state
     * after onboarding (UserId, UserData, ProfileType) is in place, and the app is started from its
     * launcher.
     */
    protected static DashboardActivity openDashboardAsReturningUser() throws Exception {
        signInReturningUser("+919800000001");
        Activity splash = start(launcherIntent());
        return (DashboardActivity) next(splash, 20_000);
    }

    /** Menu, in the bottom bar, opens the drawer: frames are drawn until it has slid in (Robolectric draws none itself). */
    protected static void openDrawer(DashboardActivity dashboard) {
        View root = dashboard.getWindow().getDecorView();
        root.requestLayout(); // laid out at the window's size again, where a test laid it out larger
        shadowOf(Looper.getMainLooper()).idle();
        click(dashboard.findViewById(R.id.ll_setting));
        slidIn(dashboard.findViewById(R.id.drawerlayout), "Menu");
    }

    /** Frames of the window are drawn until drawer's end drawer has slid in (Robolectric draws none itself); fails if it does not open. */
    protected static void slidIn(DrawerLayout drawer, String opener) {
        View root = drawer.getRootView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(GravityCompat.END); i++) {
            root.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        if (!drawer.isDrawerOpen(GravityCompat.END)) throw new AssertionError(opener + " does not open the drawer");
    }

    /** Signs the user of this number in and stores what the app stores once onboarding is done. */
    protected static void signInReturningUser(String mobileNumber) throws Exception {
        Map<String, String> login = new HashMap<>();
        login.put("mobile_number", mobileNumber);
        SuperResponse<UploadBrandDetailsModel> signedIn =
                ApiClient.INSTANCE.getApiService().verifyMobileNumber(login).execute().body();
        FirebaseAuth.getInstance().signInWithCustomToken(signedIn.getMessage());
        String token = FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken();
        Map<String, String> profile = new HashMap<>();
        profile.put("profile_type", "Business");
        profile.put("sub_industry_id", "1");
        profile.put("name", "Test Store");
        UploadBrandDetailsModel user =
                ApiClient.INSTANCE.getApiService().registerMobileUser(token, profile).execute().body().getResponse();
        AppUtilsKt.saveString("UserId", user.getUser_id());
        AppUtilsKt.saveString("UserData", new Gson().toJson(user));
        AppUtilsKt.saveString("ProfileType", user.getProfile_type());
    }

    /** A 64 px picture of one colour, as a phone's gallery holds it. */
    protected static File solidPicture(String prefix, int colour) throws Exception {
        File picture = File.createTempFile(prefix, ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Saves a PNG of the activity's window under target/start/ and returns the file. */
    protected static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The device is on Wi-Fi, as the app's connection checks ask (Robolectric's network has no transport). */
    protected static void onWifi() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) ApplicationProvider
                .getApplicationContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The row of the list that shows text, once the list shows it (the list laid out as on a phone). */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, CharSequence text) {
        View[] found = new View[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                java.util.ArrayList<View> shown = new java.util.ArrayList<>();
                list.getChildAt(i).findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
                if (!shown.isEmpty()) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }, 20_000);
        return found[0];
    }

    /** The row at position as its list lays it out in the window (not re-laid out), once the list shows it. */
    protected static View shownRow(androidx.recyclerview.widget.RecyclerView list, int position, long timeout) {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, timeout);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's tap: only on a view that is shown and, with every view around it, more than 0 px wide and high. */
    protected static boolean click(View view) {
        tappable(view);
        return view.performClick();
    }

    /** Fails unless a user can reach view with a finger: shown, and no view around it 0 px wide or high. */
    protected static void tappable(View view) {
        String name = view.getClass().getSimpleName();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generatedId) {
            // a view made in code: its class names it
        }
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        View v = zeroSized(view);
        if (v != null) {
            throw new AssertionError(name + " is not reachable: " + (v == view ? "it" : v.getClass().getSimpleName()) + " is " + v.getWidth() + "x" + v.getHeight() + " px");
        }
    }

    /** Fails unless the user sees all of view (shown, not 0 px) in the window; returns it. */
    protected static View inWindow(View view) {
        tappable(view);
        android.graphics.Rect seen = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(seen) || seen.width() < view.getWidth() || seen.height() < view.getHeight()) {
            throw new AssertionError("only " + seen + " of a " + view.getWidth() + "x" + view.getHeight() + " px view lies in the window");
        }
        return view;
    }

    /** view scrolled into its window, as a user's swipe brings it; returns it. */
    protected static <T extends View> T scrolledTo(T view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(100);
        return view;
    }

    /** A phone gives a shown dialog's window the focus (Robolectric does not); its list drops taps without it. */
    protected static void focusDialogOf(View inDialog) {
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(inDialog.getRootView().getParent(), "windowFocusChanged",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** Fails unless the user sees all of view in the window, a finger's size (48 dp) or more each way; returns it. */
    protected static View fingerSized(View view) {
        inWindow(view);
        int finger = Math.round(48 * view.getResources().getDisplayMetrics().density);
        if (view.getWidth() < finger || view.getHeight() < finger) {
            throw new AssertionError("the view is " + view.getWidth() + "x" + view.getHeight() + " px, less than a finger");
        }
        return view;
    }

    /**
     * Fails unless the user sees all of view in the window and the view that takes its tap (view, or the
     * nearest one around it that takes clicks) is whole in the window and a finger's size; returns that one.
     */
    protected static View inReach(View view) {
        View target = view;
        while (!target.isClickable()) target = (View) target.getParent();
        inWindow(view);
        return fingerSized(target);
    }

    /**
     * Fails unless the words of text stand at 4.5:1 or more against what its window draws behind them: the
     * colour that most of the word's box shows when the window is drawn without the word. Where the window
     * draws nothing there, the screen under it shows through, and that fails too. Drawing needs
     * {@code @GraphicsMode(NATIVE)}. Returns text.
     */
    protected static android.widget.TextView readable(android.widget.TextView text) {
        inWindow(text);
        View root = text.getRootView();
        android.content.res.ColorStateList words = text.getTextColors();
        int word = text.getCurrentTextColor();
        Bitmap drawn = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        text.setTextColor(android.graphics.Color.TRANSPARENT);
        root.draw(new Canvas(drawn));
        text.setTextColor(words);
        android.graphics.Rect box = placeOn(root, text);
        Map<Integer, Integer> seen = new HashMap<>();
        int behind = 0;
        for (int x = box.left + text.getTotalPaddingLeft(); x < box.right - text.getTotalPaddingRight(); x++) {
            for (int y = box.top + text.getTotalPaddingTop(); y < box.bottom - text.getTotalPaddingBottom(); y++) {
                int colour = drawn.getPixel(x, y);
                if (seen.merge(colour, 1, Integer::sum) > seen.getOrDefault(behind, 0)) behind = colour;
            }
        }
        String says = "\"" + text.getText() + "\" (" + Integer.toHexString(word) + ")";
        if (android.graphics.Color.alpha(behind) < 255) {
            throw new AssertionError(says + " has no ground of its own: the window draws nothing behind it");
        }
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(word, behind);
        if (contrast < 4.5) {
            throw new AssertionError(says + " stands at " + String.format("%.2f", contrast) + ":1 on " + Integer.toHexString(behind));
        }
        return text;
    }

    /** The home's search: word typed, the result reading found tapped; that sub-category's list of templates. */
    protected static com.alvovan.adbanao.activities.SubcategoryListActivity searchedList(DashboardActivity dashboard, String word, String found, long timeout) {
        click(inReach(dashboard.getHomeFragment().requireView().findViewById(R.id.searchButton)));
        Activity search = next(dashboard, timeout);
        settle(300); // the search box's watcher is attached off the main thread
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText(word);
        androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.rv_search);
        waitUntil(() -> HomeTest.findText(results, found) != null, timeout);
        click(inReach(HomeTest.findText(results, found)));
        return (com.alvovan.adbanao.activities.SubcategoryListActivity) next(search, timeout);
    }

    /** The row of the template with id in a sub-category's list, waited for and scrolled to. */
    protected static View templateRow(com.alvovan.adbanao.activities.SubcategoryListActivity list, String id, long timeout) {
        waitUntil(() -> list.getTemplates().stream().anyMatch(t -> id.equals(t.getId())), timeout);
        int at = list.getTemplates().stream().map(com.alvovan.adbanao.model.SortTemplateModel::getId)
                .collect(java.util.stream.Collectors.toList()).indexOf(id);
        androidx.recyclerview.widget.RecyclerView posters = list.findViewById(R.id.subIndustryRecylerView);
        posters.scrollToPosition(at);
        return shownRow(posters, at, timeout);
    }

    /** The picture a user taps in a row of a poster list: the square poster's, or the one shown at its ratio. */
    protected static View posterIn(View row) {
        View square = row.findViewById(R.id.squarePosterImageView);
        return square != null ? square : row.findViewById(R.id.iv_categoryPoster);
    }

    /** The first of view and the views around it that is 0 px wide or high, else null. */
    protected static View zeroSized(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) return v;
        }
        return null;
    }

    /** A finger's tap on a row of a list (a RecyclerView that reads touches, or a ListView), not a click. */
    protected static void touch(View row) {
        tappable(row);
        android.view.ViewGroup list = (android.view.ViewGroup) row.getParent();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger on the text the list shows: the click goes to the nearest view under it that takes clicks. */
    protected static void tap(androidx.recyclerview.widget.RecyclerView list, CharSequence text) {
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        row(list, text).findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
        View view = shown.get(0);
        while (!view.isClickable() && view.getParent() != list) view = (View) view.getParent();
        if (!click(view)) throw new AssertionError("nothing under \"" + text + "\" takes the tap");
    }

    /**
     * In the city search the asker opened, the user types a word and taps the row of the place
     * the backend found; the search's answer goes back to the asker.
     */
    protected static void chooseCity(Activity asker, String typed, String place) {
        ShadowActivity.IntentForResult asked = shadowOf(asker).getNextStartedActivityForResult();
        Activity search = start(asked.intent);
        settle(300); // the search box's watcher is attached off the main thread
        ((android.widget.EditText) search.findViewById(R.id.et_search)).setText(typed);
        androidx.recyclerview.widget.RecyclerView list = search.findViewById(R.id.recyclerView);
        View chosen = row(list, place);
        for (int i = 0; i < list.getChildCount(); i++) {
            java.util.ArrayList<View> named = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(named, typed, View.FIND_VIEWS_WITH_TEXT);
            if (named.isEmpty()) throw new AssertionError("the search lists a place the typed word does not name");
        }
        click(chosen);
        shadowOf(asker).receiveResult(asked.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Runs the main looper for a while, so replies of the backend and posted work arrive. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() >= end, millis + 1_000);
    }

    /** Where view, a view drawn on canvas, lies on it. */
    protected static android.graphics.Rect placeOn(View canvas, View view) {
        int[] origin = new int[2];
        int[] at = new int[2];
        canvas.getLocationInWindow(origin);
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0] - origin[0], at[1] - origin[1],
                at[0] - origin[0] + view.getWidth(), at[1] - origin[1] + view.getHeight());
    }

    /** Whether the picture saved from canvas shows ink (a dark pixel, as of black text) where view lies; fails if view lies off canvas. */
    protected static boolean inkUnder(Bitmap saved, View canvas, View view) {
        android.graphics.Rect on = placeOn(canvas, view);
        if (!new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()).contains(on)) {
            throw new AssertionError("the layer " + on + " lies off the picture " + canvas.getWidth() + "x" + canvas.getHeight());
        }
        float sx = saved.getWidth() / (float) canvas.getWidth();
        float sy = saved.getHeight() / (float) canvas.getHeight();
        for (int x = (int) (on.left * sx); x < on.right * sx; x++) {
            for (int y = (int) (on.top * sy); y < on.bottom * sy; y++) {
                int p = saved.getPixel(x, y);
                if (android.graphics.Color.red(p) < 80 && android.graphics.Color.green(p) < 80 && android.graphics.Color.blue(p) < 80) return true;
            }
        }
        return false;
    }
}
