// Stand-in for the elitetechno "iOS" dialog (not served): collects the title, subtitle, buttons and
// flags, and build() makes the iOSDialog.
package com.elitetechno.library.AlertDialog;

import android.content.Context;

public class iOSDialogBuilder {
    private final Context context;
    private String title;
    private String subtitle;
    private boolean cancelable = true;
    private String positiveLabel;
    private iOSDialogClickListener positiveListener;
    private String negativeLabel;
    private iOSDialogClickListener negativeListener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /** Accepted; a plain AlertDialog keeps its own button style. */
    public iOSDialogBuilder setBoldPositiveLabel(boolean bold) {
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        positiveLabel = label;
        positiveListener = listener;
        return this;
    }

    public iOSDialogBuilder setNegativeListener(String label, iOSDialogClickListener listener) {
        negativeLabel = label;
        negativeListener = listener;
        return this;
    }

    public iOSDialog build() {
        return new iOSDialog(context, title, subtitle, cancelable,
                positiveLabel, positiveListener, negativeLabel, negativeListener);
    }
}
