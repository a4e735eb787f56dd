// Stands in for AndroidPicker's OptionPicker (com.github.gzuliyujiang.wheelpicker), which no registry here
// serves: a ModalDialog with one wheel of the data's items, starting on the default value if it is one of
// them; OK gives the picked position and item.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends ModalDialog {

    private List<?> data = new ArrayList<>();
    private Object defaultValue;
    private OnOptionPickedListener onOptionPickedListener;
    private NumberPicker wheel;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    @Override
    protected View createBodyView() {
        String[] items = new String[data.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(data.get(i));
        }
        wheel = new NumberPicker(activity);
        setWheel(wheel, items, data.indexOf(defaultValue));
        return wheel;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            int position = wheel.getValue();
            onOptionPickedListener.onOptionPicked(position, data.get(position));
        }
    }
}
