/*
 * Click handler on the politics brand upload fragment that either opens its logo picker or shows a
 * LogoSampleFragment dialog for the typed party name. The choice depends on whether the stored
 * user's sub-industry id equals the deep link handler's primary id. On the dialog path, the chosen
 * logo comes back through a LogoPathListener bound to the same fragment.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.google.android.material.textfield.TextInputEditText;

import app.ui.dialog.LogoSampleFragment;
import app.util.AppUtilsKt;
import app.util.DeepLinkHandler;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PartyNameClickListener implements View.OnClickListener {
    public final UploadPoliticsBrandFragment fragment;
    public PartyNameClickListener(UploadPoliticsBrandFragment fragment) { this.fragment = fragment; }
    @Override
    public final void onClick(View view) {
        UploadPoliticsBrandFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Object fromJson = AppUtils.parseJsonValue(AppUtilsKt.getStringValue("UserData"),
                UploadBrandDetailsModel.class);
        if (Intrinsics.areEqual(com.google.gson.internal.Primitives
                .wrap(UploadBrandDetailsModel.class).cast(fromJson).getSubIndustryId(),
                DeepLinkHandler.INSTANCE.getPrimaryId())) {
            fragment.showLogoPicker();
        } else {
            String companyName = String.valueOf(((TextInputEditText) fragment._$_findCachedViewById(R.id.tie_party_fragment)).getText());
            // Empty text shows a toast instead of the dialog; whitespace-only text is not equal to
            // the empty string and still opens it.
            if (!Intrinsics.areEqual(companyName, "")) {
                Bundle bundle = AppUtils.newBundleOne("company_name", companyName);
                Bundle arguments = fragment.getArguments();
                // sub_industry_id is copied from the fragment's own arguments and becomes null
                // when the fragment has no arguments.
                bundle.putString("sub_industry_id", arguments == null ? null : arguments.getString("sub_industry_id"));
                LogoSampleFragment dialog = new LogoSampleFragment();
                dialog.setArguments(bundle);
                dialog.callback = new LogoPathListener(fragment);
                dialog.show(fragment.getChildFragmentManager(), "sample_logo_fragment");
            } else {
                Toast.makeText(fragment.requireContext(), "Please enter Party/Organization name", Toast.LENGTH_LONG).show();
            }
        }
    }
}
