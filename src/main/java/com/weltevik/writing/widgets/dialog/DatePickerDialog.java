/*
 * Shows a full-width dialog at the bottom of the screen with three linked wheels, for picking a
 * date from 1970 up to today. initData builds nested label tables: years, months.get(y) for year
 * y, and days.get(y).get(m) for month m of that year. initViews reads those tables, so they must
 * exist before it runs. When the year or month wheel changes, the lower wheels are given the
 * matching sub-list, so no date after today is offered. Confirming reports the picked date as
 * numbers through a DateSelectListener.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weltevik.writing.R;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;
import com.weltevik.writing.widgets.loopview.LoopView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends BaseDialog {

    private LoopView yearPicker, monthPicker, dayPicker;
    private DateSelectListener listener;
    /**
     * These are wheel positions, used as indexes into years, months.get(yearIndex) and
     * days.get(yearIndex).get(monthIndex). Each must stay inside its list.
     */
    private int yearIndex, monthIndex, dayIndex;
    private List<String> years;
    private List<List<String>> months;
    private List<List<List<String>>> days;

    public DatePickerDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_date_picker;
    }

    @Override
    protected void initData() {
        // These are the starting positions, which initViews uses directly as indexes. The year
        // list must therefore have more than 22 entries, and that year more than 9 months.
        yearIndex = 22;
        monthIndex = 9;
        dayIndex = 8;
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        // This timestamp and the one after the loops bracket the table build in the log.
        Logger.log(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        int curY = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12, matching the labels.
        int curM = calendar.get(Calendar.MONTH) + 1;
        int curD = calendar.get(Calendar.DAY_OF_MONTH);

        // years from 1970 up to today; the current year stops at the current month and day
        Calendar c = Calendar.getInstance();
        for (int i = 1970; i <= curY; i++) {
            years.add(i + "年");
            List<String> month = new ArrayList<>();
            List<List<String>> day = new ArrayList<>();
            // Past years get all 12 months. The current year stops at curM, so in month 5 it lists
            // months 1 to 5.
            for (int j = 1; (i < curY && j <= 12) || j <= curM; j++) {
                month.add(j + "月");
                // Day 1 exists in every month, so the calendar stays in month j and
                // getActualMaximum returns that month's true length, such as 29 for a leap
                // February.
                c.set(i, j - 1, 1);
                int maxDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                List<String> d = new ArrayList<>();
                // Only the current month of the current year is cut off at today's day. Every
                // other month runs to its last day.
                for (int k = 1; k <= ((i < curY || j < curM) ? maxDayOfMonth : curD); k++) {
                    d.add(k + "日");
                }
                day.add(d);
            }
            months.add(month);
            days.add(day);
        }
        Logger.log(System.currentTimeMillis());
    }

    @Override
    protected void initViews() {
        yearPicker = (LoopView) findView(R.id.lv_date_year);
        monthPicker = (LoopView) findView(R.id.lv_date_month);
        dayPicker = (LoopView) findView(R.id.lv_date_day);

        yearPicker.setItems(years);
        yearPicker.rebuild();
        yearPicker.setInitPosition(yearIndex);
        yearPicker.setListener(YearChangeListener.create(this));

        monthPicker.setItems(months.get(yearIndex));
        monthPicker.setInitPosition(monthIndex);
        monthPicker.rebuild();
        monthPicker.setListener(MonthChangeListener.create(this));

        dayPicker.setItems(days.get(yearIndex).get(monthIndex));
        dayPicker.setInitPosition(dayIndex);
        dayPicker.rebuild();
        dayPicker.setListener(DayChangeListener.create(this));

        findView(R.id.tv_date_cancel).setOnClickListener(CancelClickListener.create(this));
        findView(R.id.tv_date_complete).setOnClickListener(CompleteClickListener.create(this));
    }

    final void onYearChanged(int position) {
        yearIndex = position;
        monthPicker.setItems(months.get(yearIndex));

        // Only the current year can have fewer months. If the old month position lies past its
        // end, it is moved to the last month.
        if (monthIndex >= days.get(yearIndex).size()) {
            monthIndex = days.get(yearIndex).size() - 1;
        }
        dayPicker.setItems(days.get(yearIndex).get(monthIndex));
    }

    final void onMonthChanged(int position) {
        monthIndex = position;
        dayPicker.setItems(days.get(yearIndex).get(monthIndex));
    }

    void onDayChanged(int position) {
        dayIndex = position;
    }

    void onCancelClick(View v) {
        dismissDelayed();
    }

    /**
     * setListener must have been called first, because listener is used without a null check.
     */
    void onCompleteClick(View v) {
        dismissDelayed();
        // Positions become values by offset: year position 3 gives 1973, and month or day position
        // 0 gives 1.
        listener.onDateSelected(1970 + yearPicker.getSelectedItem(),
                1 + monthPicker.getSelectedItem(),
                1 + dayPicker.getSelectedItem());
    }

    @Override
    public void show() {
        // The window settings are applied after super.show; getWindow can return null, so the
        // block is skipped in that case.
        super.show();
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.BottomDialogAnim);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public interface DateSelectListener {
        void onDateSelected(int year, int month, int day);
    }
}
