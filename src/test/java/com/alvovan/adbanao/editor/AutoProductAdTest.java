package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.FragmentManager;
import app.sticker.AutofitTextView;
import app.sticker.StickerView;
import app.ui.dialog.TemplatePreviewDialog;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import com.alvovan.adbanao.activities.StoryViewActivity;
import com.google.android.material.textfield.TextInputLayout;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J08: a product photo, name, prices and punch line entered on the auto-ad screen come out as ready ads
 * in the story view, with the details and the photo's cut-out. Real pixels: the background removal reads the photo's colours.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoProductAdTest extends EditorTestBase {

    @Test
    public void theProductPhotoAndNameAppearOnTheCreatedAds() throws Exception {
        // A user of its own: the paid plan set here stays with this user in the backend.
        signInReturningUser("+919800000106");
        backend.store().setUserPlan(AppUtilsKt.getStringValue("UserId"), "monthly_unlimited", "2099-12-31", 10);
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), WAIT);
        tapCta(dashboard, dashboard.getString(R.string.auto_product_ad));
        ProductInfoEnterActivity product = (ProductInfoEnterActivity) next(dashboard, WAIT);

        // The product photo: picked from the gallery, its background removed and trimmed.
        File photo = picture("product.png", 200, Color.WHITE, red());
        // One column under the bar: Select image is on the first screen.
        click(inReach(product.findViewById(R.id.relativeProductImg)));
        answerPick(product, photo);
        ImageView cutOut = product.findViewById(R.id.imgSelectedProduct);
        waitUntil(() -> cutOut.getDrawable() != null, WAIT);

        EditText name = ((TextInputLayout) product.findViewById(R.id.productNameTextInputLayout)).getEditText();
        name.setText("Masala Tea");
        ((TextInputLayout) product.findViewById(R.id.priceTextInputLayout)).getEditText().setText("250");
        ((TextInputLayout) product.findViewById(R.id.discountedPrice)).getEditText().setText("200");
        ((TextInputLayout) product.findViewById(R.id.descriptionTetInputLayout)).getEditText().setText("Fresh every morning");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Create stands in the bar at the bottom, in reach without a drag.
        click(inReach(product.findViewById(R.id.createButton)));

        Activity story = next(product, WAIT);
        assertTrue(story instanceof StoryViewActivity);
        // The story screen starts its first story a moment after it opens, so time is let pass.
        View screen = story.getWindow().getDecorView();
        StickerView[] productLayer = new StickerView[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            productLayer[0] = find(screen, StickerView.class, v -> "product_image".equals(v.savedPath));
            return productLayer[0] != null
                    && find(screen, AutofitTextView.class, v -> "Masala Tea".equals(v.getText())) != null;
        }, WAIT);
        // On opening, the whole ad lies on the first screen (the window), with the story's controls after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View ad = story.findViewById(R.id.main_rel);
        android.graphics.Rect onScreen = placeOn(screen, ad);
        assertTrue("the ad " + onScreen + " lies whole on the " + screen.getWidth() + "x" + screen.getHeight() + " screen",
                ad.getHeight() > 0 && new android.graphics.Rect(0, 0, screen.getWidth(), screen.getHeight()).contains(onScreen));
        assertTrue("the controls follow the ad", placeOn(screen, story.findViewById(R.id.downloadButton)).top >= onScreen.bottom);
        // The price, offer price, punch line and the discount they make are on the ad too.
        for (String shown : new String[]{"\u20B9 250", "\u20B9 200", "Fresh every morning", "20 %"}) {
            assertTrue(shown, find(screen, AutofitTextView.class, v -> shown.equals(String.valueOf(v.getText()))) != null);
        }

        // The product layer shows the photo's cut-out: the red product without the white around it.
        Bitmap placed = BitmapFactory.decodeFile(productLayer[0].drawableId);
        assertTrue("trimmed to the product", placed.getWidth() < 150 && placed.getHeight() < 150);
        assertRgb(red(), placed.getPixel(placed.getWidth() / 2, placed.getHeight() / 2));

        // Downloaded, the ad holds its name, prices and punch line, each lying on the ad.
        click(story.findViewById(R.id.downloadButton));
        TemplatePreviewDialog preview = shown(FragmentManager.findFragment(productLayer[0]).getChildFragmentManager(), "FreeUseShareDialog");
        click(preview.requireView().findViewById(R.id.titleTextView));
        waitUntil(() -> story.getString(R.string.image_save_to_gallery).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        Bitmap saved = BitmapFactory.decodeFile(newestFile(story.getCacheDir(), "_C_adbanao.png").getPath());
        for (String shown : new String[]{"Masala Tea", "\u20B9 250", "\u20B9 200", "Fresh every morning"}) {
            assertTrue(shown, inkUnder(saved, story.findViewById(R.id.main_rel),
                    find(screen, AutofitTextView.class, v -> shown.equals(String.valueOf(v.getText())))));
        }
    }
}
