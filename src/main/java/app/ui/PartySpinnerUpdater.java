/*
 * Selects, in the fragment's party spinner, the party whose id equals the brand's party id. It
 * then shows the party label once any item past position 0 is selected. The party list comes from
 * the response. Everything runs only while the fragment has a context, and any exception is
 * printed rather than thrown.
 */
package app.ui;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.Party;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that selects the brand's party in the party spinner
 */
public final class PartySpinnerUpdater implements Runnable {
    public final UploadPoliticsBrandFragment fragment;
    public final SuperResponse response;
    public final UploadBrandDetailsModel brandDetails;

    public PartySpinnerUpdater(UploadPoliticsBrandFragment fragment,
                              SuperResponse response,
                              UploadBrandDetailsModel brandDetails) {
        this.fragment = fragment;
        this.response = response;
        this.brandDetails = brandDetails;
    }

    @Override
    public final void run() {
        UploadPoliticsBrandFragment fragment = this.fragment;
        SuperResponse response = this.response;
        UploadBrandDetailsModel brandDetails = this.brandDetails;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getContext() != null) {
            // position stays null when the response or its list is null, which leaves the spinner
            // selection unchanged.
            Integer position = null;
            try {
                // Find party position in list
                if (response != null) {
                    List partyList = (List) response.getResponse();
                    if (partyList != null) {
                        Iterator partyIterator = partyList.iterator();
                        int index = 0;

                        while (true) {
                            if (partyIterator.hasNext()) {
                                Party party = (Party) partyIterator.next();
                                // areEqual also treats two null ids as a match.
                                if (Intrinsics.areEqual(party.getId(), brandDetails.getPartyId())) {
                                    // The spinner position is this index plus one, so list index 2
                                    // selects spinner item 3, and spinner position 0 never stands
                                    // for a party in the list.
                                    position = index;
                                    break;
                                }
                                index++;
                            } else {
                                // -1 marks a full scan without a match and, like null, skips the
                                // selection step.
                                position = -1;
                                break;
                            }
                        }
                    }
                }

                // Select party in spinner (list index shifted by one)
                if (position != null && position >= 0) {
                    ((Spinner) fragment._$_findCachedViewById(R.id.partySpinner)).setSelection(position + 1);
                }

                // Show organization field if party is selected
                if (((Spinner) fragment._$_findCachedViewById(R.id.partySpinner)).getSelectedItemPosition() > 0) {
                    ((TextView) fragment._$_findCachedViewById(R.id.textViewPartyAndOrganizastion))
                            .setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                // Failures such as a cast error or a missing spinner view are printed and
                // swallowed.
                e.printStackTrace();
            }
        }
    }
}
