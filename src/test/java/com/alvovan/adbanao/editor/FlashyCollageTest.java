package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.collage.template2.TemplateViewHolder;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.collage_maker.CollageFrameTemplatesActivity;
import com.alvovan.adbanao.collage_maker.PipCollageActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * J13 (flashy collage): a two-frame template from the server is chosen, two pictures are picked,
 * they are placed into the template's frames and the collage is saved as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlashyCollageTest extends EditorTestBase {

    @Test
    public void pickedPicturesAreSavedAsAFlashyCollage() throws Exception {
        CollageFrameTemplatesActivity templates = openTemplates();
        assertEquals(2, templates.filteredTemplates.size());
        // Ordered by frame count: the one-frame template comes first.
        assertEquals("pip_one", templates.filteredTemplates.get(0).id);

        // Rows: header "1", pip_one, header "2", pip_two.
        chooseTemplate(templates, 3);
        assertEquals(1, templates.selectedIndex);

        File first = picture("flashy_first.png", 120, red(), red());
        File second = picture("flashy_second.png", 120, Color.BLUE, Color.BLUE);
        answerPick(templates, first, second);

        PipCollageActivity collage = (PipCollageActivity) next(templates, WAIT);
        waitUntil(() -> collage.collageView != null && collage.collageView.items.size() == 2
                && collage.collageView.items.get(0).getImage() != null
                && collage.collageView.items.get(1).getImage() != null, WAIT);
        // Each frame shows one of the picked pictures, in the order they were picked.
        assertEquals(2, collage.template.layers.size());
        assertTrue(collage.template.layers.get(0).path.endsWith("_0.png"));
        assertTrue(collage.template.layers.get(1).path.endsWith("_1.png"));

        click(collage.findViewById(R.id.iv_pip_download));
        File saved = collage.exportedFile;
        assertNotNull(saved);
        assertTrue(saved.getName().startsWith("adbanao_pip_"));
        assertEquals(collage.getExternalFilesDir(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(image);
        assertEquals((int) (collage.collageView.width * collage.collageView.imageScale), image.getWidth());
        // The frame's two windows show the picked pictures; the frame's own colour stays between them.
        float s = image.getWidth() / (float) collage.collageView.templateWidth;
        assertEquals(red(), image.getPixel((int) (17 * s), (int) (32 * s)));
        assertEquals(Color.BLUE, image.getPixel((int) (47 * s), (int) (32 * s)));
        assertEquals(Color.rgb(245, 166, 35), image.getPixel((int) (32 * s), (int) (32 * s)));
    }

    @Test
    public void aOneFrameTemplateTakesASinglePickedPicture() throws Exception {
        CollageFrameTemplatesActivity templates = openTemplates();
        chooseTemplate(templates, 1);
        // The gallery hands a single picture back without clip data.
        answerPick(templates, picture("flashy_single.png", 120, red(), red()));

        PipCollageActivity collage = (PipCollageActivity) next(templates, WAIT);
        waitUntil(() -> collage.collageView != null && collage.collageView.items.size() == 1
                && collage.collageView.items.get(0).getImage() != null, WAIT);
        assertEquals("pip_one", collage.template.id);
    }

    /** The flashy collage's template screen, opened from its tile on the home tab; it lists the server's templates. */
    private static CollageFrameTemplatesActivity openTemplates() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.flashy_collage));
        return (CollageFrameTemplatesActivity) next(dashboard, WAIT);
    }

    /** Taps the template in the given row and waits for the screen to ask for its pictures. */
    private static void chooseTemplate(CollageFrameTemplatesActivity templates, int row) {
        RecyclerView grid = templates.findViewById(R.id.collageFrameTemplateRecycler);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(row) != null, WAIT);
        click(((TemplateViewHolder) grid.findViewHolderForAdapterPosition(row)).imageView);
        // The pictures are asked for once the template's frame has downloaded (its loader is
        // hidden then); the gallery answers that request, not an earlier screen start.
        waitUntil(() -> templates.templateLoader.getVisibility() == View.GONE, WAIT);
    }
}
