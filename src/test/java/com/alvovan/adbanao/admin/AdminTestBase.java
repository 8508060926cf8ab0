package com.alvovan.adbanao.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;


/**
 * Admin, content-creator and cartoon-authoring tests start where the user starts them: a returning
 * user opens the app from the launcher and reaches the dashboard, whose drawer shows the entries the
 * user's roles (stored in the stand-in backend) allow.
 */
public abstract class AdminTestBase extends AppTestBase {
    protected static final long WAIT = 10_000;

    /**
     * A returning user of this mobile number, holding these roles in the backend, on the dashboard
     * once the app has stored the user's roles from the backend.
     */
    protected DashboardActivity openDashboard(String mobileNumber, String... roles) throws Exception {
        String uid = "user-" + mobileNumber.replaceAll("[^A-Za-z0-9]", "");
        for (String role : roles) backend.store().setUserRole(uid, role, true);
        signInReturningUser(mobileNumber);
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), 20_000);
        SharedPreferences prefs = dashboard.getSharedPreferences(dashboard.getString(R.string.app_name), Context.MODE_PRIVATE);
        waitUntil(() -> prefs.contains("is_master_admin"), WAIT);
        idle(dashboard);
        return dashboard;
    }

    /** The activity that from started last, built and shown. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(activity);
        return activity;
    }

    /** The shown dialog fragment under tag, laid out. */
    protected static View dialog(Activity screen, String tag) {
        Fragment[] shown = new Fragment[1];
        waitUntil(() -> (shown[0] = ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && shown[0].getView() != null, WAIT);
        return shown[0].requireView();
    }

    /**
     * In the editor the screen opened, the user adds a text and taps save; the editor's result goes
     * back to the screen.
     */
    protected static void designAndSave(Activity screen, String text) {
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), opened.intent.getComponent().getClassName());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, opened.intent).setup().get();
        waitUntil(() -> editor.canvasWidth > 0, WAIT);
        click(editor.findViewById(R.id.addTextButton));
        View typing = dialog(editor, "AddTextDialog");
        ((EditText) typing.findViewById(R.id.editText)).setText(text);
        click(typing.findViewById(R.id.doneButton));
        click(editor.findViewById(R.id.saveButton));
        waitUntil(editor::isFinishing, WAIT);
        shadowOf(screen).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Runs the main looper frame by frame until view, and every view around it, has been laid out
     * (a window lays out a newly shown view on its next frame).
     */
    protected static void laidOut(View view) {
        for (int i = 0; i < 100 && zeroSized(view) != null; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Lays the screen out so lists bind their rows. */
    protected static void idle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** Every text shown on the screen. */
    protected static List<String> texts(Activity activity) {
        idle(activity);
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Waits until the screen shows text. */
    protected static void waitForText(Activity activity, String text) {
        try {
            waitUntil(() -> texts(activity).contains(text), WAIT);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(activity));
        }
    }

    /** Taps the shown text, or its nearest clickable parent. */
    protected static void tap(Activity activity, String text) {
        waitForText(activity, text);
        View view = find(activity.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("nothing to tap at " + text, view);
        click(view);
        idle(activity);
    }

    /** A spinner of the screen, once its choices have arrived, set to the choice at position. */
    protected static void choose(android.widget.Spinner spinner, int position) {
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position, WAIT);
        spinner.setSelection(position);
    }

    /** The template form's industry type set to Business, then the named business industry's chip tapped. */
    protected static void chooseBusinessIndustry(Activity form, String industry) {
        choose(form.findViewById(R.id.industrySpinner), 2);
        laidOut(form.findViewById(R.id.businessIndustryView));
        tap((androidx.recyclerview.widget.RecyclerView) form.findViewById(R.id.businessIndustryRecyclerview), industry);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
