/*
 * Stand-in for the app's input-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Wraps the dialog that DialogBuilder.show() opened.
 */
package popup.dialog.core.view;

import android.app.Dialog;

public class PopupDialog {
    private final Dialog dialog;

    public PopupDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
