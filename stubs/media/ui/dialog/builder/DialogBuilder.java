/*
 * Stand-in for the app's prompt-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Builds an android.app.AlertDialog with a title, a message,
 * a confirm and a cancel button.
 */
package media.ui.dialog.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;

import media.ui.dialog.listener.ButtonClickListener;
import media.ui.dialog.listener.DialogListener;

public class DialogBuilder {
    private final Context context;
    private DialogListener listener;
    private int width;
    private String title;
    private String content;
    private ButtonClickListener clickListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setOnDialogListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogBuilder setWidth(int px) {
        this.width = px;
        return this;
    }

    public DialogBuilder setContent(String title, String content, ButtonClickListener clickListener) {
        this.title = title;
        this.content = content;
        this.clickListener = clickListener;
        return this;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> clickListener.onClick())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(d -> listener.onShow());
        dialog.setOnCancelListener(d -> listener.onCancel());
        dialog.setOnDismissListener(d -> listener.onDismiss());
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && listener.onBackPressed());
        listener.onInit();
        dialog.show();
        if (width > 0) {
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
