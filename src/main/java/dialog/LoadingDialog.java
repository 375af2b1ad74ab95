/*
 * A dialog that shows a given layout and cannot be cancelled, holding a reference to a view. It is
 * built either directly or through a fluent Builder that collects the context, the layout and the
 * view.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Shows the given layout as a dialog while something loads for the target view.
 */
public class LoadingDialog extends Dialog {

    public final View targetView;

    public LoadingDialog(Context context, int layout, View targetView) {
        super(context);
        this.targetView = targetView;
        setContentView(layout);
        // Back presses do not cancel it, so the caller has to dismiss it.
        setCancelable(false);
    }

    public static class Builder {

        private final Context context;
        private View targetView;
        /**
         * Stays 0 unless setLayout is called, and build passes it on as it is.
         */
        private int layout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context, layout, targetView);
        }
    }
}
