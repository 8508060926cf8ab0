package com.alvovan.adbanao.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtilsKt;
import com.alvovan.adbanao.AppTestBase;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity;
import com.alvovan.adbanao.shop.ShopActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The print-media shop from the drawer: a product of the backend's list opens its details, and ordering it
 * with a size and a colour chosen saves a purchase lead for that product in the backend.
 */
public class ShopOrderTest extends AppTestBase {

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
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 20_000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static void tapFirst(RecyclerView list, int childId) {
        click(inReach(shownRow(list, 0, 20_000).findViewById(childId)));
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
        String productId = details.product.getId();

        tapFirst(details.findViewById(R.id.recyclerSizes), R.id.txtSize);
        // The sizes stand side by side under their heading, the chosen one and the others readable.
        RecyclerView sizes = details.findViewById(R.id.recyclerSizes);
        TextView small = shownRow(sizes, 0, 20_000).findViewById(R.id.txtSize);
        TextView medium = shownRow(sizes, 1, 20_000).findViewById(R.id.txtSize);
        assertEquals("M", readable(medium).getText().toString());
        readable(small);
        readable(details.findViewById(R.id.txtMerchadiseSizeLable));
        assertTrue(placeOn(sizes, medium).left >= placeOn(sizes, small).right);
        assertEquals(placeOn(sizes, small).top, placeOn(sizes, medium).top);
        tapFirst(details.findViewById(R.id.recyclerColors), R.id.rlColor);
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

        click(details.findViewById(R.id.linearAddToCart));
        settle(1_000);
        assertEquals(before, backend.store().items("purchase_leads").size());

        // With a size and a colour, the quantity the screen shows and nobody touched is ordered: 1.
        tapFirst(details.findViewById(R.id.recyclerSizes), R.id.txtSize);
        tapFirst(details.findViewById(R.id.recyclerColors), R.id.rlColor);
        click(inReach(details.findViewById(R.id.linearAddToCart)));
        waitUntil(() -> backend.store().items("purchase_leads").size() > before, 20_000);
        java.util.List<JsonObject> leads = backend.store().items("purchase_leads");
        assertEquals("1", leads.get(leads.size() - 1).get("quantity").getAsString());
    }
}
