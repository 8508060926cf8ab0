// Stand-in for the nitish TypeWriterView library (not served here): a TextView that types the text
// it is given one letter at a time.
package com.nitish.typewriterview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriterView extends AppCompatTextView {
    private static final long CHARACTER_DELAY = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence typedText = "";
    private int index;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            setText(typedText.subSequence(0, index++));
            if (index <= typedText.length()) handler.postDelayed(this, CHARACTER_DELAY);
        }
    };

    public TypeWriterView(Context context) {
        super(context);
    }

    public TypeWriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(String text) {
        handler.removeCallbacks(typeNext);
        typedText = text;
        index = 0;
        handler.post(typeNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(typeNext);
        super.onDetachedFromWindow();
    }
}
