/*
 * Carries out the video screen's call-to-action after VideoCtaClickListener's delay. It first logs
 * "learn_cta_click" with the model's type as "learn_category" and its id as "learn_video_id", then
 * branches on content type: "website" starts an ACTION_VIEW intent for the content URL, "app_page"
 * hands the URL to DeepLinkHandler, and "sub_category" starts SubcategoryListActivity. A null or
 * unmatched content type, or a missing URL, ends the run after logging.
 */
package app.learn.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.learn.model.LearnModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class VideoCtaRunnable implements Runnable {
    public final LearnPlayerFragment fragment;

    public VideoCtaRunnable(LearnPlayerFragment learnPlayerFragment) {
        this.fragment = learnPlayerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LearnPlayerFragment this$0 = this.fragment;
        int initialValue = LearnPlayerFragment.initialValue;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // requireContext throws when the fragment is detached, so the delayed run relies on the
        // fragment still being attached 100 ms after the tap.
        Context requireContext = this$0.requireContext();
        LearnModel learnModel = this$0.learnModel;
        String subCategoryId = null;
        String type = learnModel == null ? null : learnModel.getType();
        LearnModel learnModel2 = this$0.learnModel;
        // With no model both bundle values are null; otherwise the id is sent as text, e.g. 15
        // becomes "15".
        String learnId = learnModel2 == null ? null : String.valueOf(learnModel2.getId());
        FirebaseAnalytics firebaseAnalytics = requireContext == null ? null : FirebaseAnalytics.getInstance(requireContext);
        Bundle bundle = AppUtils.newBundleTwo("learn_category", type, "learn_video_id", learnId);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("learn_cta_click", bundle);
        }
        LearnModel learnModel3 = this$0.learnModel;
        // The model is read again for each value, so every step copes with it being null.
        String contentType = learnModel3 == null ? null : learnModel3.getContentType();
        if (contentType != null) {
            // Each hash match is backed by equals on the literal, so only the three exact strings
            // lead anywhere and everything else returns.
            int hashCode = contentType.hashCode();
            if (hashCode != 232273949) {
                if (hashCode != 1167707629) {
                    if (hashCode == 1224335515 && contentType.equals("website")) {
                        LearnModel learnModel4 = this$0.learnModel;
                        if (learnModel4 == null) {
                            return;
                        }
                        String contentUrl = learnModel4.getContentUrl();
                        if (contentUrl != null) {
                            // startActivity can fail, for example when no app can view the URL;
                            // the exception is printed and the run ends.
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(contentUrl));
                                this$0.startActivity(intent);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                    return;
                } else if (contentType.equals("app_page")) {
                    LearnModel learnModel5 = this$0.learnModel;
                    if (learnModel5 == null) {
                        return;
                    }
                    String contentUrl2 = learnModel5.getContentUrl();
                    if (contentUrl2 != null) {
                        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
                        Context requireContext2 = this$0.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                        FragmentActivity requireActivity = this$0.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // The deep link needs both the context and the hosting activity;
                        // requireActivity throws if there is none.
                        deepLinkHandler.handleLink(requireContext2, requireActivity, contentUrl2);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            } else if (contentType.equals("sub_category")) {
                // The extras carry the subcategory's name as "category_name" and its id as
                // "subcategory_id", each null without a model.
                Intent intent = new Intent(this$0.requireContext(), SubcategoryListActivity.class);
                LearnModel learnModel6 = this$0.learnModel;
                intent.putExtra("category_name", learnModel6 == null ? null : learnModel6.getSubCategoryName());
                LearnModel learnModel7 = this$0.learnModel;
                if (learnModel7 != null) {
                    subCategoryId = learnModel7.getSubCategory();
                }
                intent.putExtra("subcategory_id", subCategoryId);
                this$0.startActivity(intent);
                return;
            } else {
                return;
            }
        }
    }
}
