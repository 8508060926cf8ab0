/*
 * Click handler that ends the template-choosing activity it was built with by calling finish(),
 * taking that screen off the back stack.
 */
package app.birthday;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.birthday.MessageTemplateChooseActivity;

public final class TemplateChooseCloseClick implements View.OnClickListener {
    public final MessageTemplateChooseActivity activity;

    public final void onClick(View view) {
        Activity activity = this.activity;
        activity.finish();
        return;
    }

    public TemplateChooseCloseClick(MessageTemplateChooseActivity activity) {
        this.activity = activity;
    }
}
