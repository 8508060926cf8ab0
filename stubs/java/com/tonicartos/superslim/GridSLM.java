// Stand-in for the tonicartos SuperSLiM library (not served here): the layout parameters of the
// sectioned LayoutManager. An item whose firstPosition is its own position heads its section; the
// items after it are laid out as a grid of columnWidth columns, or one to a row.
package com.tonicartos.superslim;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class GridSLM {
    public static final int SECTION_MANAGER_LINEAR = 1;
    public static final int SECTION_MANAGER_GRID = 2;

    public static final int HEADER_INLINE = 0x01;
    public static final int HEADER_OVERLAY = 0x08;

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int headerDisplay = HEADER_INLINE;
        public boolean headerStartMarginIsAuto;
        public boolean headerEndMarginIsAuto;
        public int sectionManagerKind = SECTION_MANAGER_LINEAR;
        public int columnWidth;
        public int firstPosition = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                headerDisplay = other.headerDisplay;
                headerStartMarginIsAuto = other.headerStartMarginIsAuto;
                headerEndMarginIsAuto = other.headerEndMarginIsAuto;
                sectionManagerKind = other.sectionManagerKind;
                columnWidth = other.columnWidth;
                firstPosition = other.firstPosition;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            return new LayoutParams(source);
        }

        public boolean isHeaderInline() {
            return (headerDisplay & HEADER_INLINE) != 0;
        }

        public boolean isHeaderOverlay() {
            return (headerDisplay & HEADER_OVERLAY) != 0;
        }

        /** Thrown when an item is given no section first position. */
        public class MissingFirstPositionException extends RuntimeException {
            public MissingFirstPositionException() {
                super("Missing section first position.");
            }
        }
    }
}
