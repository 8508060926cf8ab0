/*
 * Firebase ID-token callback for the older pro page. Once the token task succeeds, it requests the
 * active pro page carousel from the backend and hands the response to PlanCarouselCallback, along
 * with the activity and the carousel view. A failed token task ends here with no request and no
 * callback.
 */
package app.pro.listeners;

import com.alvovan.adbanao.pro_upgrade.activity.OldProVersionActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.Objects;

import app.network.ApiClient;
import app.network.ApiService;
import you.thiago.carouselview.CarouselView;

public final class CarouselLoadTokenListener implements OnCompleteListener<GetTokenResult> {
    public final OldProVersionActivity activity;
    public final CarouselView carouselProPage;

    public CarouselLoadTokenListener(OldProVersionActivity activity, CarouselView carouselProPage) {
        this.activity = activity;
        this.carouselProPage = carouselProPage;
    }

    @Override
    public final void onComplete(Task<GetTokenResult> tokenResult) {
        if (tokenResult.isSuccessful()) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            GetTokenResult result = tokenResult.getResult();
            String token = result == null ? null : result.getToken();
            // A successful task that yields no token throws NullPointerException here, before any
            // request is built.
            Objects.requireNonNull(token);
            apiService.getActiveProPageCarousel(token)
                    .enqueue((retrofit2.Callback) new PlanCarouselCallback(activity, carouselProPage));
        }
    }
}
