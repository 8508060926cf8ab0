/*
 * Lets a custom view start the Facebook login on VerifyNumberActivity. Each click is passed on as
 * a programmatic click of the layout's dummyFacebookLoginButton, so that button's own login setup
 * handles the flow.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.VerifyNumberActivity;
import com.facebook.login.widget.LoginButton;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final  VerifyNumberActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((LoginButton) this.activity._$_findCachedViewById(R.id.dummyFacebookLoginButton)).performClick();
    }

    public FacebookLoginClickListener(VerifyNumberActivity verifyNumberActivity) {
        this.activity = verifyNumberActivity;
    }
}
