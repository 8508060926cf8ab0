/*
 * Inflates each file in the app's res/layout folder through an inflater themed with AppTheme, on a
 * device reporting OpenGL ES 2. Failures are collected rather than thrown, so one run reports
 * every broken layout at once.
 */
package com.alvovan.adbanao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout the code names inflates with the app's theme (the screens' tests then open them). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // a device with OpenGL ES 2 (the filter screen's GPUImageView requires it)
        ConfigurationInfo gl = new ConfigurationInfo();
        // The major version sits in the high 16 bits and the minor version in the low 16 bits, so
        // this value reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Theme attributes used by the layouts resolve against AppTheme through this wrapper.
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(themed);
        // A single parent serves all layouts. It is passed with attachToRoot false, so each root's
        // layout params are built for a FrameLayout but nothing is added to it.
        FrameLayout parent = new FrameLayout(themed);
        List<String> failed = new ArrayList<>();
        int count = 0;
        // the app's own layouts (R.layout also holds the libraries')
        for (String file : new File("src/main/res/layout").list()) {
            // Strips the suffix, so "card_item.xml" becomes "card_item", the field name in
            // R.layout.
            String name = file.substring(0, file.length() - ".xml".length());
            count++;
            try {
                // getField throws a checked NoSuchFieldException when no field matches, which is
                // not caught here and fails the whole test.
                inflater.inflate(R.layout.class.getField(name).getInt(null), parent, false);
            } catch (RuntimeException e) {
                // Only runtime inflate errors are recorded, with their cause, and the loop goes on
                // to the next file.
                failed.add(name + ": " + e + " <- " + e.getCause());
            }
        }
        // Stops an empty or wrong folder from passing with nothing tried.
        assertTrue(count > 300);
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
