/*
 * Keeps the discounted price field in step with a discount toggle. Turning it on copies the
 * trimmed price into the discounted field and puts the cursor at the end. Turning it off clears
 * the field.
 */
package app.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.activities.ProductInfoEnterActivity;
import com.google.android.material.textfield.TextInputLayout;

public final class DiscountCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ProductInfoEnterActivity activity;

    public DiscountCheckedListener(ProductInfoEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Copy the trimmed price into the discounted price field
            EditText priceEditText = ((TextInputLayout) activity._$_findCachedViewById(R.id.priceTextInputLayout)).getEditText();
            // The copy is trimmed. For example, "  120 " becomes "120", so the cursor goes to
            // position 3.
            String price = kotlin.text.StringsKt.trim(String.valueOf(priceEditText == null ? null : priceEditText.getText())).toString();
            // The same ID is looked up twice below, once to set the text and once to move the
            // cursor.
            int discountedPrice = R.id.discountedPrice;
            EditText discountedEditText = ((TextInputLayout) activity._$_findCachedViewById(discountedPrice)).getEditText();
            if (discountedEditText != null) {
                discountedEditText.setText(price);
            }
            EditText selectionEditText = ((TextInputLayout) activity._$_findCachedViewById(discountedPrice)).getEditText();
            if (selectionEditText != null) {
                // The selection uses the length of the text just set, so it stays within range.
                selectionEditText.setSelection(price.length());
            }
        } else {
            // Unchecking clears the discounted price no matter what it holds, including a value
            // the user typed.
            EditText discountedEditText = ((TextInputLayout) activity._$_findCachedViewById(R.id.discountedPrice)).getEditText();
            if (discountedEditText != null) {
                discountedEditText.setText("");
            }
        }
    }
}
