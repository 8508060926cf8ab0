// Stand-in for the beloo ChipsLayoutManager library (not served here): gives the gravity of the item
// at a position inside its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}
