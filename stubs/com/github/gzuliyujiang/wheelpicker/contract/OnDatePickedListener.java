// Stands in for AndroidPicker's OnDatePickedListener (com.github.gzuliyujiang.wheelpicker.contract),
// which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {

    /** @param month 1 to 12 */
    void onDatePicked(int year, int month, int day);
}
