/*
 * A click listener that dismisses the given ArtistSelectDialog. The owner is checked for null
 * first, so a listener built with null throws on click instead of dismissing.
 */
package app.cartoon.player;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

   public final class DismissClickListener implements View.OnClickListener {

      public DismissClickListener(ArtistSelectDialog owner) {
          this.owner = owner;
      }

      public final ArtistSelectDialog owner;

       @Override
       public final void onClick(View view) {
           androidx.fragment.app.DialogFragment dialog = owner;
           int id = ArtistSelectDialog.INITIAL_INDEX;
           Intrinsics.checkNotNullParameter(dialog, "this$0");
           dialog.dismiss();
       }

}
