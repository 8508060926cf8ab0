package app.status;

import android.view.View;

import com.alvovan.adbanao.status.StatusDetailsActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Shared stateless instance for the details screen. It pads the view with the four inset values
 * and returns WindowInsetsCompat.CONSUMED rather than the incoming insets.
 */
public final class StatusDetailsInsetsListener implements OnApplyWindowInsetsListener {
  public static final StatusDetailsInsetsListener instance = new StatusDetailsInsetsListener();

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
    int i = StatusDetailsActivity.START_POSITION  ;
    androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(135);
    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    return WindowInsetsCompat.CONSUMED;
  }
}
