/*
 * On click, pauses the fragment's player and then picks a numeric code for ActionDispatcher from
 * the shared subscription plan in DeepLinkHandler. Code 3 means a free membership, 1 a plan whose
 * expiry day has passed, and 2 too few credits for the cartoon's deductible cost; 0 is used when
 * none of these applies. Unexpired brand_booster and monthly_unlimited plans skip the credit
 * check. Other paid plans need enough credits, and also an unexpired date when one is set. If no
 * plan is loaded, no code is dispatched.
 */
package app.cartoon.player;

import android.view.View;

import app.collage.template.download.FileDownloader;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData;
import com.alvovan.adbanao.model.SubscribePlan;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

   public final class PlanCheckClickListener implements View.OnClickListener {

      public PlanCheckClickListener(CartoonPlayerFragment fragment) {
          this.fragment = fragment;
      }

       public final CartoonPlayerFragment fragment;

       @Override
       public final void onClick(View view) {
           CartoonPlayerFragment cartoonPlayerFragment = fragment;
           int i = CartoonPlayerFragment.defaultValue;
           Intrinsics.checkNotNullParameter(cartoonPlayerFragment, "this$0");
           // The player is paused on every click, even when no plan is loaded and nothing is
           // dispatched afterwards.
           cartoonPlayerFragment.pausePlayer();
           ActionDispatcher actionDispatcher = new ActionDispatcher( cartoonPlayerFragment);
           DeepLinkHandler handler = DeepLinkHandler.INSTANCE;
           if (DeepLinkHandler.subscribePlan != null) {
               if (!Intrinsics.areEqual(DeepLinkHandler.subscribePlan.getMembershipType(), "free")) {
                   if (DeepLinkHandler.subscribePlan.getPlanExpiryDate() != null) {
                       if (AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "brand_booster") || AppUtils.isUserPlan(DeepLinkHandler.subscribePlan, "monthly_unlimited")) {
                           // " 23:59:00" is appended to the expiry date string, so a plan counts
                           // as active until 23:59 on its expiry day.
                           Date date = FileDownloader.parseDate(Intrinsics.stringPlus(DeepLinkHandler.subscribePlan.getPlanExpiryDate(), " 23:59:00"));
                           if (new Date().before(date)) {
                               actionDispatcher.invoke(0);
                           } else {
                               actionDispatcher.invoke(1);
                           }
                       } else {
                           // A missing credit count is treated as 0, so the credit check then
                           // passes only for a cartoon that costs 0 credits.
                           int userCredit = 0;
                           SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
                           if (currentPlan != null) {
                               Integer credit = currentPlan.getUserCredit();
                               if (credit != null) {
                                   userCredit = credit;
                               }
                           }

                           if (DeepLinkHandler.subscribePlan.getPlanExpiryDate() != null) {
                               Date planDate = FileDownloader.parseDate(Intrinsics.stringPlus(DeepLinkHandler.subscribePlan.getPlanExpiryDate(), " 23:59:00"));
                               if (new Date().before(planDate)) {
                                   CartoonListData cartoonData = cartoonPlayerFragment.cartoonData;
                                   // cartoonData must be set before the click; otherwise
                                   // checkNotNull throws.
                                   Intrinsics.checkNotNull(cartoonData);
                                   // Equal credits are enough: with 5 credits and a cost of 5 the
                                   // code is 0, and with 4 credits it is 2.
                                   if (userCredit >= cartoonData.getDeductibleCredits()) {
                                       actionDispatcher.invoke(0);
                                   } else {
                                       actionDispatcher.invoke(2);
                                   }
                               } else {
                                   actionDispatcher.invoke(1);
                               }
                           } else {
                               CartoonListData cartoonData = cartoonPlayerFragment.cartoonData;
                               Intrinsics.checkNotNull(cartoonData);
                               actionDispatcher.invoke((userCredit < cartoonData.getDeductibleCredits() ? 2 : 0));
                           }
                       }
                   } else {
                       // A paid plan with no expiry date is never treated as expired. Credits
                       // alone decide between 0 and 2, whatever the plan name.
                       int userCredit = 0;
                       SubscribePlan currentPlan = DeepLinkHandler.subscribePlan;
                       if (currentPlan != null) {
                           Integer credit = currentPlan.getUserCredit();
                           if (credit != null) {
                               userCredit = credit;
                           }
                       }

                       CartoonListData cartoonData = cartoonPlayerFragment.cartoonData;
                       Intrinsics.checkNotNull(cartoonData);
                       actionDispatcher.invoke(userCredit >= cartoonData.getDeductibleCredits() ? 0 : 2);
                   }
               } else {
                   // A free membership goes straight to code 3, without looking at credits or
                   // expiry.
                   actionDispatcher.invoke(3);
               }
           }

       }
   }
