package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.adapter.TemplateAdapter4;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.DownloadTemplateImageActivity;
import com.alvovan.adbanao.activities.ElraTiaShareActivity;
import com.alvovan.adbanao.activities.ImageSliderViewActivity;
import com.alvovan.adbanao.activities.data.ElraTiaImagePickerActivity;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J14: a square picture is cut into a 3x3 grid of tiles, which are saved to the gallery. */
// Pictures are compared by their pixels, which only real (native) graphics keep.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridCutterTest extends EditorTestBase {

    @Test
    public void aSquarePictureIsCutIntoNineTilesAndSaved() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        // The Edit tab shows its poster rows under its tiles. The user scrolls down to the "Weekend Sale" row, whose
        // 9:16 poster shows whole at its ratio, and taps it: the template preview shows it whole, with the
        // button that takes it into the editor.
        click(dashboard.findViewById(R.id.ll_edit));
        SortTemplateModel[] tapped = new SortTemplateModel[1];
        // The "Diwali" row shows its two posters, 4:5 and square, side by side, both whole at a finger's size.
        View first = posterInRow(dashboard, "Diwali", tapped);
        scrollUpTo(first);
        RecyclerView diwali = (RecyclerView) first.getParent().getParent().getParent();
        for (int i = 0; i < 2; i++) {
            fingerSized(((TemplateAdapter4.PosterViewHolder) diwali.getChildViewHolder(diwali.getChildAt(i))).getPosterImage());
        }
        View poster = posterInRow(dashboard, "Weekend Sale", tapped);
        scrollUpTo(poster);
        assertEquals(9 / 16f, poster.getWidth() / (float) poster.getHeight(), 0.02f);
        click(fingerSized(poster));
        Activity slider = next(dashboard, WAIT);
        assertEquals(ImageSliderViewActivity.class, slider.getClass());
        java.util.ArrayList<SortTemplateModel> shown = slider.getIntent().getParcelableArrayListExtra("template_list");
        assertEquals(tapped[0].getId(), shown.get(slider.getIntent().getIntExtra("current_index", -1)).getId());
        ViewPager2 pages = slider.findViewById(R.id.viewPager);
        View[] page = new View[1];
        waitUntil(() -> {
            Fragment shownPage = ((ImageSliderViewActivity) slider).getSupportFragmentManager().findFragmentByTag("f" + pages.getCurrentItem());
            page[0] = shownPage == null ? null : shownPage.getView();
            return page[0] != null && page[0].findViewById(R.id.imgViewPagerImage).getWidth() > 0;
        }, WAIT);
        fingerSized(page[0].findViewById(R.id.imgViewPagerImage));
        click(fingerSized(page[0].findViewById(R.id.cvViewPagerImage)));
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = shadowOf(slider).getNextStartedActivity()) != null, WAIT);
        assertEquals(DownloadTemplateImageActivity.class.getName(), opened[0].getComponent().getClassName());

        ElraTiaImagePickerActivity picker = openGridCutter(dashboard);
        // A white picture whose middle third is red: only the middle tile is red.
        File photo = picture("grid.png", 300, Color.WHITE, Color.WHITE);
        Bitmap square = android.graphics.BitmapFactory.decodeFile(photo.getPath()).copy(Bitmap.Config.ARGB_8888, true);
        new android.graphics.Canvas(square).drawRect(100, 100, 200, 200, paint(red()));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPick(picker, photo);

        ElraTiaShareActivity share = (ElraTiaShareActivity) next(picker, WAIT);
        Bitmap middle = tile(share, R.id.imageView5);
        Bitmap corner = tile(share, R.id.imageView1);
        assertEquals(100, middle.getWidth());
        assertRgb(red(), middle.getPixel(50, 50));
        assertRgb(Color.WHITE, corner.getPixel(50, 50));

        click(share.findViewById(R.id.downloadAllButton));
        waitUntil(() -> {
            File[] tiles = share.getExternalFilesDir(null).listFiles((d, n) -> n.startsWith("PosterStudio_") && n.endsWith(".png"));
            return tiles != null && tiles.length == 9;
        }, WAIT);
    }

    @Test
    public void anOblongPictureIsCroppedSquareBeforeItIsCut() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        ElraTiaImagePickerActivity picker = openGridCutter(dashboard);
        // 450 x 300 with blue sides: the square in the middle is white with a red middle third.
        Bitmap oblong = Bitmap.createBitmap(450, 300, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(oblong);
        canvas.drawColor(Color.BLUE);
        canvas.drawRect(75, 0, 375, 300, paint(Color.WHITE));
        canvas.drawRect(175, 100, 275, 200, paint(red()));
        File photo = new File(picker.getCacheDir(), "oblong.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            oblong.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answerPick(picker, photo);

        // The picture goes to the cropper first, and its square comes back to the picker.
        Activity crop = next(picker, WAIT);
        assertEquals(UCropActivity.class, crop.getClass());
        waitUntil(crop::isFinishing, WAIT);
        shadowOf(picker).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ElraTiaShareActivity share = (ElraTiaShareActivity) next(picker, WAIT);
        Bitmap middle = tile(share, R.id.imageView5);
        assertEquals(100, middle.getWidth());
        assertEquals(100, middle.getHeight());
        assertRgb(red(), middle.getPixel(50, 50));
        assertRgb(Color.WHITE, tile(share, R.id.imageView1).getPixel(10, 50));
    }

    /** The grid cutter, opened as the user opens it: the Edit tab, its Collage tile, then Insta Grid Cutter. */
    static ElraTiaImagePickerActivity openGridCutter(DashboardActivity dashboard) {
        click(dashboard.findViewById(R.id.ll_edit));
        waitUntil(() -> dashboard.findViewById(R.id.createCollage) != null, WAIT);
        click(dashboard.findViewById(R.id.createCollage));
        Activity collage = next(dashboard, WAIT);
        click(collage.findViewById(R.id.instagramGrid));
        return (ElraTiaImagePickerActivity) next(collage, WAIT);
    }

    /** A poster of the Edit tab's row called name, once the tab lays it out on the screen; its template goes into tapped. */
    static View posterInRow(DashboardActivity dashboard, String name, SortTemplateModel[] tapped) {
        View[] poster = new View[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView rows = dashboard.findViewById(R.id.rv_poster_subcategory);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.tv_categorySocialName);
                RecyclerView posters = rows.getChildAt(i).findViewById(R.id.rv_categoryPoster);
                if (!name.contentEquals(title.getText()) || posters.getChildCount() == 0) continue;
                RecyclerView.ViewHolder holder = posters.getChildViewHolder(posters.getChildAt(0));
                tapped[0] = (SortTemplateModel) ((TemplateAdapter4) posters.getAdapter()).getItems().get(holder.getBindingAdapterPosition());
                poster[0] = ((TemplateAdapter4.PosterViewHolder) holder).getPosterImage();
            }
            return poster[0] != null;
        }, WAIT);
        return poster[0];
    }

    /** The user swipes the page the view is on up, until the view's top reaches the page's top or the page ends. */
    static void scrollUpTo(View view) {
        View page = view;
        while (!(page instanceof NestedScrollView)) page = (View) page.getParent();
        int[] at = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(at);
        page.getLocationInWindow(top);
        page.scrollBy(0, at[1] - top[1]);
    }

    static Bitmap tile(ElraTiaShareActivity share, int id) {
        return ((BitmapDrawable) ((ImageView) share.findViewById(id)).getDrawable()).getBitmap();
    }

    static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    @Test
    public void aFileThatIsNoPictureLeavesNoProgressShowing() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        ElraTiaImagePickerActivity picker = openGridCutter(dashboard);
        File broken = new File(picker.getCacheDir(), "broken.jpg");
        java.nio.file.Files.write(broken.toPath(), "not a picture".getBytes());
        answerPick(picker, broken);

        // The picker reads the file, finds no picture in it, and takes its progress away again.
        settle(2_000);
        assertNull(picker.getSupportFragmentManager().findFragmentByTag("progressDialog"));
    }
}
