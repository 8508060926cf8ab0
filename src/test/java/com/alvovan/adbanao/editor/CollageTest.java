package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.FrameLayout;
import app.sticker.StickerView;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.model.HomeCtaLottieModel;
import java.io.File;
import org.junit.Test;

/** J13: pictures picked for a freestyle collage open in the editor as layers of one poster. */
public class CollageTest extends EditorTestBase {

    @Test
    public void pickedPicturesBecomeLayersOfAFreestyleCollage() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        dashboard.getHomeFragment().onCtaClick(
                new HomeCtaLottieModel(dashboard.getString(R.string.freestyle_collage), "", 0));
        File first = picture("first.png", 120, red(), red());
        File second = picture("second.png", 120, Color.BLUE, Color.BLUE);
        answerPick(dashboard, first, second);

        EditActivity editor = (EditActivity) next(dashboard, WAIT);
        FrameLayout layers = editor.findViewById(R.id.txt_stkr_rel);
        waitUntil(() -> layers.getChildCount() == 2
                && ((StickerView) layers.getChildAt(0)).mainImage.getDrawable() != null
                && ((StickerView) layers.getChildAt(1)).mainImage.getDrawable() != null, WAIT);
        assertEquals("750:1334", editor.aspectRatio);
    }
}
