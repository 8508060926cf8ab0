// Stand-in for the smartdevelop showcaseview library (not served here): the message bubble of a
// GuideView, a title and a text above a row of back button, step text, skip button and next
// button.
package smartdevelop.ir.eram.showcaseviewlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GuideMessageView extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();
    private final TextView titleText;
    private final TextView contentText;
    public final TextView stepText;
    public final TextView skipButton;
    public final TextView backButton;
    public final TextView nextButton;

    public GuideMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        background.setCornerRadius(dp(8));
        background.setColor(Color.WHITE);
        setBackground(background);

        titleText = addText(18);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        contentText = addText(14);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        buttons.setPadding(0, dp(8), 0, 0);
        addView(buttons);
        backButton = addButton(buttons, "Back");
        stepText = addButton(buttons, "");
        stepText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        stepText.setGravity(Gravity.CENTER);
        skipButton = addButton(buttons, "Skip");
        nextButton = addButton(buttons, "Next");
        setColor(Color.WHITE);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(title == null ? GONE : VISIBLE);
    }

    public void setContentText(String content) {
        contentText.setText(content);
        contentText.setVisibility(content == null ? GONE : VISIBLE);
    }

    /** Paints the bubble, with its text black on a light colour (as the app's amber) and white on a dark one. */
    public void setColor(int color) {
        background.setColor(color);
        int textColor = Color.luminance(color) > 0.18f ? Color.BLACK : Color.WHITE;
        for (TextView text : new TextView[]{titleText, contentText, backButton, stepText, skipButton, nextButton}) {
            text.setTextColor(textColor);
        }
    }

    private TextView addText(int sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sizeSp);
        text.setVisibility(GONE);
        addView(text);
        return text;
    }

    private TextView addButton(LinearLayout row, String label) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(dp(48));
        button.setMinWidth(dp(48));
        row.addView(button);
        return button;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
