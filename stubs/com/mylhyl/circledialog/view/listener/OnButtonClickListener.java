// Stands in for CircleDialog's OnButtonClickListener (com.mylhyl.circledialog), which no registry here
// serves: a dialog button's action.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnButtonClickListener {

    /** @return true to close the dialog, false to keep it open */
    boolean onClick(View v);
}
