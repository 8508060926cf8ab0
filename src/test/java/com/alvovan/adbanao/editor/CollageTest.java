package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.StickerView;
import app.ui.MyPosterFragment2;
import com.alvovan.adbanao.PosterSizeActivity;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * J13: pictures picked for a freestyle collage open in the editor as layers of one poster, each showing, which is saved;
 * a user's own new design (a freestyle collage, a custom size) is kept in My designs on Back ▸ "Yes" and reopens there.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest extends EditorTestBase {

    @Test
    public void pickedPicturesBecomeLayersOfAFreestyleCollageThatIsSaved() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.freestyle_collage));
        File first = picture("first.png", 120, red(), red());
        File second = picture("second.png", 120, Color.BLUE, Color.BLUE);
        File third = picture("third.png", 120, Color.GREEN, Color.GREEN);
        answerPick(dashboard, first, second, third);

        EditActivity editor = (EditActivity) next(dashboard, WAIT);
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        waitUntil(() -> layers.getChildCount() == 3
                && ((StickerView) layers.getChildAt(0)).mainImage.getDrawable() != null
                && ((StickerView) layers.getChildAt(1)).mainImage.getDrawable() != null
                && ((StickerView) layers.getChildAt(2)).mainImage.getDrawable() != null, WAIT);
        assertEquals("750:1334", editor.aspectRatio);

        // Each picture shows in the saved poster: the middle of each layer has its picture's colour.
        Bitmap png = savePoster(editor);
        int[] colours = {red(), Color.BLUE, Color.GREEN};
        for (int i = 0; i < 3; i++) {
            assertRgb(colours[i], pixelUnder(png, editor.findViewById(R.id.main_rel), ((StickerView) layers.getChildAt(i)).mainImage));
        }
    }

    /** A picked picture cut short, which cannot be decoded, is left out: the other picked pictures open in the editor as its layers. */
    @Test
    public void aPickedPictureThatCannotBeDecodedIsLeftOutOfTheFreestyleCollage() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.freestyle_collage));
        File first = picture("first.png", 120, red(), red());
        // A picture whose copy to the phone stopped after its first bytes.
        File cut = picture("cut.png", 120, Color.GREEN, Color.GREEN);
        java.nio.file.Files.write(cut.toPath(), java.util.Arrays.copyOf(java.nio.file.Files.readAllBytes(cut.toPath()), 16));
        File second = picture("second.png", 120, Color.BLUE, Color.BLUE);
        answerPick(dashboard, first, cut, second);

        EditActivity editor = (EditActivity) next(dashboard, WAIT);
        waitUntil(() -> pictureColours(editor).size() == 2, WAIT);
        assertRgb(red(), pictureColours(editor).get(0));
        assertRgb(Color.BLUE, pictureColours(editor).get(1));
    }

    @Test
    public void aFreestyleCollageAndACustomSizeWithATextAreKeptOnBackYesAndReopenFromMyDesigns() throws Exception {
        onWifi();
        // a user of its own, with no designs yet
        signInReturningUser("+919800000178");
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        tapCta(dashboard, dashboard.getString(R.string.freestyle_collage));
        answerPick(dashboard, picture("first.png", 120, red(), red()), picture("second.png", 120, Color.BLUE, Color.BLUE));
        keptAndReopened(dashboard, (EditActivity) next(dashboard, WAIT), "Weekend Collage", red(), Color.BLUE);

        // A custom size: Create template, then the list's 4:5 size.
        tapCta(dashboard, dashboard.getString(R.string.create_template));
        PosterSizeActivity sizes = (PosterSizeActivity) next(dashboard, WAIT);
        click(shownRow(sizes.findViewById(R.id.rv_shape), 1, WAIT).findViewById(R.id.mainRootView));
        EditActivity portrait = (EditActivity) next(sizes, WAIT);
        assertEquals("1080:1350", portrait.aspectRatio);
        keptAndReopened(dashboard, portrait, "Portrait Post");
    }

    /**
     * A text added to the editor's design, then Back ▸ "Yes": the editor closes, and My designs (in the drawer) lists the
     * design; its row reopens it in the editor at its ratio, with the text and its pictures, of these colours, as layers.
     */
    private static void keptAndReopened(DashboardActivity dashboard, EditActivity editor, String text, int... pictures) {
        waitUntil(() -> pictureColours(editor).size() == pictures.length, WAIT);
        // The design has no template to reload in another language, so the editor offers no Language.
        assertFalse("Language is offered", editor.findViewById(R.id.languageButton).isShown());
        retypePicked(editor, text);
        MyPosterFragment2 mine = myDesignsAfterBackYes(dashboard, editor);
        int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; i < mine.getPosters().size(); i++) if (editor.aspectRatio.equals(mine.getPosters().get(i).getAspectRatio())) at[0] = i;
            return at[0] >= 0;
        }, WAIT);
        RecyclerView rows = mine.requireView().findViewById(R.id.rv_myPoster);
        click(holderAt(rows, at[0]).itemView.findViewById(R.id.rl_main_home_poster));
        EditActivity reopened = (EditActivity) next(next(mine.requireActivity(), WAIT), WAIT);
        assertEquals(editor.aspectRatio, reopened.aspectRatio);
        // Its white ground was kept, and downloading it costs a credit, as a new design's download does.
        assertEquals(Color.WHITE, ((android.graphics.drawable.ColorDrawable) reopened.findViewById(R.id.main_rel).getBackground()).getColor());
        assertEquals(1, reopened.template.getDeductibleCredits());
        waitUntil(() -> textLayer(reopened, text) != null && pictureColours(reopened).size() == pictures.length, WAIT);
        // Reopened, it has an id but still no language: no Language either.
        assertFalse("Language is offered on reopening", reopened.findViewById(R.id.languageButton).isShown());
        for (int i = 0; i < pictures.length; i++) assertRgb(pictures[i], pictureColours(reopened).get(i));
    }

    /** The colours in the middle of the pictures of the editor's picture layers drawn so far, bottom first. */
    private static java.util.List<Integer> pictureColours(EditActivity editor) {
        java.util.List<Integer> colours = new java.util.ArrayList<>();
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        for (int i = 0; i < layers.getChildCount(); i++) {
            if (!(layers.getChildAt(i) instanceof StickerView)) continue;
            if (!(((StickerView) layers.getChildAt(i)).mainImage.getDrawable() instanceof BitmapDrawable)) continue;
            Bitmap picture = ((BitmapDrawable) ((StickerView) layers.getChildAt(i)).mainImage.getDrawable()).getBitmap();
            colours.add(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        }
        return colours;
    }
}
