/*
 * Calls the adapter's onItemClick with both the menu item at the stored position and that position
 * itself, so the receiver knows which row was tapped.
 */
package app.ui.adapter;

import android.view.View;

public final class MenuItemPositionClickListener implements View.OnClickListener {
  public final MenuAdapter3 adapter;

  public final int position;

  public MenuItemPositionClickListener(MenuAdapter3 adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    this.adapter.onItemClick.invoke(this.adapter.menuItems.get(this.position), this.position);
  }
}
