package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.sticker.AutofitTextView;
import app.ui.adapter.CategoryTypeAdapter;
import app.ui.adapter.SortTemplateAdapter;
import app.ui.adapter.TemplateAdapter4;
import app.ui.dialog.AddTextDialog;
import app.ui.dialog.TemplatePreviewDialog;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Shared steps of the editor jobs: a template tapped on the home tab or in a category list, pictures picked from a gallery. */
public abstract class EditorTestBase extends AppTestBase {
    protected static final long WAIT = 20_000;

    /**
     * Taps the template's poster in the row of the sub-category called name on the dashboard's home tab
     * and follows the app through the template download screen into the editor, with the template's layers drawn.
     */
    protected static EditActivity openTemplateFromHome(DashboardActivity dashboard, String name, String templateId) {
        View[] poster = new View[1];
        waitUntil(() -> {
            RecyclerView rows = dashboard.getHomeFragment().requireView().findViewById(R.id.rvPosterCategory);
            layOut(dashboard.getHomeFragment().requireView());
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.tv_categorySocialName);
                if (title == null || !name.contentEquals(title.getText())) continue;
                RecyclerView posters = rows.getChildAt(i).findViewById(R.id.rv_categoryPoster);
                for (int j = 0; j < posters.getChildCount(); j++) {
                    RecyclerView.ViewHolder holder = posters.getChildViewHolder(posters.getChildAt(j));
                    Object template = ((SortTemplateAdapter) posters.getAdapter()).getList().get(holder.getBindingAdapterPosition());
                    if (!templateId.equals(((SortTemplateModel) template).getId())) continue;
                    poster[0] = holder instanceof SortTemplateAdapter.SquarePosterViewHolder
                            ? ((SortTemplateAdapter.SquarePosterViewHolder) holder).getSquarePosterImageView()
                            : ((SortTemplateAdapter.PosterViewHolder) holder).getPosterImageView();
                }
            }
            return poster[0] != null;
        }, WAIT);
        click(poster[0]);
        return intoEditor(dashboard);
    }

    /** Taps the home tab's tile called name, scrolling the home tab down (which shows its further rows) until it shows it. */
    protected static void tapCta(DashboardActivity dashboard, String name) {
        View home = dashboard.getHomeFragment().requireView();
        View page = home.findViewById(R.id.nestedScrollView);
        View[] tile = new View[1];
        waitUntil(() -> {
            layOut(home);
            tile[0] = find(home, TextView.class, v -> v.getId() == R.id.sampleTextView && name.contentEquals(v.getText()));
            if (tile[0] == null) {
                page.scrollBy(0, page.getHeight());
                // Robolectric draws no frames, so the scroll is reported to the window's listeners as the next frame would.
                ReflectionHelpers.callInstanceMethod(page.getViewTreeObserver(), "dispatchOnScrollChanged");
            }
            return tile[0] != null;
        }, WAIT);
        while (!tile[0].hasOnClickListeners()) tile[0] = (View) tile[0].getParent();
        click(tile[0]);
    }

    /** Taps the sub-category called name on the home tab and returns the list of its templates. */
    protected static SubcategoryListActivity openCategoryList(DashboardActivity dashboard, String name) {
        tapText(dashboard.getHomeFragment(), name);
        return (SubcategoryListActivity) next(dashboard, WAIT);
    }

    /**
     * Taps the dashboard's category tab, then the category called name among its categories, then the
     * template's poster in the category's rows, and follows the app through the download screen into
     * the editor.
     */
    protected static EditActivity openTemplateFromCategoryTab(DashboardActivity dashboard, String name, String templateId) {
        click(dashboard.findViewById(R.id.ll_category));
        int[] at = {-1};
        waitUntil(() -> {
            View tab = dashboard.categoryFragment.getView();
            CategoryTypeAdapter categories = tab == null ? null : (CategoryTypeAdapter) ((RecyclerView) tab.findViewById(R.id.rv_categoryType)).getAdapter();
            for (int i = 0; categories != null && i < categories.categoryTypeList.size(); i++) if (name.equals(categories.categoryTypeList.get(i).getEvent_name())) at[0] = i;
            return at[0] >= 0;
        }, WAIT);
        RecyclerView types = dashboard.categoryFragment.requireView().findViewById(R.id.rv_categoryType);
        RecyclerView rows = dashboard.categoryFragment.requireView().findViewById(R.id.rv_categorySocial);
        // The first category's rows load as the tab opens; a tap before they show races that load.
        waitUntil(() -> { layOut(rows); return rows.getChildCount() > 0; }, WAIT);
        types.scrollToPosition(at[0]);
        click(holderAt(types, at[0]).itemView.findViewById(R.id.rl_main_category));
        View[] poster = new View[1];
        waitUntil(() -> {
            layOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                RecyclerView posters = rows.getChildAt(i).findViewById(R.id.rv_categoryPoster);
                for (int j = 0; j < posters.getChildCount(); j++) {
                    RecyclerView.ViewHolder holder = posters.getChildViewHolder(posters.getChildAt(j));
                    Object template = ((TemplateAdapter4) posters.getAdapter()).getItems().get(holder.getBindingAdapterPosition());
                    if (templateId.equals(((SortTemplateModel) template).getId())) poster[0] = ((TemplateAdapter4.PosterViewHolder) holder).getPosterImage();
                }
            }
            return poster[0] != null;
        }, WAIT);
        click(poster[0]);
        return intoEditor(dashboard);
    }

    /** Taps the view showing text in the fragment, once it shows it. */
    protected static void tapText(Fragment fragment, String text) {
        TextView[] label = new TextView[1];
        waitUntil(() -> {
            if (fragment.getView() == null) return false;
            layOut(fragment.requireView());
            return (label[0] = find(fragment.requireView(), TextView.class, v -> v.isShown() && text.contentEquals(v.getText()))) != null;
        }, WAIT);
        View view = label[0];
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        click(view);
    }

    /** Taps a template's poster in the list and follows the app through the download screen into the editor. */
    protected static EditActivity openTemplate(SubcategoryListActivity list, String templateId) {
        int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; i < list.getTemplates().size(); i++) if (templateId.equals(list.getTemplates().get(i).getId())) at[0] = i;
            return at[0] >= 0;
        }, WAIT);
        RecyclerView templates = list.findViewById(R.id.subIndustryRecylerView);
        templates.scrollToPosition(at[0]);
        click(inReach(posterIn(shownRow(templates, at[0], WAIT))));
        return intoEditor(list);
    }

    /** Follows the app from the screen where a template was tapped through the download screen into the editor, with the template's layers drawn. */
    private static EditActivity intoEditor(Activity from) {
        Activity download = next(from, WAIT);
        EditActivity editor = (EditActivity) next(download, WAIT);
        waitUntil(() -> ((FrameLayout) editor.findViewById(R.id.txt_stkr_rel)).getChildCount() > 0, WAIT);
        return editor;
    }

    /** The holder at position of a list laid out on a phone-sized screen, waited for. */
    protected static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            layOut(list);
            return (holder[0] = list.findViewHolderForAdapterPosition(position)) != null;
        }, WAIT);
        return holder[0];
    }

    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** A finger put down on the view and lifted. */
    protected static void tap(View view) {
        tappable(view);
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }

    /** The picked text layer retyped (with none picked, a new text added) in the Add text dialog; waits until the canvas shows the new text. */
    protected static void retypePicked(EditActivity editor, String text) {
        click(inReach(editor.findViewById(R.id.addTextButton)));
        AddTextDialog textDialog = shown(editor, "AddTextDialog");
        ((EditText) textDialog.requireView().findViewById(R.id.editText)).setText(text);
        click(readable(textDialog.requireView().findViewById(R.id.doneButton)));
        waitUntil(() -> textLayer(editor, text) != null, WAIT);
    }

    /** The user's back key, pressed and let go on the window of an activity or dialog. */
    protected static void pressBack(android.view.Window.Callback window) {
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            window.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown "Save for later" question of the editor. */
    protected static android.app.Dialog saveQuestion(EditActivity editor) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals(editor.getString(R.string.save_for_later), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(editor.getString(R.string.do_you_want_to_save_this_image), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /** Back ▸ "Yes" on the editor's changed design, which closes it; then the drawer's My designs, shown. */
    protected static app.ui.MyPosterFragment2 myDesignsAfterBackYes(DashboardActivity dashboard, EditActivity editor) {
        pressBack(editor);
        click(((androidx.appcompat.app.AlertDialog) saveQuestion(editor)).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(editor::isFinishing, WAIT);
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.myDesignLinearLayout));
        return shown((FragmentActivity) next(dashboard, WAIT), "MyPosterFragment");
    }

    /** Saves the editor's poster with the save button and Download in the preview; returns the picture. */
    protected static Bitmap savePoster(EditActivity editor) {
        click(inReach(editor.findViewById(R.id.saveButton)));
        TemplatePreviewDialog preview = shown(editor, "TemplatePreviewDialog");
        click(preview.requireView().findViewById(R.id.titleTextView));
        waitUntil(() -> editor.filePath != null && new File(editor.filePath).length() > 0, WAIT);
        return BitmapFactory.decodeFile(editor.filePath);
    }

    /** The pixel of the saved picture under the middle of view, a view drawn on canvas. */
    protected static int pixelUnder(Bitmap saved, View canvas, View view) {
        android.graphics.Rect on = placeOn(canvas, view);
        float scale = saved.getWidth() / (float) canvas.getWidth();
        return saved.getPixel((int) (on.exactCenterX() * scale), (int) (on.exactCenterY() * scale));
    }

    /** A picture file of one colour with a square of another in the middle, as a gallery would hold it. */
    protected static File picture(String name, int size, int background, int middle) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint();
        paint.setColor(middle);
        canvas.drawRect(size / 4f, size / 4f, size * 3 / 4f, size * 3 / 4f, paint);
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the activity to ask for a picture (or pictures) and answers as the gallery would. */
    protected static void answerPick(Activity activity, File... pictures) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null, WAIT);
        // The gallery's request is answered here, so it is not one of the screens the app goes on to.
        Intent listed = shadow.peekNextStartedActivity();
        if (listed != null && listed.filterEquals(asked[0].intent)) shadow.getNextStartedActivity();
        Intent data = new Intent().setData(Uri.fromFile(pictures[0]));
        if (pictures.length > 1) {
            android.content.ClipData clip = android.content.ClipData.newRawUri("pictures", Uri.fromFile(pictures[0]));
            for (int i = 1; i < pictures.length; i++) clip.addItem(new android.content.ClipData.Item(Uri.fromFile(pictures[i])));
            data.setClipData(clip);
        }
        shadow.receiveResult(asked[0].intent, Activity.RESULT_OK, data);
    }

    /** The fragment shown under tag, waited for. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentManager manager, String tag) {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> (found[0] = manager.findFragmentByTag(tag)) != null && found[0].getView() != null, WAIT);
        return (T) found[0];
    }

    protected static <T extends Fragment> T shown(FragmentActivity activity, String tag) {
        return shown(activity.getSupportFragmentManager(), tag);
    }

    /** The first view below root of the type that passes the test, or null. */
    protected static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        if (type.isInstance(root) && test.test(type.cast(root))) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text layer of the editor showing text, or null. */
    protected static AutofitTextView textLayer(EditActivity editor, String text) {
        return find(editor.findViewById(R.id.txt_stkr_rel), AutofitTextView.class, v -> text.equals(v.getText()));
    }

    /** The newest file in dir whose name ends with suffix, waited for. */
    protected static File newestFile(File dir, String suffix) {
        File[] found = new File[1];
        waitUntil(() -> {
            File[] files = dir.listFiles((d, n) -> n.endsWith(suffix));
            if (files == null || files.length == 0) return false;
            found[0] = files[0];
            for (File f : files) if (f.lastModified() > found[0].lastModified()) found[0] = f;
            return found[0].length() > 0;
        }, WAIT);
        return found[0];
    }

    /** Asserts the colour of a pixel without its alpha, within what lossy compression changes. */
    protected static void assertRgb(int expected, int pixel) {
        boolean near = Math.abs(Color.red(expected) - Color.red(pixel)) <= 24
                && Math.abs(Color.green(expected) - Color.green(pixel)) <= 24
                && Math.abs(Color.blue(expected) - Color.blue(pixel)) <= 24;
        assertEquals(Integer.toHexString(expected & 0xffffff), near ? Integer.toHexString(expected & 0xffffff)
                : Integer.toHexString(pixel & 0xffffff));
    }

    protected static int red() {
        return Color.rgb(220, 20, 20);
    }
}
