/*
 * Runs once a Lottie composition has loaded and starts the downloads it needs: one audio file when
 * the model has a non-empty audio URL, plus one font file per font the composition uses.
 * downloadProgress on the activity counts the downloads started, and each download gets a callback
 * holding the activity. The video maker is opened here only when the composition has no fonts.
 */
package app.listeners;

import com.alvovan.adbanao.activities.LottieFileDownloadActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import app.collage.template.download.FileDownloader;
import app.network.ApiClient;

public final class LottieDownloadCallback2 implements com.airbnb.lottie.LottieListener<com.airbnb.lottie.LottieComposition> {

    public final LottieFileDownloadActivity activity;

    public LottieDownloadCallback2(LottieFileDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(com.airbnb.lottie.LottieComposition o) {
        LottieFileDownloadActivity activity
                = this.activity;
        com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) o;
        // The composition is placed in a LottieDrawable and read back from it below to get its
        // font map.
        com.airbnb.lottie.LottieDrawable drawable = new com.airbnb.lottie.LottieDrawable();
        drawable.setComposition(composition);
        // The counter is reset before counting so an earlier count is not carried over; e.g. audio
        // plus two fonts leaves it at 3.
        activity.downloadProgress = 0;
        LottieVideoModel videoModel = activity.videoModel;
        if ((videoModel == null ? null : videoModel.getAudioUrl()) != null) {
            LottieVideoModel currentModel = activity.videoModel;
            boolean audioNotEmpty = false;
            if (currentModel != null) {
                String modelAudioUrl = currentModel.getAudioUrl();
                // A null or an empty audio URL both skip the audio download.
                if (modelAudioUrl != null && modelAudioUrl.length() > 0) {
                    audioNotEmpty = true;
                }
            }
            if (audioNotEmpty) {
                activity.downloadProgress = activity.downloadProgress + 1;
                currentModel = activity.videoModel;
                String audioUrl = (currentModel == null) ? null : currentModel.getAudioUrl();
                Objects.requireNonNull(audioUrl);
                File cacheDir = activity.getCacheDir();
                // The audio is saved in the cache directory as "audio_" plus the URL's hashCode,
                // which may be negative, e.g. "audio_-12345.mp3"; the same URL always maps to the
                // same name.
                FileDownloader.downloadFile(audioUrl,
                        (cacheDir == null) ? null : cacheDir.getPath(),
                        "audio_" +
                                audioUrl.hashCode() +
                                ".mp3", new DownloadCallback(activity));
            }
        }
        com.airbnb.lottie.LottieComposition drawableComposition = drawable.getComposition();
        Map<String, com.airbnb.lottie.model.Font> fonts = (drawableComposition != null) ? drawableComposition.getFonts() : null;
        boolean fontsEmpty = fonts == null || fonts.isEmpty();
        // Without fonts the video maker opens at once, even if an audio download was just started.
        if (!fontsEmpty) {
            //download fonts
            activity.downloadProgress = fonts.size() + activity.downloadProgress;
            for (Map.Entry<String, com.airbnb.lottie.model.Font> fontCompositionEntry : fonts.entrySet()) {
                // Each file is named after the font's name plus ".ttf" and fetched from
                // ApiClient.fontBaseUrl with that name appended.
                String fontName = fontCompositionEntry.getValue().getName() + ".ttf";
                String fontUrl = ApiClient.fontBaseUrl + fontName;
                File cacheDir = activity.getCacheDir();
                FileDownloader.downloadFile(fontUrl, (cacheDir == null) ? null : cacheDir.getPath(), String.valueOf(fontName), new LottieDownloadCallback(activity));
            }
        } else {
            //open video maker
            activity.openVideoMaker();
        }
    }
}
