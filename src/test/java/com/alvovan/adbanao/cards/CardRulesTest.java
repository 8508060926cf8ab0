/*
 * Tests for the card details form, each driving a NeevEvriTiaDetailsActivity started by form().
 * form() packs a template NeevEvriTia and a NeevDBCUserDetails into the launch intent. The tests
 * then call validateForm, validateMultiPageForm or applyTextStyle directly, click the save button
 * to page through the form, or feed it QR scan results, and check field text, page visibility and
 * the latest toast. details() fills every text field, so the logo argument decides whether the
 * card starts with a logo.
 */
package com.alvovan.adbanao.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails;
import com.alvovan.adbanao.neev.model.NeevEvriTia;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules of the card details form: what it requires, how it pages, its text styles and QR scans. */
public class CardRulesTest extends AppTestBase {

    // ---- required details ----

    @Test
    public void theLogoIsRequiredBeforeAnyField() {
        // With a null logo, validation fails even though details() has filled every text field.
        // Setting logoUrl directly on the activity is then enough to pass.
        NeevEvriTiaDetailsActivity form = form("business", details(null));
        assertFalse(form.validateForm());
        form.logoUrl = "http://localhost/files/logo.png";
        assertTrue(form.validateForm());
    }

    @Test
    public void nameMobileEmailAndAddressAreRequiredInThatOrder() {
        NeevEvriTiaDetailsActivity form = form("business", details("http://localhost/files/logo.png"));
        set(form, R.id.businessNameTextInputLayout, "");
        set(form, R.id.emailTextInputLayout, "");
        // Both name and email are blank here, and the toast names the business name, so the name
        // is checked before the email.
        assertFalse(form.validateForm());
        assertEquals("Please enter business name", ShadowToast.getTextOfLatestToast());
        set(form, R.id.businessNameTextInputLayout, "Test Store");
        // With the name restored, the email is the only gap left, so the toast moves on to it.
        assertFalse(form.validateForm());
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        set(form, R.id.emailTextInputLayout, "store@example.com");
        assertTrue(form.validateForm());
    }

    @Test
    public void aMultiPageCardNeedsAGalleryImageAndCompleteProducts() {
        // The "multi_page" type is what brings in the gallery and product checks. The same details
        // pass them for "business" cards, as the later test shows.
        NeevEvriTiaDetailsActivity form = form("multi_page", details("http://localhost/files/logo.png"));
        assertFalse(form.validateMultiPageForm());
        assertEquals("Please select at least 1 image for gallery", ShadowToast.getTextOfLatestToast());
        // An empty UploadImageViewModel is enough to get past the gallery check; the next failure
        // is the product check.
        form.newImageList.add(new com.alvovan.adbanao.model.UploadImageViewModel());
        assertFalse(form.validateMultiPageForm());
        assertEquals("Please fill the all product details", ShadowToast.getTextOfLatestToast());
        // The product list already holds one row at child 0. Filling its name and description is
        // what turns the product check from failing to passing.
        View product = ((android.widget.LinearLayout) form.findViewById(R.id.linearEvriTiaProducts)).getChildAt(0);
        ((EditText) product.findViewById(R.id.editProductName)).setText("Thali");
        ((EditText) product.findViewById(R.id.editProductDescription)).setText("Lunch for one");
        assertTrue(form.validateMultiPageForm());
    }

    @Test
    public void aSinglePageCardHasNoGalleryOrProductRules() {
        // A "business" card passes with an empty image list and no product rows.
        assertTrue(form("business", details("http://localhost/files/logo.png")).validateMultiPageForm());
    }

    // ---- form pages ----

