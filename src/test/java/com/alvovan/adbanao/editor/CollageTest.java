package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import app.sticker.StickerView;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J13: pictures picked for a freestyle collage open in the editor as layers of one poster, each showing, which is saved. */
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
}
