package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.StickerView;
import app.ui.LogoFragment;
import app.ui.adapter.TemplateAdapter;
import app.ui.dialog.AddTextDialog;
import app.ui.dialog.TemplatePreviewDialog;
import app.util.BrandKitDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.LogoMakerActivity;
import java.io.File;
import org.junit.Test;

/** J06: a template from the home tab is edited in the editor, then saved and shared. */
public class EditorTest extends EditorTestBase {

    @Test
    public void aTemplateOpensInTheEditorWithItsLayersDrawn() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        EditActivity editor = openTemplateFromHome(dashboard, "6");

        assertNotNull(textLayer(editor, "Chef Special"));
        FrameLayout background = editor.findViewById(R.id.backgroundItemView);
        StickerView photo = find(background, StickerView.class, v -> true);
        assertNotNull("the background photo layer", photo);
        waitUntil(() -> photo.mainImage.getDrawable() != null, WAIT);
    }

    @Test
    public void aPremiumTemplateStopsAtTheUpgradeDialogForAnUnpaidUser() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        dashboard.handleDeepLink("free_logo");
        LogoMakerActivity logoMaker = (LogoMakerActivity) next(dashboard, WAIT);
        LogoFragment logos = shown(logoMaker, "CategoryNewFragment");
        waitUntil(() -> indexOf(logos, "203") >= 0, WAIT);

        tapTemplate(logos, indexOf(logos, "203"));

        shown(logos.getChildFragmentManager(), "PremiumDialog");
        assertNull(logos.getChildFragmentManager().findFragmentByTag("UseLogoDialog"));
    }

    static int indexOf(LogoFragment logos, String id) {
        for (int i = 0; i < logos.getTemplates().size(); i++) {
            if (id.equals(logos.getTemplates().get(i).getId())) return i;
        }
        return -1;
    }

    /** Taps the template at position in the fragment's list. */
    static void tapTemplate(LogoFragment logos, int position) {
        RecyclerView list = logos.requireView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            holder[0] = list.findViewHolderForAdapterPosition(position);
            return holder[0] != null;
        }, WAIT);
        ((TemplateAdapter.TemplateHolder) holder[0]).getStickerLayer().performClick();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
