/*
 * Click handler that searches the industry list given to AddIndustryDialog for the typed text.
 * Each industry matches on its name, its info text, or a shared word. With no match the raw text
 * goes straight to the dialog's listener and the dialog closes; otherwise an
 * IndustrySuggestionDialog opens with the matches and forwards its choice back through
 * IndustrySelectionForwarder.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.SubIndustry;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import app.collage.template.download.FileDownloader;
import kotlin.jvm.internal.Intrinsics;

public final class IndustrySearchClickListener implements View.OnClickListener {
    public final AddIndustryDialog fragment;
    @Override
    public final void onClick(View view) {
        AddIndustryDialog fragment = this.fragment;
        int industryTextInputLayout = R.id.industryTextInputLayout;
        EditText editText = ((TextInputLayout)fragment.requireView().findViewById(industryTextInputLayout)).getEditText();
        Intrinsics.checkNotNull(editText);
        // Trimming first means surrounding spaces do not count toward the length check; for
        // example "  ab " trims to "ab", length 2, and is rejected with a toast and a field error.
        String input = kotlin.text.StringsKt.trim(editText.getText().toString()).toString();
        if(input.length() < 3) {
            Toast.makeText(fragment.requireContext(), "Please enter industry name", Toast.LENGTH_LONG).show();
            ((TextInputLayout)fragment.requireView().findViewById(industryTextInputLayout)).setError("Please enter industry name");
            ((TextInputLayout)fragment.requireView().findViewById(industryTextInputLayout)).setErrorEnabled(true);
        } else {
            // requireArguments throws when the dialog has no arguments. If the "all_industry" key
            // is absent the list is null, matches stays null, and checkNotNull below throws.
            ArrayList<SubIndustry> allIndustries = fragment.requireArguments().getParcelableArrayList("all_industry");
            ArrayList<SubIndustry> matches;
            if(allIndustries == null) {
                matches = null;
            } else {
                matches = new ArrayList<>();
                for(SubIndustry industry : allIndustries) {
                    String industryName = industry.getIndustryName();
                    // Locale.ROOT keeps lowercasing independent of the device language, so the
                    // case-insensitive search behaves the same everywhere.
                    Locale locale = Locale.ROOT;
                    String lowerName = industryName.toLowerCase(locale);
                    String lowerInput = input.toLowerCase(locale);
                    boolean matched;
                    // First test: the lowercased name contains the lowercased input; for example
                    // name "Bakery Shop" and input "bake" give "bakery shop", which contains
                    // "bake", so it matches.
                    if(kotlin.text.StringsKt.contains(lowerName, lowerInput, false)) {
                        matched = true;
                    } else {
                        matched = false;
                        // Second test, only when info text exists: the info contains the whole
                        // input as a substring.
                        if(industry.getIndustryInfo() != null) {
                            String industryInfo = industry.getIndustryInfo();
                            Intrinsics.checkNotNull(industryInfo);
                            String lowerInfo = industryInfo.toLowerCase(locale);
                            String lowerQuery = input.toLowerCase(locale);
                            if(kotlin.text.StringsKt.contains(lowerInfo, lowerQuery, false)) {
                                matched = true;
                            }
                        }
                        // otherwise match when the info and the input share a word
                        if(!matched && industry.getIndustryInfo() != null) {
                            String industryInfo = industry.getIndustryInfo();
                            Intrinsics.checkNotNull(industryInfo);
                            String lowerInfo = industryInfo.toLowerCase(locale);
                            // Both texts are trimmed and split on single spaces, so runs of spaces
                            // yield empty words; the two word lists are compared by
                            // FileDownloader.matchesWords.
                            List infoWords = kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim(lowerInfo).toString(), new String[] {" "}, false, 0);
                            String lowerQuery = input.toLowerCase(locale);
                            matched = FileDownloader.matchesWords(infoWords, kotlin.text.StringsKt.split(kotlin.text.StringsKt.trim(lowerQuery).toString(), new String[] {" "}, false, 0));
                        }
                    }

                    if(matched) {
                        matches.add(industry);
                    }
                }
            }

            Intrinsics.checkNotNull(matches);
            // No match sends the typed text with a null industry to the listener, then closes this
            // dialog without showing suggestions.
            if(matches.isEmpty()) {
                AddIndustryDialog.IndustrySelectionListener listener = fragment.listener;
                if(listener != null) {
                    listener.onIndustrySelected(input, null);
                }

                fragment.dismiss();
            } else {
                // suggestions starts as a copy of the matches and is the list handed to the
                // suggestion dialog.
                ArrayList<SubIndustry> suggestions = new ArrayList<>();
                suggestions.addAll(matches);
                ArrayList<SubIndustry> matchesWithId16 = new ArrayList<>();
                for(SubIndustry industry : suggestions) {
                    if(Intrinsics.areEqual(industry.getId(), "16")) {
                        matchesWithId16.add(industry);
                    }
                }

                // the industry with id "16" is always offered among the suggestions
                if(matchesWithId16.isEmpty()) {
                    // The entry is looked up in the full list, and the first one with that id is
                    // taken; if none exists the loop throws NoSuchElementException, so the list
                    // must hold one. When a match already has that id it is not added twice.
                    Iterator<SubIndustry> iterator = allIndustries.iterator();
                    SubIndustry industryWithId16;
                    do {
                        if(!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        industryWithId16 = iterator.next();
                    } while(!Intrinsics.areEqual(industryWithId16.getId(), "16"));

                    suggestions.add(industryWithId16);
                }

                IndustrySuggestionDialog suggestionDialog = new IndustrySuggestionDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("filter_industry", suggestions);
                bundle.putString("input_industry", input);
                suggestionDialog.setArguments(bundle);
                // Back presses and outside touches do not close the suggestion dialog; its
                // listener is an IndustrySelectionForwarder bound to this dialog.
                suggestionDialog.setCancelable(false);
                suggestionDialog.industryListener = new IndustrySelectionForwarder(fragment);
                suggestionDialog.show(fragment.getChildFragmentManager(), "industrySuggestionDialog");
            }
        }

    }


    public IndustrySearchClickListener(AddIndustryDialog fragment) {
        this.fragment = fragment;
    }
}
