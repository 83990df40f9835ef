/*
 * Builds a plain dialog through builder k. The setters collect title and message resource ids, and
 * a() adds one button entry per call. b() builds the dialog from them: a resource id of 0 leaves
 * that text out, and a colour of -1 keeps the button default. Each tap passes BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to that button's listener. Style BOTTOM_SHEET pins the window to the bottom at
 * full width.
 */
package c.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the obfuscated bottom-sheet alert dialog library c.b.a.a (not served by any
 * registry), keeping the names its caller uses: builder k, enums o (style), n (action) and
 * l (alignment). A plain dialog: title, message and a row of buttons; a tap calls the button's
 * listener with BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
public class a extends Dialog {

    public enum o {
        BOTTOM_SHEET
    }

    public enum n {
        POSITIVE,
        NEGATIVE
    }

    public enum l {
        JUSTIFIED
    }

    private a(Context context, o style, int titleRes, int messageRes, List<ButtonSpec> buttons) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        if (titleRes != 0) {
            TextView title = new TextView(context);
            title.setText(titleRes);
            title.setTextSize(20);
            root.addView(title);
        }
        if (messageRes != 0) {
            TextView message = new TextView(context);
            message.setText(messageRes);
            root.addView(message);
        }

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        for (final ButtonSpec spec : buttons) {
            Button button = new Button(context);
            button.setText(spec.text);
            if (spec.textColor != -1) {
                button.setTextColor(spec.textColor);
            }
            if (spec.backgroundColor != -1) {
                button.setBackgroundColor(spec.backgroundColor);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spec.listener != null) {
                        spec.listener.onClick(a.this, spec.action == n.POSITIVE ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttonRow);

        setContentView(root);
        if (style == o.BOTTOM_SHEET) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static class ButtonSpec {
        final String text;
        final int textColor;
        final int backgroundColor;
        final n action;
        final DialogInterface.OnClickListener listener;

        ButtonSpec(String text, int textColor, int backgroundColor, n action, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.action = action;
            this.listener = listener;
        }
    }

    public static class k {

        private final Context context;
        private o style;
        private int titleRes;
        private int messageRes;
        private final List<ButtonSpec> buttons = new ArrayList<>();

        public k(Context context) {
            this.context = context;
        }

        public k c(o style) {
            this.style = style;
            return this;
        }

        public k e(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public k d(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public k a(String text, int textColor, int backgroundColor, n action, l alignment, DialogInterface.OnClickListener listener) {
            buttons.add(new ButtonSpec(text, textColor, backgroundColor, action, listener));
            return this;
        }

        public a b() {
            return new a(context, style, titleRes, messageRes, buttons);
        }
    }
}
