/*
 * Stand-in for the app's input-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Receives the text typed into the input dialog.
 */
package popup.dialog.core.listener;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
