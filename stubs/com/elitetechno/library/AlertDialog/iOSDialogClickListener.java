// Stand-in for the elitetechno "iOS" dialog (not served): told which dialog a button was pressed in.
package com.elitetechno.library.AlertDialog;

public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
