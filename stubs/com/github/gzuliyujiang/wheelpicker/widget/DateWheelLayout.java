// Stands in for AndroidPicker's DateWheelLayout (com.github.gzuliyujiang.wheelpicker.widget), which no
// registry here serves: year, month and day wheels kept inside a start..end range, the days following the
// month's length. When the year or month moves, the wheels after it go back to their first value if
// resetWhenLinkage is set (the default), else keep their value as far as the range allows.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private final TextView yearLabel;
    private final TextView monthLabel;
    private final TextView dayLabel;
    private DateEntity startValue;
    private DateEntity endValue;
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel();
        yearLabel = addLabel();
        monthWheel = addWheel();
        monthLabel = addLabel();
        dayWheel = addWheel();
        dayLabel = addLabel();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> changeMonths());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> changeDays());
        DateEntity today = DateEntity.today();
        setRange(today, DateEntity.target(today.getYear() + 30, today.getMonth(), today.getDay()), today);
    }

    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel);
        return wheel;
    }

    private TextView addLabel() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    public void setDateMode(int dateMode) {
        int year = dateMode == 2 ? GONE : VISIBLE;
        int day = dateMode == 1 ? GONE : VISIBLE;
        yearWheel.setVisibility(year);
        yearLabel.setVisibility(year);
        dayWheel.setVisibility(day);
        dayLabel.setVisibility(day);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        yearLabel.setText(year);
        monthLabel.setText(month);
        dayLabel.setText(day);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        DateEntity value = defaultValue == null ? startValue : defaultValue;
        yearWheel.setMinValue(startValue.getYear());
        yearWheel.setMaxValue(endValue.getYear());
        yearWheel.setValue(value.getYear());
        changeMonths();
        monthWheel.setValue(value.getMonth());
        changeDays();
        dayWheel.setValue(value.getDay());
    }

    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void changeMonths() {
        int year = yearWheel.getValue();
        setWheelRange(monthWheel, year == startValue.getYear() ? startValue.getMonth() : 1,
                year == endValue.getYear() ? endValue.getMonth() : 12);
        changeDays();
    }

    private void changeDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int min = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int max = year == endValue.getYear() && month == endValue.getMonth()
                ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setWheelRange(dayWheel, min, max);
    }

    private void setWheelRange(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(resetWhenLinkage ? min : Math.max(min, Math.min(max, value)));
    }
}
