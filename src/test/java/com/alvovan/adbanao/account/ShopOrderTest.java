/*
 * Builds on the editor test base so the logo test can reuse its helpers for text, gallery stickers
 * and pixel checks. Every test opens the shop from the drawer and taps the first product row,
 * which firstRow forces into existence by measuring and laying the list out at a fixed size.
 * Orders are checked through purchase_leads in the backend: leadFor matches by product and user,
 * while the other tests compare counts before and after. The logo test hands the editor's result
 * back to the details screen by hand, then checks the carousel's drawing and the decoded pixels of
 * the uploaded files.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.AutofitTextView;
import app.sticker.StickerView;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.editor.EditorTestBase;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.alvovan.adbanao.shop.ShopActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The print-media shop from the drawer: a product of the backend's list opens its details, and ordering it
 * with a size and a colour chosen saves a purchase lead for that product in the backend; its "Edit logo" opens
 * the editor (the editor jobs' steps are reused) whose saved design goes back to the product and into the order.
 */
public class ShopOrderTest extends EditorTestBase {

    /**
     * Returns the first lead whose product_id and user_id both match, or null; leads missing
     * either field never match.
     */
    private static JsonObject leadFor(String userId, String productId) {
        for (JsonObject o : backend.store().items("purchase_leads")) {
            if (o.has("product_id") && productId.equals(o.get("product_id").getAsString())
                    && o.has("user_id") && userId.equals(o.get("user_id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The first row the list lays out (as on a phone), once it has one. */
    private static View firstRow(RecyclerView list) {
        waitUntil(() -> {
            // Each poll measures at exactly 1080 wide and at most 1920 high, then lays the list
            // out, so rows are bound even if nothing else lays the list out; position 0 appears
            // once the adapter has an item.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 20_000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Used for the size and colour lists, where row 0 gives size S and colour #ffffff, as the lead
     * asserts show.
     */
    private static void tapFirst(RecyclerView list, int childId) {
        click(inReach(scrolledTo(shownRow(list, 0, 20_000).findViewById(childId))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void orderingAProductSavesALead() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.llUserPrintMedia));
        Activity shop = next(dashboard, 20_000);
        assertTrue(shop instanceof ShopActivity);
        click(firstRow(shop.findViewById(R.id.recyclerShopProduct)));

        Activity next = next(shop, 10_000);
        assertTrue(next instanceof MerchandiseDetailsActivity);
        MerchandiseDetailsActivity details = (MerchandiseDetailsActivity) next;
        // Read before ordering so the lead can be matched to this exact product.
        String productId = details.product.getId();

        tapFirst(details.findViewById(R.id.recyclerSizes), R.id.txtSize);
        // The sizes stand side by side under their heading, the chosen one and the others readable.
        RecyclerView sizes = details.findViewById(R.id.recyclerSizes);
        TextView small = shownRow(sizes, 0, 20_000).findViewById(R.id.txtSize);
        TextView medium = shownRow(sizes, 1, 20_000).findViewById(R.id.txtSize);
        // Row 1 reads M, while row 0 is the size that was tapped.
        assertEquals("M", readable(medium).getText().toString());
        readable(small);
        readable(details.findViewById(R.id.txtMerchadiseSizeLable));
        // In the list's coordinates, M must start at or after S's right edge and share its top,
        // which puts the two rows side by side.
        assertTrue(placeOn(sizes, medium).left >= placeOn(sizes, small).right);
        assertEquals(placeOn(sizes, small).top, placeOn(sizes, medium).top);
        tapFirst(details.findViewById(R.id.recyclerColors), R.id.rlColor);
        // One tap on increase raises the quantity from the shown 1 to the 2 asserted below.
        click(inReach(details.findViewById(R.id.imgIncQunatity)));
        click(inReach(details.findViewById(R.id.linearAddToCart)));

        String userId = AppUtilsKt.getStringValue("UserId");
        waitUntil(() -> leadFor(userId, productId) != null, 20_000);
        JsonObject lead = leadFor(userId, productId);
        assertEquals("S", lead.get("size").getAsString());
        assertEquals("#ffffff", lead.get("color").getAsString());
        assertEquals("2", lead.get("quantity").getAsString());
    }

    @Test
    public void withoutASizeNothingIsOrdered() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.llUserPrintMedia));
        Activity shop = next(dashboard, 20_000);
        click(firstRow(shop.findViewById(R.id.recyclerShopProduct)));
        MerchandiseDetailsActivity details = (MerchandiseDetailsActivity) next(shop, 10_000);
        int before = backend.store().items("purchase_leads").size();

        // Tapped with no size chosen and without the reach check; after a one-second settle the
        // lead count must not have grown.
        click(details.findViewById(R.id.linearAddToCart));
        settle(1_000);
        assertEquals(before, backend.store().items("purchase_leads").size());

        // With a size and a colour, the quantity the screen shows and nobody touched is ordered: 1.
        tapFirst(details.findViewById(R.id.recyclerSizes), R.id.txtSize);
        tapFirst(details.findViewById(R.id.recyclerColors), R.id.rlColor);
        click(inReach(details.findViewById(R.id.linearAddToCart)));
        waitUntil(() -> backend.store().items("purchase_leads").size() > before, 20_000);
        java.util.List<JsonObject> leads = backend.store().items("purchase_leads");
        // The newest lead is the last one in the list.
        assertEquals("1", leads.get(leads.size() - 1).get("quantity").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductsLogoEditedWithATextAndAPictureShowsOnItAndItsOrderSendsThePicture() throws Exception {
        onWifi();
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.llUserPrintMedia));
        Activity shop = next(dashboard, WAIT);
        click(firstRow(shop.findViewById(R.id.recyclerShopProduct)));
        MerchandiseDetailsActivity details = (MerchandiseDetailsActivity) next(shop, WAIT);

        // Edit logo: the editor opens on the product's front with its picture as the ground.
        click(inReach(scrolledTo(details.findViewById(R.id.relativeEditLogo))));
        // The editor is started for a result, and the test launches that intent itself.
        ShadowActivity.IntentForResult opened = shadowOf(details).getNextStartedActivityForResult();
        EditActivity editor = start(opened.intent);
        ImageView ground = editor.findViewById(R.id.backgroundImageView);
        // Waits until the background view is shown and has a drawable, so the product picture has
        // loaded.
        waitUntil(() -> ground.isShown() && ground.getDrawable() != null, WAIT);

        // A text (Add text) and a picture from the gallery (Add sticker's gallery), then Save.
        retypePicked(editor, "Safety Match Works");
        click(inReach(editor.findViewById(R.id.addButton)));
        click(shown(editor, "StickerBottomDialog").requireView().findViewById(R.id.gallerySticker));
        // A generated picture named shop_logo.png, made from red, answers the gallery pick.
        answerPick(editor, picture("shop_logo.png", 96, red(), red()));
        // The picture counts as added once some sticker view under the text layer has a drawable
        // on its main image.
        waitUntil(() -> find(editor.findViewById(R.id.txt_stkr_rel), StickerView.class, v -> v.mainImage.getDrawable() != null) != null, WAIT);
        // Captured before saving so its geometry can later locate the sticker and the words in the
        // stored design.
        View drawing = editor.findViewById(R.id.main_rel);
        click(inReach(editor.findViewById(R.id.saveButton)));
        waitUntil(editor::isFinishing, WAIT);
        // Delivers the editor's result code and intent back to the details screen, as the system
        // would after the editor finishes.
        shadowOf(details).receiveResult(opened.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // Back on the product, its carousel's page holds the text, and its layer draws the words, all three.
        View carousel = details.findViewById(R.id.carouselMerchandise);
        // A one-element array lets the lambda keep the view it found.
        AutofitTextView[] words = new AutofitTextView[1];
        // Needs a shown text view with exactly these words and a width above zero, so it has been
        // laid out.
        waitWithClock(() -> (words[0] = find(carousel, AutofitTextView.class, v -> v.isShown() && "Safety Match Works".equals(v.getText()))) != null
                && words[0].getWidth() > 0, WAIT);
        Bitmap drawn = Bitmap.createBitmap(words[0].getWidth(), words[0].getHeight(), Bitmap.Config.ARGB_8888);
        words[0].draw(new Canvas(drawn));
        // Walks every pixel index i, with x = i % width and y = i / width; any alpha above 128
        // counts as ink. For example, in a 10-pixel-wide bitmap, i = 23 is x 3, y 2.
        assertTrue("the words are drawn", java.util.stream.IntStream.range(0, drawn.getWidth() * drawn.getHeight())
                .anyMatch(i -> Color.alpha(drawn.getPixel(i % drawn.getWidth(), i / drawn.getWidth())) > 128));
        android.text.Layout lines = words[0].textView.getLayout();
        // The bottom of the last line must not exceed the text view's height minus its top and
        // bottom padding, so no line is cut off.
        assertTrue("the words' lines fit their box", lines.getLineBottom(lines.getLineCount() - 1)
                <= words[0].textView.getHeight() - words[0].textView.getTotalPaddingTop() - words[0].textView.getTotalPaddingBottom());
        Bitmap page = Bitmap.createBitmap(carousel.getWidth(), carousel.getHeight(), Bitmap.Config.ARGB_8888);
        carousel.draw(new Canvas(page));
        assertTrue("the carousel shows the words", inkUnder(page, carousel, words[0]));

        // Ordered with a size and a colour: the lead names the picture by the URL it was uploaded to.
        tapFirst(details.findViewById(R.id.recyclerSizes), R.id.txtSize);
        tapFirst(details.findViewById(R.id.recyclerColors), R.id.rlColor);
        int before = backend.store().items("purchase_leads").size();
        click(inReach(details.findViewById(R.id.linearAddToCart)));
        waitUntil(() -> backend.store().items("purchase_leads").size() > before, WAIT);
        // Index before is the first lead added after the count was taken.
        JsonObject lead = backend.store().items("purchase_leads").get(before);
        assertEquals(details.product.getId(), lead.get("product_id").getAsString());
        String logo = lead.get("logo").getAsString();
        assertTrue(logo, logo.startsWith("http") && logo.contains("/files/"));
        // The file key is everything after /files/; for example, a URL ending in /files/abc gives
        // abc.
        byte[] uploaded = backend.store().file(logo.substring(logo.indexOf("/files/") + "/files/".length()));
        Bitmap picture = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        // The centre pixel of the uploaded logo must be the red the picture was made of.
        assertRgb(red(), picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));
        // Its front_image is the drawn design, stored by its upload, with the picture and the words where the editor drew them.
        String front = lead.get("front_image").getAsString();
        // The front image must be a new upload, not the product's original front image.
        assertTrue(front, front.contains("/files/") && !front.equals(details.product.frontImage));
        byte[] stored = backend.store().file(front.substring(front.indexOf("/files/") + "/files/".length()));
        Bitmap design = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The sticker's place in the editor's drawing picks the pixel checked in the stored
        // design.
        assertRgb(red(), pixelUnder(design, drawing, find(drawing, StickerView.class, v -> v.mainImage.getDrawable() != null)));
        assertTrue("the design shows the words", inkUnder(design, drawing, textLayer(editor, "Safety Match Works")));
    }
}
