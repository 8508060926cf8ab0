package com.alvovan.adbanao.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.evritia.adapter2.MyCardAdapter;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaActivity;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment;
import com.alvovan.adbanao.neev.model.NeevMyCard;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.razorpay.Checkout;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The digital business card tab of the dashboard (J17), run as a user runs it: a card is made from a
 * template with the user's details and saved to the stand-in backend, its link is shown and shared, a
 * UPI QR code is scanned into it, and buying a card stays behind the payment.
 */
public class CardsTest extends AppTestBase {

    /** The free trial card of the tab: a template, the user's saved business details and a link. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void freeTrialCardIsMadeSavedAndSharedAsALink() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000101");
        click(inReach(tab.requireView().findViewById(R.id.freeTrailCard)));
        NeevEvriTiaDetailsActivity form = (NeevEvriTiaDetailsActivity) next(tab.requireActivity(), 20_000);
        assertEquals("free_trial", form.launchSource);
        assertEquals("Test Store", text(form, R.id.businessNameTextInputLayout));

        fillAndSave(form);

        DialogFragment created = waitForCardDialog(tab);
        String link = ((TextView) created.requireView().findViewById(R.id.urlTextView)).getText().toString();
        assertTrue(link, link.matches("http://.*/c/\\d+"));
        for (int id : new int[]{R.id.evriTiaTextView, R.id.urlTextView, R.id.shareLink, R.id.viewInBrowser}) readable(created.requireView().findViewById(id));

