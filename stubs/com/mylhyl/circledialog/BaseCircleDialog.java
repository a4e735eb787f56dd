// Stands in for CircleDialog's BaseCircleDialog (com.mylhyl:circleDialog), which no registry here serves:
// a DialogFragment with a title, a text and up to two buttons. A button runs its listener and closes the
// dialog unless the listener returns false; a button without a listener just closes it.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.view.listener.OnButtonClickListener;

public class BaseCircleDialog extends DialogFragment {

    OnButtonClickListener positiveListener;
    OnButtonClickListener negativeListener;

    static BaseCircleDialog newInstance(String title, String text, String positive, String negative) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("positive", positive);
        args.putString("negative", negative);
        BaseCircleDialog dialog = new BaseCircleDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("text"));
        if (args.getString("positive") != null) {
            builder.setPositiveButton(args.getString("positive"), null);
        }
        if (args.getString("negative") != null) {
            builder.setNegativeButton(args.getString("negative"), null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
            bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
        });
        return dialog;
    }

    private void bind(Button button, OnButtonClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            if (listener == null || listener.onClick(v)) {
                dismissAllowingStateLoss();
            }
        });
    }
}
