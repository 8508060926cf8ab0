/*
 * Click handler that ends the home activity it was built with by calling finish(), taking that
 * screen off the back stack.
 */
package app.birthday;

import android.app.Activity;
import android.view.View;

import com.alvovan.adbanao.birthday.BirthdayHomeActivity;

public final class BirthdayHomeCloseClick implements View.OnClickListener {
    public final BirthdayHomeActivity activity;
    public final void onClick(View view){
        Activity activity = this.activity;
        activity.finish();
        return;
    }

    public BirthdayHomeCloseClick(BirthdayHomeActivity activity) {
        this.activity = activity;
    }
}
