// Stands in for AndroidPicker's OnOptionPickedListener (com.github.gzuliyujiang.wheelpicker.contract),
// which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