        fingerSized(created.requireView().findViewById(R.id.shareLink));
        click(created.requireView().findViewById(R.id.shareLink));
        Intent share = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        // Read back: My cards comes from the backend, with the details the card was made with.
        waitUntil(() -> myCards(tab).size() == 1, 20_000);
        NeevMyCard card = myCards(tab).get(0);
        assertEquals(link, card.getCardLink());
        assertEquals("Test Store", card.getCardInfo().getName());
        assertEquals("store@example.com", card.getCardInfo().getEmail());
        assertFalse(card.isPurchased());
    }

    /** The trial is for one card: the second tap on the free trial card only says so. */
    @Test
    public void freeTrialIsTakenOnce() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000102");
        click(inReach(tab.requireView().findViewById(R.id.freeTrailCard)));
        fillAndSave((NeevEvriTiaDetailsActivity) next(tab.requireActivity(), 20_000));
        waitForCardDialog(tab);

        click(inReach(tab.requireView().findViewById(R.id.freeTrailCard)));
        settle(2_000);
        assertEquals("You have already used trial", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab.requireActivity()).getNextStartedActivity());
    }

    /** Buying a card opens the payment; an unpaid user gets no card link and the order stays unpaid. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void buyingACardIsGatedByThePayment() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000103");
        NeevEvriTiaDetailsActivity form = buyFirstCommonCard(tab);

        fillAndSave(form);

        waitWithClock(() -> form.getSupportFragmentManager().findFragmentByTag("ProPurchaseCancelledDialog") != null, 20_000);
        // the sheet draws its own card: its WhatsApp line reads on it, not over the form under it
        settle(500);
        View sheet = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("ProPurchaseCancelledDialog")).requireView();
        readable((TextView) ((android.view.ViewGroup) sheet.findViewById(R.id.whatsAppButton)).getChildAt(0));
        assertFalse(form.isFinishing());
        assertEquals("", tab.cardLink);
        JsonObject order = lastOrder();
        assertFalse(order.get("isPurchased").getAsBoolean());
        assertFalse("an unpaid order has no link", order.has("cardLink"));
        assertEquals("Classic card", order.get("name").getAsString());
    }

    /** Once the payment goes through, the bought card's link comes back to the tab. */
    @Test
    public void paidCardDeliversItsLink() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000104");
        NeevEvriTiaDetailsActivity form = buyFirstCommonCard(tab);
        Checkout.setTestOutcomePaid("pay_test_1");

        fillAndSave(form);

        DialogFragment created = waitForCardDialog(tab);
        String link = ((TextView) created.requireView().findViewById(R.id.urlTextView)).getText().toString();
        assertEquals(lastOrder().get("cardLink").getAsString().replace("${BASE}", baseUrl()), link);
        assertTrue(lastOrder().get("isPurchased").getAsBoolean());
    }

    /** The YouTube link typed into a website card's first link box is stored with the card and shown again in its Edit form. */
    @Test
    public void websiteCardKeepsItsYouTubeLink() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000107");
        RecyclerView common = tab.requireView().findViewById(R.id.recyclerCommon);
        tap(common, "\u20b9 499.0");  // Business website card
        click(((NeevEvriTiaActivity) next(tab.requireActivity(), 10_000)).findViewById(R.id.buyButton));
        NeevEvriTiaDetailsActivity form = (NeevEvriTiaDetailsActivity) next(tab.requireActivity(), 20_000);
        EditText link = firstLink(form);
        link.requestRectangleOnScreen(new android.graphics.Rect(0, 0, link.getWidth(), link.getHeight()), true);  // scrolled to
        ((EditText) inWindow(link)).setText("https://youtu.be/store-tour");
        Checkout.setTestOutcomePaid("pay_test_7");

        fillAndSave(form);

        waitForCardDialog(tab);
        waitUntil(() -> myCards(tab).size() == 1, 20_000);
        assertEquals(java.util.List.of("https://youtu.be/store-tour"), myCards(tab).get(0).getCardInfo().getYoutubeUrl());
        click(shownRow(tab.requireView().findViewById(R.id.recyclerMy), 0, 20_000).findViewById(R.id.editButton));
        NeevEvriTiaDetailsActivity edit = (NeevEvriTiaDetailsActivity) next(tab.requireActivity(), 20_000);
        assertEquals("https://youtu.be/store-tour", firstLink(edit).getText().toString());
    }

    /** A shop's UPI QR code, scanned on the payment page of the form, puts its UPI id into the card. */
    @Test
    public void scannedUpiQrCodeGoesIntoTheCard() throws Exception {
        NeevEvriTiaFragment tab = openCardTab("+919800000105");
        click(inReach(tab.requireView().findViewById(R.id.freeTrailCard)));
        NeevEvriTiaDetailsActivity form = (NeevEvriTiaDetailsActivity) next(tab.requireActivity(), 20_000);

        android.view.View scan = form.findViewById(R.id.phonePayScan);
        scan.requestRectangleOnScreen(new android.graphics.Rect(0, 0, scan.getWidth(), scan.getHeight()), true);  // scrolled to
        click(inReach(scan));
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        String scanned = decode(qrImage("upi://pay?pa=teststore@ybl&pn=Test%20Store"));
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("quickie-value", scanned));
        assertEquals("teststore@ybl", text(form, R.id.phonePayUpiId));

        fillAndSave(form);
        waitForCardDialog(tab);
        waitUntil(() -> myCards(tab).size() == 1, 20_000);
        assertEquals("teststore@ybl", myCards(tab).get(0).getCardInfo().getPhonePe());
    }

    // ---- helpers ----

    /** A returning user with a brand logo (one of the seed users, stubs/server/data/users.json) on the dashboard's card tab. */
    static NeevEvriTiaFragment openCardTab(String mobileNumber) throws Exception {
        signInReturningUser(mobileNumber);
        DashboardActivity dashboard = (DashboardActivity) next(start(launcherIntent()), 20_000);
        waitUntil(() -> !AppUtilsKt.getStringValue("NeevUserData").isEmpty(), 20_000);
        click(dashboard.findViewById(R.id.ll_businessProfile));
        settle(500);
        NeevEvriTiaFragment tab = dashboard.getEvriTiaFragment();
        assertNotNull(tab.getView());
        return tab;
    }

    /** The first trending card, opened and bought: its details form. */
    static NeevEvriTiaDetailsActivity buyFirstCommonCard(NeevEvriTiaFragment tab) {
        RecyclerView common = tab.requireView().findViewById(R.id.recyclerCommon);
        waitUntil(() -> common.getAdapter() != null && common.getAdapter().getItemCount() > 0, 20_000);
        click(inReach(shownRow(common, 0, 20_000)));
        NeevEvriTiaActivity card = (NeevEvriTiaActivity) next(tab.requireActivity(), 10_000);
        click(card.findViewById(R.id.buyButton));
        return (NeevEvriTiaDetailsActivity) next(card, 20_000);
    }

    /** Fills what the user's saved details lack and saves both pages of the form. */
    static void fillAndSave(NeevEvriTiaDetailsActivity form) {
        ((TextInputLayout) form.findViewById(R.id.emailTextInputLayout)).getEditText().setText("store@example.com");
        ((TextInputLayout) form.findViewById(R.id.addressTextInputLayout)).getEditText().setText("1 Main Road, Pune");
        ((TextInputLayout) form.findViewById(R.id.phoneNumberTextInputLayout)).getEditText().setText("9800000100");
        click(inReach(form.findViewById(R.id.saveDetailsButton)));
        assertEquals(1, form.formStep);
        click(inReach(form.findViewById(R.id.saveDetailsButton)));
    }

    /** The first YouTube link box of the form. */
    static EditText firstLink(NeevEvriTiaDetailsActivity form) {
        return ((android.view.ViewGroup) form.findViewById(R.id.linearYoutubeUrls)).getChildAt(0).findViewById(R.id.editYoutubeUrl);
    }

    static DialogFragment waitForCardDialog(NeevEvriTiaFragment tab) {
        waitWithClock(() -> tab.getChildFragmentManager().findFragmentByTag("DigitalCardCreatedDialogFragment") != null, 20_000);
        settle(300);
        return (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("DigitalCardCreatedDialogFragment");
    }

    /** The cards the tab's My cards list shows. */
    static java.util.List<NeevMyCard> myCards(NeevEvriTiaFragment tab) {
        MyCardAdapter adapter = (MyCardAdapter) ((RecyclerView) tab.requireView().findViewById(R.id.recyclerMy)).getAdapter();
        return adapter == null ? java.util.Collections.emptyList() : adapter.getCards();
    }

    static String text(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText().getText().toString();
    }

    static JsonObject lastOrder() {
        java.util.List<JsonObject> orders = backend.store().items("neev_card_orders");
        return orders.get(orders.size() - 1);
    }

    /** The address of the backend the app talks to (the setting may since name another test sandbox's). */
    static String baseUrl() {
        return app.network.ApiClient.INSTANCE.getRetrofit().baseUrl().toString();
    }

    /** A QR code image of the text, as printed on a shop's sticker. */
    static Bitmap qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        }
        return bitmap;
    }

    /** What a QR scanner reads from the image. */
    static String decode(Bitmap image) throws Exception {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }
}
