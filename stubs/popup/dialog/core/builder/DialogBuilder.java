/*
 * Stand-in for the app's input-dialog library (not served by the registry): only the members this
 * app calls, written from its callers. Builds an android.app.AlertDialog with one text field.
 */
package popup.dialog.core.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import popup.dialog.core.listener.OnInputConfirmListener;
import popup.dialog.core.view.PopupDialog;

public class DialogBuilder {
    private final Context context;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private String title;
    private String content;
    private String hint;
    private OnInputConfirmListener listener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogBuilder input(String title, String content, String hint, OnInputConfirmListener listener) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.listener = listener;
        return this;
    }

    public PopupDialog show() {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok,
                        (d, which) -> listener.onConfirm(editText.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return new PopupDialog(dialog);
    }
}
