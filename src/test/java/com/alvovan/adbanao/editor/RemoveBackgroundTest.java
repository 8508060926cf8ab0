package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import app.sticker.StickerView;
import app.ui.dialog.RemoveBgPreviewDialog2;
import app.util.BottomOptionDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.BackgroundRemovalActivity;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

/**
 * J07: a product photo picked on the remove-background screen comes back with its background cleared,
 * cropped to the product, and Create template takes it on to the product ad templates, where a tapped
 * template opens in the editor with the cut-out on it.
 * Real pixels (native graphics): the removal reads the photo's colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoveBackgroundTest extends EditorTestBase {

    @Test
    public void aPickedPhotoComesBackWithItsBackgroundTransparent() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.remove_background_full));
        BackgroundRemovalActivity removal = (BackgroundRemovalActivity) next(dashboard, WAIT);
        assertTrue(removal.<TextView>findViewById(R.id.txt_credit_use).getText().toString().matches("Credits left: \\d+"));

        File photo = picture("product.png", 200, Color.WHITE, red());
        View pick = removal.findViewById(R.id.linearLayout);
        click(fingerSized(pick));
        BottomOptionDialog options = shown(removal, "freeBackgroundRemove");
        // The sheet's list takes the taps itself (its rows have no click listeners): a finger on the Gallery row.
        touch(row(options.requireView().findViewById(R.id.recyclerView), removal.getString(R.string.gallery)));
        answerPick(removal, photo);

        waitUntil(() -> removal.outputFile != null, WAIT);
        Bitmap result = BitmapFactory.decodeFile(removal.outputFile.getPath());
        assertNotNull(result);
        // The white background is cleared and the cut-out cropped to what is left: the product, corner to corner.
        assertTrue("cropped to the product", result.getWidth() < 200 && result.getHeight() < 200);
        assertEquals("no clear margin left", 255, Color.alpha(result.getPixel(0, 0)));
        int middle = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertEquals(255, Color.alpha(middle));
        assertRgb(red(), middle);

        // With the result shown, Create template takes the cut-out on to the product ad templates.
        View create = removal.findViewById(R.id.buttonCreateTemplate);
        waitUntil(create::isShown, WAIT);
        assertFalse("the pick control gives way to Create template", pick.isShown());
        click(fingerSized(create));
        SubcategoryListActivity list = (SubcategoryListActivity) next(removal, WAIT);
        assertEquals("Product Ads", ((TextView) list.findViewById(R.id.label_background)).getText().toString());
        waitUntil(() -> !list.getTemplates().isEmpty(), WAIT);
        // A template tapped there offers the cut-out for it.
        View poster = posterIn(shownRow(list.findViewById(R.id.subIndustryRecylerView), 0, WAIT));
        assertTrue("the poster is a speck, not as wide as its cell", poster.getWidth() > 48 * poster.getResources().getDisplayMetrics().density);
        click(inReach(poster));
        RemoveBgPreviewDialog2 preview = shown(list, "RemoveBgImagePreviewDialog");

        // Use in template: the template opens in the editor with the cut-out on it as a picture layer.
        TextView use = preview.requireView().findViewById(R.id.cropAndUse);
        assertEquals("Use in template", use.getText().toString());
        click(fingerSized(use));
        EditActivity editor = (EditActivity) next(next(list, WAIT), WAIT);
        String cutOut = removal.outputFile.getPath();
        StickerView[] layer = new StickerView[1];
        waitUntil(() -> (layer[0] = find(editor.findViewById(R.id.txt_stkr_rel), StickerView.class, v -> cutOut.equals(v.drawableId)
                && v.mainImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) v.mainImage.getDrawable()).getBitmap().getWidth() == result.getWidth())) != null, WAIT);
        inWindow(layer[0]);
        Bitmap shown = ((BitmapDrawable) layer[0].mainImage.getDrawable()).getBitmap();
        assertRgb(red(), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aPhotoPickedOfflineLeavesNoProgressDialog() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.remove_background_full));
        BackgroundRemovalActivity removal = (BackgroundRemovalActivity) next(dashboard, WAIT);
        // The phone goes offline before the photo is picked.
        shadowOf(removal.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(fingerSized(removal.findViewById(R.id.linearLayout)));
        BottomOptionDialog options = shown(removal, "freeBackgroundRemove");
        touch(row(options.requireView().findViewById(R.id.recyclerView), removal.getString(R.string.gallery)));
        answerPick(removal, picture("offline.png", 200, Color.WHITE, red()));

        waitUntil(() -> removal.getString(R.string.no_internet_connection).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull("the progress dialog is left up", removal.getSupportFragmentManager().findFragmentByTag("progressDialog"));
    }
}
