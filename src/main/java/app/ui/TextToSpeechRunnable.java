/*
 * Starts mixing a text-to-speech recording with theme music for a BackgroundSelectFragment3. It
 * does so only when theme music exists and the fragment is still attached to an activity;
 * otherwise run does nothing.
 */
package app.ui;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import app.video.task.VideoGeneratorUtil;

public final class TextToSpeechRunnable implements Runnable {
   public final File themeMusic;
   public final BackgroundSelectFragment3 owner;
   public final File textToSpeechFile;
   public final String textToSpeechUrl;
   public final ProgressDialog2 progressDialog;

   public TextToSpeechRunnable(File themeMusic, BackgroundSelectFragment3 owner, File textToSpeechFile, String textToSpeechUrl, ProgressDialog2 progressDialog) {
      this.themeMusic = themeMusic;
      this.owner = owner;
      this.textToSpeechFile = textToSpeechFile;
      this.textToSpeechUrl = textToSpeechUrl;
      this.progressDialog = progressDialog;
   }

   @Override
   public final void run() {
      // A null themeMusic skips the mix entirely. textToSpeechFile has no null check and must be
      // non-null whenever theme music is present.
      if (this.themeMusic != null) {
         if (this.owner.getActivity() != null) {
            // Both files are passed by path string, with the speech track first and the theme
            // music second.
            String path = this.textToSpeechFile.getPath();
            String themeMusicPath = this.themeMusic.getPath();
            // The same progress dialog goes to the mix and to AudioPathReceiver, which receives
            // the outcome.
            VideoGeneratorUtil.INSTANCE.mixBackgroundAudio(path, themeMusicPath, this.owner.requireActivity(), this.progressDialog,
                  new AudioPathReceiver(this.progressDialog, this.owner));
         }
      }
   }
}