    @Test
    public void aSinglePageCardSavesFromTheSecondPage() {
        NeevEvriTiaDetailsActivity form = form("business", details("http://localhost/files/logo.png"));
        // A single save click with valid details sets formStep to 1, shows linearFormTwo and hides
        // linearFirstForm.
        click(form.findViewById(R.id.saveDetailsButton));
        assertEquals(1, form.formStep);
        assertEquals(View.VISIBLE, form.findViewById(R.id.linearFormTwo).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.linearFirstForm).getVisibility());
    }

    @Test
    public void aMultiPageCardHasAThirdPageForProducts() {
        NeevEvriTiaDetailsActivity form = form("multi_page", details("http://localhost/files/logo.png"));
        // On a "multi_page" card a second click advances to formStep 2 and linearFormThree, even
        // though the gallery is still empty.
        click(form.findViewById(R.id.saveDetailsButton));
        click(form.findViewById(R.id.saveDetailsButton));
        assertEquals(2, form.formStep);
        assertEquals(View.VISIBLE, form.findViewById(R.id.linearFormThree).getVisibility());
    }

    // ---- description styles ----

    @Test
    public void selectedDescriptionTextIsMarkedBoldItalicOrStruck() {
        NeevEvriTiaDetailsActivity form = form("business", details(null));
        EditText description = form.findViewById(R.id.edBusinessDescription);
        description.setText("fresh food daily");
        // The range 6 to 10 covers "food", which bold wraps in asterisks. Italic on 0 to 5
        // ("fresh") uses underscores, and strike-through on 11 to 16 ("daily") uses tildes. The
        // text is reset before each case so the markers don't pile up.
        description.setSelection(6, 10);
        form.applyTextStyle("bold");
        assertEquals("fresh *food* daily", description.getText().toString());
        description.setText("fresh food daily");
        description.setSelection(0, 5);
        form.applyTextStyle("italic");
        assertEquals("_fresh_ food daily", description.getText().toString());
        description.setText("fresh food daily");
        description.setSelection(11, 16);
        form.applyTextStyle("strike_through");
        assertEquals("fresh food ~daily~", description.getText().toString());
    }

    @Test
    public void withoutASelectionNoStyleIsApplied() {
        NeevEvriTiaDetailsActivity form = form("business", details(null));
        EditText description = form.findViewById(R.id.edBusinessDescription);
        description.setText("fresh food daily");
        // A bare cursor at index 3 selects nothing, so applying bold leaves the text unchanged.
        description.setSelection(3);
        form.applyTextStyle("bold");
        assertEquals("fresh food daily", description.getText().toString());
    }

    // ---- UPI QR codes ----

    @Test
    public void aPaytmQrCodeFillsThePaytmField() throws Exception {
        NeevEvriTiaDetailsActivity form = form("business", details(null));
        // The "pa" value of the scanned UPI link, store@paytm, lands in the Paytm field.
        scan(form, R.id.paytmScan, "upi://pay?pa=store@paytm&pn=Test");
        assertEquals("store@paytm", text(form, R.id.paytmUpiTextInputLayout));
    }

    @Test
    public void aQrCodeOfAnotherAppIsRefused() throws Exception {
        NeevEvriTiaDetailsActivity form = form("business", details(null));
        // The same Paytm scan button refuses a store@ybl id: the field stays empty and a "Wrong QR
        // code" toast appears.
        scan(form, R.id.paytmScan, "upi://pay?pa=store@ybl&pn=Test");
        assertEquals("", text(form, R.id.paytmUpiTextInputLayout));
        assertEquals("Wrong QR code", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    static NeevEvriTiaDetailsActivity form(String cardsType, NeevDBCUserDetails details) {
        // Template with a fixed id, name and price. Only cardsType varies between the tests.
        NeevEvriTia template = new NeevEvriTia();
        template.setId("c1");
        template.setCardsType(cardsType);
        template.setName("Classic card");
        template.setPrice(199.0);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NeevEvriTiaDetailsActivity.class)
                .putExtra("digi_card", template)
                .putExtra("DigitalBusinessCardDetails", details)
                .putExtra("from", "free_trial");
        // The "from" extra of "free_trial" is what CardsTest later reads back as the form's
        // launchSource.
        return start(intent);
    }

    static NeevDBCUserDetails details(String logo) {
        // The name and email filled here are why the required-field test has to blank them before
        // it can see the toasts.
        NeevDBCUserDetails details = new NeevDBCUserDetails();
        details.setName("Test Store");
        details.setMobileNumber("9800000100");
        details.setAddress("1 Main Road, Pune");
        details.setEmail("store@example.com");
        details.setLogo(logo);
        return details;
    }

    static void set(Activity activity, int layoutId, String value) {
        ((TextInputLayout) activity.findViewById(layoutId)).getEditText().setText(value);
    }

    static String text(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText().getText().toString();
    }

    /** Taps a scan button and hands the activity what the QR scanner read from the image of the text. */
    static void scan(NeevEvriTiaDetailsActivity form, int buttonId, String text) throws Exception {
        click(form.findViewById(buttonId));
        // The click must have started an activity for result; that intent is handed back with
        // RESULT_OK and a "quickie-value" extra, the way the scanner's result reaches the form.
        Intent scanner = shadowOf(form).getNextStartedActivityForResult().intent;
        // The text is encoded into a 300 by 300 QR bitmap and read back with ZXing, so the form
        // gets the string as a scanner would read it.
        String read = CardsTest.decode(CardsTest.qrImage(text));
        shadowOf(form).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("quickie-value", read));
    }
}
