/*
 * Makes any view act as the back action of a PoliticianSearchActivity by passing each click on to
 * the activity's onBackPressed.
 */
package app.listeners;

import android.view.View;

import com.alvovan.adbanao.activities.PoliticianSearchActivity;

public final class BackClickListener implements View.OnClickListener {
    public final  PoliticianSearchActivity activity;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(PoliticianSearchActivity politicianSearchActivity) {
        this.activity = politicianSearchActivity;
    }
}
