/*
 * Stand-in for the app's prompt-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Called when the dialog's confirm button is pressed.
 */
package media.ui.dialog.listener;

public interface ButtonClickListener {
    void onClick();
}
