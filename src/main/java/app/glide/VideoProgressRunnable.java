/*
 * Advances the progress field of the given VideoCreateWork by one every 200 ms and publishes each
 * value as WorkManager progress data under "progress". It reads and writes that field directly.
 * The loop ends only when the field reaches 100, which this code never does itself, or when the
 * thread is interrupted during a sleep.
 */
package app.glide;

import com.alvovan.adbanao.app.VideoCreateWork;

import java.util.HashMap;

import androidx.work.Data;
import kotlin.jvm.internal.Intrinsics;

public final class VideoProgressRunnable implements Runnable {
    public final VideoCreateWork videoWork;

    public VideoProgressRunnable(VideoCreateWork videoWork) {
        this.videoWork = videoWork;
    }
    @Override
    public final void run() {
        VideoCreateWork videoWork = this.videoWork;
        Intrinsics.checkNotNullParameter(videoWork, "this$0");
        // Reports simulated progress up to 98 and keeps waiting until the work reaches 100
        while (videoWork.progress < 100) {
            // Starting from 0, the steps run from 1 to 98, which takes 98 updates and about 19.6
            // s. At 98 or above, nothing is published and the loop keeps rechecking the field
            // without sleeping.
            if (videoWork.progress <= 97) {
                videoWork.progress++;
                HashMap map = new HashMap();
                map.put("progress", Integer.valueOf(videoWork.progress));
                Data data = new Data(map);
                Data.toByteArrayInternal(data);
                // Each update builds a new Data object holding only the current value, so
                // observers see the latest number, for example {progress: 57}.
                videoWork.setProgressAsync(data);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt is logged and ends the loop, keeping the interrupt status.
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
