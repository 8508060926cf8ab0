package app.birthday;

import androidx.fragment.app.DialogFragment;

import com.alvovan.adbanao.birthday.BirthdayHomeActivity;

import java.io.File;

import app.ui.dialog.ProgressDialog2;
import app.video.task.OutputFileGenerator;

public final class WhatsAppShareTask implements Runnable {
    public final ProgressDialog2 dialog;
    public final String path;
    public final BirthdayHomeActivity activity;
    public final void run(){
        DialogFragment dialog = this.dialog;
        String path = this.path;
        BirthdayHomeActivity activity = this.activity;
        // Dismissed before sharing so the progress dialog is gone when the share target opens.
        dialog.dismiss();
        // path must be non-null, since new File(null) throws NullPointerException.
        // Free of charge off, shared to the package, the pending wish text as the caption, no chat id.
        OutputFileGenerator.INSTANCE.sharePackageFile(activity, new File(path), "image/*", "Whatsapp", null, false, true, activity.pendingAction, null);
        return;
    }
   public WhatsAppShareTask(ProgressDialog2 dialog,String path,BirthdayHomeActivity activity){
       this.dialog = dialog;
       this.path = path;
       this.activity = activity;
   }
}
