/*
 * When run, loads a downloaded Lottie animation file into the view, but only after its text parses
 * as a JSON object. An absent file, or one that fails to parse, is left in place. A failure while
 * reading the file, opening it or setting the animation leads instead to the file being deleted.
 */
package app.ui;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import kotlin.io.FilesKt;

import org.json.JSONObject;

public final class LottieFileLoader implements java.lang.Runnable {
    public final File file;
    public final NewHomeFragment fragment;
    public final LottieAnimationView lottieView;
    public final String lottieUrl;

    public LottieFileLoader(File file, NewHomeFragment fragment, LottieAnimationView lottieView, String lottieUrl) {
        this.file = file;
        this.fragment = fragment;
        this.lottieView = lottieView;
        this.lottieUrl = lottieUrl;
    }

    @java.lang.Override
    public final void run() {
        File file = this.file;
        LottieAnimationView lottieView = this.lottieView;
        String lottieUrl = this.lottieUrl;
        if (file != null) {
            try {
                if (file.exists()) {
                    // only hand the file to Lottie if it holds valid JSON
                    boolean isValidJson = true;
                    // The whole file is read into memory as UTF-8 only to validate it; the stream
                    // opened below reads the file again.
                    String json = FilesKt.readText(file, StandardCharsets.UTF_8);
                    try {
                        new JSONObject(json);
                    } catch (Exception e) {
                        isValidJson = false;
                    }
                    if (isValidJson) {
                        // the hash of the URL serves as the cache key
                        lottieView.setAnimation(new FileInputStream(file), String.valueOf(lottieUrl.hashCode()));
                    }
                }
            } catch (Exception e) {
                // This catch is reached by a failure to read or open the file, by an error from
                // setAnimation or by a null lottieUrl; the file is then deleted.
                System.out.print(e);
                try {
                    // delete sits in its own try because it can throw SecurityException; its
                    // boolean result is ignored.
                    file.delete();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
