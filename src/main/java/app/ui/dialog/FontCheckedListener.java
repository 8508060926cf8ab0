/*
 * Filters the font selection dialog's list by a toggle. Each change empties filteredFonts and
 * refills it from allFonts, then tells the font adapter to redraw. When the toggle is checked, the
 * list gets fonts whose isAdmin equals "true"; when unchecked, all other fonts. allFonts is never
 * changed, so switching back restores the other subset.
 */
package app.ui.dialog;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.model.FontModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FontCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FontSelectDialog fragment;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FontSelectDialog fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.filteredFonts.clear();
        ArrayList filteredFonts = fragment.filteredFonts;
        Iterable allFonts = fragment.allFonts;
        ArrayList list = new ArrayList<>();
        for (Object font : allFonts) {
            Object fontModel;
            Object item = fontModel = font;
            // areEqual is null-safe and case-sensitive. A null isAdmin, or a value such as "TRUE",
            // lands in the unchecked set.
            if ((Intrinsics.areEqual(((FontModel) fontModel).isAdmin(), "true") == isChecked ? 1 : 0) != 0) {
                list.add(item);
            }
        }
        filteredFonts.addAll(list);
        RecyclerView.Adapter fontAdapter = fragment.fontAdapter;
        if (fontAdapter != null) {
            fontAdapter.notifyDataSetChanged();
        }
    }

    public FontCheckedListener(FontSelectDialog fragment) {
        this.fragment = fragment;
    }
}
