/*
 * Wraps android.app.AlertDialog: each setter on the nested Builder forwards to an
 * AlertDialog.Builder and returns the Builder, and build() creates the dialog that show()
 * displays.
 */
package toolkit.base.ui.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the maker's SDK alert dialog (toolkit.base, not served by any registry), backed by
 * android.app.AlertDialog.
 */
public class AppDialog {

    private final AlertDialog dialog;

    private AppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, listener);
            return this;
        }

        public Builder setIcon(int iconRes) {
            builder.setIcon(iconRes);
            return this;
        }

        public AppDialog build() {
            return new AppDialog(builder.create());
        }
    }
}
