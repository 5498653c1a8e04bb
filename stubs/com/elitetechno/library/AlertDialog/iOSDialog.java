// Stand-in for the elitetechno "iOS" dialog (not served): a plain android.app.AlertDialog with the
// title, the subtitle as its message and up to two buttons that call their listeners with this
// dialog (an AlertDialog button also closes the dialog). The bold-label flag is not used.
package com.elitetechno.library.AlertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class iOSDialog {
    private final AlertDialog dialog;

    iOSDialog(Context context, String title, String subtitle, boolean cancelable,
              String positiveLabel, iOSDialogClickListener positiveListener,
              String negativeLabel, iOSDialogClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(subtitle).setCancelable(cancelable);
        if (positiveLabel != null) {
            builder.setPositiveButton(positiveLabel, forward(positiveListener));
        }
        if (negativeLabel != null) {
            builder.setNegativeButton(negativeLabel, forward(negativeListener));
        }
        dialog = builder.create();
    }

    private DialogInterface.OnClickListener forward(final iOSDialogClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onClick(iOSDialog.this);
                }
            }
        };
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
