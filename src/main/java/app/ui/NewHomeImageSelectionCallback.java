/*
 * Checks the images returned by a multi-image picker and hands them to NewHomeFragment only when
 * two to ten were chosen; otherwise it shows a long toast.
 */
package app.ui;

import android.widget.Toast;

import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;

import com.alvovan.adbanao.fragment.NewHomeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewHomeImageSelectionCallback implements ActivityResultCallback<List<Uri>> {
  public final NewHomeFragment fragment;

  public NewHomeImageSelectionCallback(NewHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(List<Uri> object) {
    NewHomeFragment fragmentLifecycle = this.fragment;
    List list = (List) object;
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");
    Intrinsics.checkNotNullParameter(list, "uriList");

    // Both bounds are inclusive: 2 and 10 images are processed, while 1 or 11 show a toast. An
    // empty list, such as when nothing is picked, shows the minimum message.
    if (list.size() < 2) {
      Toast toastInfo = Toast.makeText(fragmentLifecycle.requireContext(), "Please select minimum 2 images", Toast.LENGTH_LONG);
      toastInfo.show();
    } else if (list.size() > 10) {
      Toast toastInfo = Toast.makeText(fragmentLifecycle.requireContext(), "Please select maximum 10 images", Toast.LENGTH_LONG);
      toastInfo.show();
    } else {
      fragmentLifecycle.processSelectedImages(list);
    }
  }
}
