// Stand-in for the smartdevelop showcaseview library (not served here): told which way a step of
// the guide was left, each time with the GuideView's target where there is one.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    /** The back button was pressed. */
    void onPrevious(View view);

    /** The skip button was pressed. */
    void onSkip();

    /** The step was done: the next button or, for DismissType.targetView, the target was tapped. */
    void onDismiss(View view);
}
