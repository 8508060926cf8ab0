package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.adapter.TemplateAdapter4;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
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
        // The Edit tab shows its poster rows under its tiles; a poster tapped in a row opens in the template slider.
        click(dashboard.findViewById(R.id.ll_edit));
        SortTemplateModel[] tapped = new SortTemplateModel[1];
        click(posterInRow(dashboard, "Weekend Sale", tapped));
        Activity slider = next(dashboard, WAIT);
        assertEquals(ImageSliderViewActivity.class, slider.getClass());
        java.util.ArrayList<SortTemplateModel> shown = slider.getIntent().getParcelableArrayListExtra("template_list");
        assertEquals(tapped[0].getId(), shown.get(slider.getIntent().getIntExtra("current_index", -1)).getId());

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

    static Bitmap tile(ElraTiaShareActivity share, int id) {
        return ((BitmapDrawable) ((ImageView) share.findViewById(id)).getDrawable()).getBitmap();
    }

    static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }
}
