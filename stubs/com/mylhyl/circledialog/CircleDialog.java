// Stands in for CircleDialog (com.mylhyl:circleDialog), which no registry here serves: the Builder
// collects title, text and the two buttons and shows them as a BaseCircleDialog (a DialogFragment).
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.view.listener.OnButtonClickListener;

public final class CircleDialog {

    private CircleDialog() {
    }

    public static class Builder {

        private String title;
        private String text;
        private String positive;
        private String negative;
        private OnButtonClickListener positiveListener;
        private OnButtonClickListener negativeListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setPositive(String text, OnButtonClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegative(String text, OnButtonClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = BaseCircleDialog.newInstance(title, text, positive, negative);
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
