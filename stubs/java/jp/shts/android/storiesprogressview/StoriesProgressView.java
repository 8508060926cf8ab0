// Stand-in for the jp.shts StoriesProgressView library (not served here): a row of
// PausableProgressBar segments, one per story, run one after another; the StoriesListener hears of
// each step forward, each step back and the end of the last story.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    public final List<PausableProgressBar> progressBars = new ArrayList<>();
    public int current = -1;
    /**
     * Nothing here sets isSkipStart true, as this stub has no skip(); in the library skip() fills
     * the current segment and moves on, and this flag holds off reverse() until that step ends.
     */
    public boolean isSkipStart;
    public boolean isReverseStart;
    public boolean isComplete;
    private StoriesListener storiesListener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        removeAllViews();
        progressBars.clear();
        int height = Math.round(2 * getResources().getDisplayMetrics().density);
        int gap = Math.round(5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            PausableProgressBar bar = new PausableProgressBar(getContext());
            LayoutParams params = new LayoutParams(0, height, 1f);
            if (i > 0) params.leftMargin = gap;
            addView(bar, params);
            bar.setCallback(callback);
            progressBars.add(bar);
        }
    }

    /**
     * With no setStoryDuration in this stub, each segment keeps the bar's 2000 ms default unless
     * durations are given through this method.
     */
    public void setStoriesCountWithDurations(long[] durations) {
        setStoriesCount(durations.length);
        for (int i = 0; i < durations.length; i++) progressBars.get(i).setDuration(durations[i]);
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /** Starts the story at from, with those before it shown as watched. */
    public void startStories(int from) {
        for (int i = 0; i < from; i++) progressBars.get(i).setMaxWithoutCallback();
        current = from;
        progressBars.get(from).startProgress();
    }

    public void pause() {
        if (current < 0) return;
        progressBars.get(current).pauseProgress();
    }

    public void resume() {
        if (current < 0) return;
        progressBars.get(current).resumeProgress();
    }

    /** Stops every segment and empties them, ready for startStories again. */
    public void destroy() {
        for (PausableProgressBar bar : progressBars) bar.setMinWithoutCallback();
        current = -1;
        isSkipStart = false;
        isReverseStart = false;
        isComplete = false;
    }

    public void reverse() {
        if (isSkipStart || isReverseStart || isComplete || current < 0) return;
        isReverseStart = true;
        progressBars.get(current).finishProgress(false);
    }

    private final PausableProgressBar.Callback callback = new PausableProgressBar.Callback() {
        @Override
        public void onFinishProgress() {
            if (isReverseStart) {
                if (storiesListener != null) storiesListener.onPrev();
                if (current > 0) {
                    current--;
                    progressBars.get(current).setMinWithoutCallback();
                    progressBars.get(current).startProgress();
                } else {
                    progressBars.get(current).startProgress();
                }
                isReverseStart = false;
                return;
            }
            int next = current + 1;
            if (next < progressBars.size()) {
                current = next;
                if (storiesListener != null) storiesListener.onNext();
                progressBars.get(next).startProgress();
            } else {
                isComplete = true;
                if (storiesListener != null) storiesListener.onComplete();
            }
            isSkipStart = false;
        }
    };
}
