package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for the support library's AlertDialog: the framework one, built through short-named Builder calls. */
public class AlertDialog extends android.app.AlertDialog {
    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final AlertDialog dialog;

        /**
         * One dialog, made here and edited by every call, is what b and c always return; the
         * library's Builder builds a fresh one each time.
         */
        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder a(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder b(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder a(int messageId) {
            return b(dialog.getContext().getText(messageId));
        }

        /** The positive button. */
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getText(textId), listener);
            return this;
        }

        public Builder b(int iconId) {
            dialog.setIcon(iconId);
            return this;
        }

        public AlertDialog b() {
            return dialog;
        }

        public AlertDialog c() {
            dialog.show();
            return dialog;
        }
    }
}
