// Stand-in for com.tubb.picker.library.DatePicker (tubb picker library): drives year/month/day PickerViews; month and day are 1-based.
package com.tubb.picker.library;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePicker implements PickerView.OnSelectListener {
    private final PickerView mYear, mMonth, mDay;
    private int mStartYear;

    public DatePicker(PickerView year, PickerView month, PickerView day) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mYear.setOnSelectListener(this);
        mMonth.setOnSelectListener(this);
    }

    /** Offers the years startYear..endYear and selects today when it lies in that range. */
    public void start(int startYear, int endYear) {
        mStartYear = startYear;
        mYear.setData(numbers(startYear, endYear, "%d"));
        mMonth.setData(numbers(1, 12, "%02d"));
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        boolean inRange = y >= startYear && y <= endYear;
        mYear.setSelected(inRange ? y - startYear : 0);
        mMonth.setSelected(inRange ? now.get(Calendar.MONTH) : 0);
        refreshDays();
        mDay.setSelected(inRange ? now.get(Calendar.DAY_OF_MONTH) - 1 : 0);
    }

    public int getSelectedYear() {
        return mStartYear + mYear.getSelectedIndex();
    }

    public int getSelectedMonth() {
        return mMonth.getSelectedIndex() + 1;
    }

    public int getSelectedDay() {
        return mDay.getSelectedIndex() + 1;
    }

    @Override
    public void onSelect(PickerView view, int index) {
        refreshDays();
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getSelectedYear(), getSelectedMonth() - 1, 1);
        mDay.setData(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d"));
    }

    private static List<String> numbers(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.CHINA, format, i));
        return list;
    }
}
