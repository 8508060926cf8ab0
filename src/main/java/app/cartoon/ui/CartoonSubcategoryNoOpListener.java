/*
 * Stateless dialog button handler for the cartoon subcategory screen whose click leaves everything
 * to the dialog's default handling.
 */
package app.cartoon.ui;

import android.content.DialogInterface;

import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;

public final class CartoonSubcategoryNoOpListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the handler holds no state.
     */
    public static final CartoonSubcategoryNoOpListener INSTANCE = new CartoonSubcategoryNoOpListener();

    // Closes the dialog without any further action.
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialValue = CartoonSubcategoryListActivity.initialValue;
    }
}
