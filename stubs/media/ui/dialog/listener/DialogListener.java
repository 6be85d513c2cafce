/*
 * Stand-in for the app's prompt-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Told of the dialog's life steps.
 */
package media.ui.dialog.listener;

public interface DialogListener {
    void onInit();

    void onShow();

    void onCancel();

    /** Returns true when the back key is handled here, so the dialog stays open. */
    boolean onBackPressed();

    void onDismiss();
}
