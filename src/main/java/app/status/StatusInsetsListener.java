package app.status;

import android.view.View;

import com.alvovan.adbanao.status.StatusActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Shared stateless instance. It pads the view with the four inset values and returns
 * WindowInsetsCompat.CONSUMED rather than the incoming insets.
 */
public final class StatusInsetsListener implements OnApplyWindowInsetsListener {
  public static final StatusInsetsListener instance = new StatusInsetsListener();

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
    int i = StatusActivity.DEFAULT_CODE  ;
    androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(135);
    view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    return WindowInsetsCompat.CONSUMED;
  }
}
