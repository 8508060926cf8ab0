/*
 * Opens each activity the app's manifest declares, except the cropper library's, under Robolectric
 * for a user signed in as +919800000003. It then lays every opened screen out at 1080×1920 to
 * check its filled lists and its tappable views. extras builds the intent extras some screens need
 * from the backend's JSON data files, through data, first and all, and put packs each screen's
 * key/value pairs into a Bundle keyed by its fully qualified class name. Failures are collected
 * rather than thrown at once, so one run reports every broken screen, and describe cuts each
 * throwable down to its root cause and first app frame.
 */
package com.alvovan.adbanao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.evritia.model.EvriTiaTemplate;
import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.content_creator.model.Guideline;
import com.alvovan.adbanao.model.Brands;
import com.alvovan.adbanao.model.GetSubCategoryModel;
import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.MessageTemplateType;
import com.alvovan.adbanao.model.PoliticianModel;
import com.alvovan.adbanao.model.PricingPlan;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Every screen the manifest declares opens for a signed-in user (or finishes itself on purpose), and lays out the lists it fills. */
public class ScreensTest extends AppTestBase {

    /** Extras a screen can't open without, as the app's own callers hand them on (models from the backend's data). */
    private static Map<String, Bundle> extras(Context context) throws Exception {
        // Keys are fully qualified class names, so they match ActivityInfo.name when the test
        // looks a screen up; a screen with no key is opened with a bare intent.
        Map<String, Bundle> extras = new HashMap<>();
        String a = "com.alvovan.adbanao.";
        String youtube = "https://www.youtube.com/watch?v=howtouse01";
        // An actual 8×8 PNG is written into the cache directory, so every screen handed this path
        // or its file URI finds a real, decodable image rather than a missing file.
        File picture = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> pictures = new ArrayList<>(List.of(picture.getPath()));
        // data rereads the file on each call, so adding "templates" to this copy changes only the
        // category parsed for StoryViewActivity, which then carries every template of the
        // templates file.
        JsonObject category = data("sub_categories").get(0).getAsJsonObject();
        category.add("templates", data("templates"));
        put(extras, a + "activities.BrandDetailsActivity", "brand", first("brands", Brands.class));
        put(extras, a + "activities.PolticianDetailsActivity", "politician", first("politicians", PoliticianModel.class));
        put(extras, a + "activities.DownloadSlideShowTemplateActivity", "template", first("templates", GetTemplatesModel.class),
                "image_list", pictures);
        put(extras, a + "activities.UserSlideShowActivity", "template", first("templates", GetTemplatesModel.class),
                "image_list", pictures);
        put(extras, a + "activities.ImageFilterActivity", "file_path", picture.getPath());
        put(extras, a + "activities.StoryDownloadActivity", "template", first("templates", GetTemplatesModel.class), "position", 0);
        put(extras, a + "activities.StoryViewActivity", "category_list",
                new ArrayList<>(List.of(new Gson().fromJson(category, GetSubCategoryModel.class))), "position", 0);
        put(extras, a + "activities.ImageSliderViewActivity", "from", "template",
                "template_list", all("templates", SortTemplateModel.class), "current_index", 0);
        put(extras, a + "activities.ListBrandsActivity", "from", "brand");
        put(extras, a + "activities.MessageTemplateTabActivity", "position", 0, "message_template_type_list",
                new ArrayList<>(List.of(new Gson().fromJson("{\"id\":\"1\",\"name\":\"Birthday\"}", MessageTemplateType.class))));
        put(extras, a + "activities.VerificationOtpActivity", "countryCode", "+91", "number", "9800000003",
                "fcmToken", "fcm-token", "deviceId", "a1b2c3d4e5f60718");
        put(extras, a + "activities.VideoActivity", "video_url", youtube, "youtube_url", youtube);
        put(extras, a + "activities.VideoTrimActivity", "path", new File(context.getCacheDir(), "clip.mp4").getPath());
        put(extras, a + "activities.YouTubeActivity", "youtube_url", youtube);
        put(extras, a + "activities.YoutubePlayActivity", "youtube_url", youtube);
        put(extras, a + "admin.activities.CCApprovedTemplateActivity", "status", "1", "title", "Approved");
        put(extras, a + "cartoon.activity.PlayCartoonVideoActivity",
                "videoUrl", data("cartoons").get(0).getAsJsonObject().get("video_url").getAsString());
        put(extras, a + "content_creator.activites.GuidelineTitleListActivity", "user_type", "creator");
        put(extras, a + "content_creator.activites.PartnerCCApprovedTemplateActivity", "status", "approve", "title", "Approved");
        put(extras, a + "content_creator.activites.ViewGuidelineActivity", "guideline", first("guidelines", Guideline.class));
        put(extras, a + "content_creator.cartoon.script_templates_statuswise.CartoonTemplatesActivity", "status", "Ready");
        put(extras, a + "evritia.activity.AllEvriTiaActivity", "industry_id", "common", "is_multipage", 1);
        put(extras, a + "evritia.activity.EvriTiaBusinessDetailsActivity",
                "digi_card", first("business_card_templates", EvriTiaTemplate.class), "from", "singlepage");
        put(extras, a + "pro_upgrade.activity.PlanDetailsActivity", "plan_list", all("plans", PricingPlan.class), "position", 0);
        put(extras, a + "pro_upgrade.activity.Redesign1ProActivity", "plan_list", all("plans", PricingPlan.class), "position", 0);
        put(extras, a + "whatsppsticker.WhatsappStickerAllActivity",
                "category", first("whatsapp_sticker_categories", WhatsappCategoryList.class),
                "sticker_categories", all("whatsapp_sticker_categories", WhatsappCategoryList.class));
        // The keys are the uCrop library's own extra names, fully qualified, which its screen
        // reads for the source image and the crop's destination.
        put(extras, "com.yalantis.ucrop.UCropActivity",
                "com.yalantis.ucrop.InputUri", Uri.fromFile(picture),
                "com.yalantis.ucrop.OutputUri", Uri.fromFile(new File(context.getCacheDir(), "cropped.png")));
        return extras;
    }

