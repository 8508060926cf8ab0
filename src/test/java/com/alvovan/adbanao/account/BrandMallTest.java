/*
 * openFirstProduct takes a returning user from the dashboard's drawer into the brand mall and
 * opens the first product's details. Each test counts a backend collection before acting, then
 * newItem finds only items added past that count, matched by one field, so seed data or earlier
 * tests' items are never taken for this test's. Checkout.setTestOutcomePaid, called before "buy
 * now", chooses the paid outcome; the test that skips it stays on the unpaid path.
 */
package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.ProductDetailsActivity;
import com.alvovan.adbanao.activities.ProductListActivity;
import com.alvovan.adbanao.activities.ProductRequirementInfoActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.razorpay.Checkout;
import java.util.List;
import org.junit.Test;

/**
 * The brand mall from the drawer: a product of the backend's list opens its details, and "buy now" saves a
 * lead for it (with the price in paise) in the backend before checkout. Unpaid, no purchase is recorded and
 * the buy button comes back; paid, the purchase is recorded and the requirement form it leads to is saved
 * against that purchase.
 */
public class BrandMallTest extends AppTestBase {

    /** An item of the collection, stored after its first `from` items, whose field has the value. */
    private static JsonObject newItem(String collection, int from, String field, String value) {
        // The scan starts at index from; a from larger than the list's size makes subList throw.
        List<JsonObject> items = backend.store().items(collection);
        for (JsonObject o : items.subList(from, items.size())) {
            // Fields compare as strings. The first later match wins, and null means not yet, which
            // lets waitUntil poll it. For example, with 3 leads stored before, a fourth whose
            // user_id matches is returned by newItem("purchase_leads", 3, "user_id", id).
            if (o.has(field) && value.equals(o.get(field).getAsString())) return o;
        }
        return null;
    }

    private static ProductDetailsActivity openFirstProduct() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        openDrawer(dashboard);
        click(dashboard.findViewById(R.id.brand_mall));
        Activity list = next(dashboard, 20_000);
        assertTrue(list instanceof ProductListActivity);

        RecyclerView products = list.findViewById(R.id.recyclerView);
        waitUntil(() -> {
            // The list is measured at an exact width and at most 1920 high, then laid out at its
            // measured height, so row 0 gets bound. This is repeated on each poll because the rows
            // arrive only after the product list loads.
            products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            products.layout(0, 0, 1080, products.getMeasuredHeight());
            return products.findViewHolderForAdapterPosition(0) != null;
        }, 20_000);
        click(products.findViewHolderForAdapterPosition(0).itemView);

        Activity next = next(list, 10_000);
        assertTrue(next instanceof ProductDetailsActivity);
        ProductDetailsActivity details = (ProductDetailsActivity) next;
        // The first row must be the backend's first product, whose title is "Logo design".
        assertEquals("Logo design", details.selectedProduct.getTitle());
        return details;
    }

    @Test
    public void buyingAProductSavesALeadAndStaysUnpaid() throws Exception {
        ProductDetailsActivity details = openFirstProduct();
        // Counts taken before the tap set where newItem starts looking.
        int purchasesBefore = backend.store().items("purchases").size();
        int leadsBefore = backend.store().items("purchase_leads").size();

        click(details.findViewById(R.id.buyNowButton));

        // The user id saved by sign-in is the one the lead must carry.
        String userId = AppUtilsKt.getStringValue("UserId");
        waitUntil(() -> newItem("purchase_leads", leadsBefore, "user_id", userId) != null, 20_000);
        JsonObject lead = newItem("purchase_leads", leadsBefore, "user_id", userId);
        assertEquals("1", lead.get("plan_id").getAsString());
        // The amount is in paise, so 34900 is a price of 349 rupees.
        assertEquals("34900", lead.get("amount").getAsString());
        // The buy button returns once the unpaid checkout ends, and no purchase may have been
        // added.
        waitUntil(() -> details.findViewById(R.id.buyNowButton).getVisibility() == View.VISIBLE, 10_000);
        assertEquals(purchasesBefore, backend.store().items("purchases").size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aPaidPurchaseLeadsToTheRequirementFormSavedForIt() throws Exception {
        ProductDetailsActivity details = openFirstProduct();
        int purchasesBefore = backend.store().items("purchases").size();
        int infoBefore = backend.store().items("purchase_other_info").size();

        // Set before the tap, so the checkout that "buy now" starts ends paid with this payment
        // id.
        Checkout.setTestOutcomePaid("pay_brand_mall_1");
        click(details.findViewById(R.id.buyNowButton));

        waitUntil(() -> newItem("purchases", purchasesBefore, "payment_id", "pay_brand_mall_1") != null, 20_000);
        JsonObject purchase = newItem("purchases", purchasesBefore, "payment_id", "pay_brand_mall_1");
        assertEquals("1", purchase.get("plan_id").getAsString());
        assertEquals(AppUtilsKt.getStringValue("UserId"), purchase.get("user_id").getAsString());

        // Waits until the dialog is both added and has created its view, since requireView below
        // throws before that.
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("ProductPurchaseSuccessDialog") != null
                && ((DialogFragment) details.getSupportFragmentManager()
                        .findFragmentByTag("ProductPurchaseSuccessDialog")).getView() != null, 10_000);
        click(((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("ProductPurchaseSuccessDialog"))
                .requireView().findViewById(R.id.OkButton));
        Activity form = next(details, 10_000);
        assertTrue(form instanceof ProductRequirementInfoActivity);

        ((TextInputLayout) form.findViewById(R.id.brandNameTextInputLayout)).getEditText().setText("Asha Sweets");
        ((TextInputLayout) form.findViewById(R.id.messageTextInputLayout)).getEditText().setText("Use orange");
        click(inReach(form.findViewById(R.id.saveButton)));

        // The purchase's own id links the requirement form's record to it.
        String purchaseId = purchase.get("id").getAsString();
        waitUntil(() -> newItem("purchase_other_info", infoBefore, "logo_purchase_table_id", purchaseId) != null, 20_000);
        JsonObject info = newItem("purchase_other_info", infoBefore, "logo_purchase_table_id", purchaseId);
        assertEquals("Asha Sweets", info.get("brand_name").getAsString());
        assertEquals("Use orange", info.get("message").getAsString());
        // The "Ok" of the saved-requirements dialog reads on the dialog.
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 10_000);
        readable(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }
}
