package com.alvovan.adbanao.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.test.core.app.ApplicationProvider;
import app.ui.LogoFragment;
import app.ui.dialog.UseLogoDialog;
import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.LogoMakerActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J12: a free logo design picked in the logo maker is saved as a picture. */
// Pictures are compared by their pixels, which only real (native) graphics keep.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoMakerTest extends EditorTestBase {

    @Test
    public void aPickedLogoIsSavedAsAPicture() throws Exception {
        LogoFragment logos = openLogoMaker();
        LogoMakerActivity logoMaker = (LogoMakerActivity) logos.requireActivity();
        UseLogoDialog use = pickLogo(logos);
        Bitmap shown = use.logoBitmap;
        click(inReach(readable(use.requireView().findViewById(R.id.useThisLogoText))));

        // The picture is written on a background thread; the toast that tells the user it is saved comes once it is whole.
        waitUntil(() -> ShadowToast.showedToast(logoMaker.getString(R.string.log_save_to_gallery)), WAIT);
        Bitmap logo = BitmapFactory.decodeFile(newestFile(logoMaker.getExternalFilesDir(null), "_C_adbanao.png").getPath());
        assertNotNull(logo);
        assertEquals(shown.getWidth(), logo.getWidth());
        assertEquals(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2),
                logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2));
        // The brand name's text layer is drawn on the otherwise transparent logo.
        int drawn = 0;
        for (int x = 0; x < logo.getWidth(); x++) {
            for (int y = 0; y < logo.getHeight(); y++) if (Color.alpha(logo.getPixel(x, y)) > 0) drawn++;
        }
        assertTrue("the logo shows the brand name", drawn > 0);
    }

    @Test
    public void noLogoIsSavedPastTheDownloadLimit() throws Exception {
        // Six logos were saved before: as many as the logo maker allows.
        ApplicationProvider.getApplicationContext().getSharedPreferences("LogoDownloadCount", Context.MODE_PRIVATE)
                .edit().putInt("logo_donwload_count", 6).commit();
        LogoFragment logos = openLogoMaker();
        click(pickLogo(logos).requireView().findViewById(R.id.useLogoButton));

        shown(logos.getChildFragmentManager(), "LogoDownloadExceedDialog");
        File[] saved = logos.requireActivity().getExternalFilesDir(null).listFiles((d, n) -> n.endsWith("_C_adbanao.png"));
        assertEquals(0, saved == null ? 0 : saved.length);
    }

    /** The logo maker as the home tab's logo design tile opens it, with its logos listed. */
    private static LogoFragment openLogoMaker() throws Exception {
        DashboardActivity dashboard = openDashboardAsReturningUser();
        tapCta(dashboard, dashboard.getString(R.string.logo_design));
        LogoMakerActivity logoMaker = (LogoMakerActivity) next(dashboard, WAIT);
        LogoFragment logos = shown(logoMaker, "CategoryNewFragment");
        waitUntil(() -> EditorTest.indexOf(logos, "201") >= 0, WAIT);
        return logos;
    }

    /** Taps the free logo 201 and returns the dialog that offers it. */
    private static UseLogoDialog pickLogo(LogoFragment logos) {
        EditorTest.tapTemplate(logos, EditorTest.indexOf(logos, "201"));
        return shown(logos.getChildFragmentManager(), "UseLogoDialog");
    }
}