    /**
     * Silences the unchecked casts to ArrayList<String> and ArrayList<? extends Parcelable> below.
     */
    @SuppressWarnings("unchecked")
    private static void put(Map<String, Bundle> extras, String screen, Object... pairs) {
        Intent intent = new Intent();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            // The value's runtime type picks the putExtra overload. An Integer is unboxed so the
            // screen can read it with getIntExtra. Anything that is neither a String, an Integer
            // nor a Parcelable is taken as a list, and its first element decides between a string
            // list and a parcelable list. For example, put(m, "X", "position", 0) stores a Bundle
            // holding the int extra position=0 under "X".
            if (value instanceof String) intent.putExtra(key, (String) value);
            else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
            else if (value instanceof Parcelable) intent.putExtra(key, (Parcelable) value);
            else if (((List<?>) value).get(0) instanceof String) intent.putStringArrayListExtra(key, (ArrayList<String>) value);
            else intent.putParcelableArrayListExtra(key, (ArrayList<? extends Parcelable>) value);
        }
        extras.put(screen, intent.getExtras());
    }

    /** A data file of the stand-in backend, with its own address in place of ${BASE}. */
    private static JsonArray data(String name) throws Exception {
        // The path is relative to the working directory, so the test must run from the module root
        // that holds stubs/server/data.
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8);
        // Each ${BASE} in the file becomes the adbanao.api.base_url property, so URLs in the data
        // point at the backend this run talks to. If the property is unset, replace throws
        // NullPointerException, and the file's top level must be a JSON array.
        return JsonParser.parseString(text.replace("${BASE}", System.getProperty("adbanao.api.base_url"))).getAsJsonArray();
    }

    /**
     * Parses element 0 of the named file with a fresh Gson; an empty array throws
     * IndexOutOfBoundsException.
     */
    private static <T> T first(String name, Class<T> type) throws Exception {
        return new Gson().fromJson(data(name).get(0), type);
    }

    /**
     * Keeps the file's order, so index 0 here is the same item first would return.
     */
    private static <T> ArrayList<T> all(String name, Class<T> type) throws Exception {
        ArrayList<T> list = new ArrayList<>();
        for (JsonElement item : data(name)) list.add(new Gson().fromJson(item, type));
        return list;
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        // Signs in before any screen is built, so screens that look for a signed-in user find one.
        signInReturningUser("+919800000003");
        Context context = ApplicationProvider.getApplicationContext();
        // GET_ACTIVITIES lists the merged manifest's activities, which is why library screens such
        // as uCrop's and the cropper's appear here.
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // A device has OpenGL ES 2 (the image filter screen renders with it); Robolectric reports none.
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 reads as ES 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Built after the GL setup and before the loop, so each screen's extras and the PNG they
        // point at exist before any screen opens.
        Map<String, Bundle> extras = extras(context);
        List<String> failed = new ArrayList<>();
        List<Activity> opened = new ArrayList<>();
        for (ActivityInfo screen : screens) {
            // The cropper library's own screen reads the texture size through EGL, which Robolectric has not.
            if (screen.name.startsWith("com.canhub.cropper.")) continue;
            // An explicit component by class name, so the intent reaches exactly this activity.
            Intent intent = new Intent().setClassName(context, screen.name);
            if (extras.containsKey(screen.name)) intent.putExtras(extras.get(screen.name));
            try {
                // setup() drives create, start, resume and visible. The activity is kept for the
                // layout checks, and a class that is not an Activity fails asSubclass and is
                // recorded like any other failure.
                opened.add(Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class), intent)
                        .setup().get());
                // Runs the work each screen posted to the main looper now, so a crash there is
                // charged to this screen and not to the next one built.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Catching Throwable also records Errors, such as a failure to load a class, so
                // one broken screen doesn't stop the rest from being tried.
                failed.add(screen.name + ": " + describe(e));
            }
        }
        // Printed even when nothing failed, so the run's log shows how many screens were tried.
        System.out.println("ScreensTest: " + screens.length + " screens, failed:\n" + String.join("\n", failed));
        // Asserted only after every screen has been tried, so the message lists all failures at
        // once.
        assertTrue("screens that don't open:\n" + String.join("\n", failed), failed.isEmpty());

        // Every list a screen fills lays out its rows: it has a layout manager.
        settle(3_000);
        List<String> unlaid = new ArrayList<>();
        List<String> blank = new ArrayList<>();
        for (Activity screen : opened) {
            // Measuring with EXACTLY 1080×1920 and laying out gives every view real bounds, so
            // RecyclerViews bind rows and isShown reflects the screen as laid out.
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            listsWithoutLayoutManager(root, screen.getClass().getSimpleName(), unlaid);
            blankButtons(root, screen.getClass().getSimpleName(), blank);
        }
        assertTrue("lists filled with no layout manager:\n" + String.join("\n", unlaid), unlaid.isEmpty());
        // Every view a user can tap shows what it is: a word, a picture or what it holds.
        assertTrue("tappable views that show nothing:\n" + String.join("\n", blank), blank.isEmpty());
    }

    /**
     * Only a RecyclerView whose adapter has at least one item and whose layout manager is null is
     * reported. An empty list or one without an adapter passes, and the walk recurses through
     * every ViewGroup.
     */
    private static void listsWithoutLayoutManager(View view, String screen, List<String> found) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getLayoutManager() == null) {
                // The view's resource entry name is used when it has an id, otherwise "a list".
                found.add(screen + ": " + (view.getId() == View.NO_ID ? "a list" : view.getResources().getResourceEntryName(view.getId())));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                listsWithoutLayoutManager(((ViewGroup) view).getChildAt(i), screen, found);
            }
        }
    }

    /** Shown views with a click listener that show no word, no picture and nothing inside them. */
    private static void blankButtons(View view, String screen, List<String> found) {
        // A view counts as showing something when it has a background, is a SurfaceView, is a
        // TextView with text, or is an ImageView with a drawable or with Glide's target tag, which
        // Glide sets on views it loads into.
        boolean shows = view.getBackground() != null || view instanceof android.view.SurfaceView // a video
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && (((ImageView) view).getDrawable() != null
                        || view.getTag(R.id.glide_custom_view_target_tag) != null); // a picture the app loads
        // Any VISIBLE child also makes the parent count as showing, even if that child is blank
        // itself; each child is still checked on its own by the recursive call.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shows |= ((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE;
            blankButtons(((ViewGroup) view).getChildAt(i), screen, found);
        }
        // isShown needs the view and every ancestor visible. For example, a clickable FrameLayout
        // with no background whose only child is GONE is reported.
        if (view.isShown() && view.hasOnClickListeners() && !shows) {
            // Without an id, the View's own toString names it.
            found.add(screen + ": " + (view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId())));
        }
    }

    /** The innermost cause and the app's frame it came from. */
    private static String describe(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) e = e.getCause();
        // e is now the innermost cause. The loop stops at a cause that points to itself, which
        // Throwable uses for "no cause".
        String at = "";
        for (StackTraceElement frame : e.getStackTrace()) {
            // The first frame in com.alvovan or app. code is the one reported. If there is none,
            // only the exception is returned, e.g. "java.lang.NullPointerException: …" with no "
            // at …" part.
            if (frame.getClassName().startsWith("com.alvovan") || frame.getClassName().startsWith("app.")) {
                at = " at " + frame;
                break;
            }
        }
        return e + at;
    }
}
