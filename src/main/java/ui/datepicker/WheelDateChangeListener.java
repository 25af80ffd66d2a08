/*
 * Reacts to a change on the year wheel (mode 0) or the month wheel (any other mode) and rebuilds
 * the wheels below it so only dates between the picker's start and end can be chosen. Both modes
 * split into four cases: start and end in the same year, the start year, the end year, or a year
 * in between. Days are narrowed to startDay or endDay only in a boundary month. Other months pass
 * 1 to 31, which refreshDays caps to the real month length.
 */
package ui.datepicker;

import com.telvilia.appbaseui.pickdate.wheelview.listener.OnItemSelectedListener;

import java.util.List;

import app.media.layout.VideoLayoutAdapter;

/* Listener for WheelView item selection. */
public final class WheelDateChangeListener implements OnItemSelectedListener {
    /**
     * 0 for the year wheel; any other value for the month wheel.
     */
    public final int mode;
    
    public final DateWheelPicker picker;
    /**
     * Month numbers as strings for 31-day and 30-day months, passed straight to refreshDays.
     */
    public final List longMonths;
    public final List shortMonths;

    public WheelDateChangeListener(DateWheelPicker picker, List longMonths, List shortMonths, int mode) {
        this.mode = mode;
        this.picker = picker;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onItemSelected(int index) {
        switch (mode) {
            case 0:
                // index is the year wheel's position counted from startYear, so index 2 with
                // startYear 2020 selects 2022.
                picker.selectedYear = index + picker.startYear; // 选中的年份
                // Read before the month adapter is replaced, so the month position can be kept if
                // it still fits the new range.
                int currentMonth = picker.monthWheel.getCurrentItem();
                if (picker.startYear == picker.endYear) {
                    /* 1. startTime年份和endTime年份为同一年 */
                    picker.monthWheel.setAdapter(new VideoLayoutAdapter(
                            picker.startMonth,
                            picker.endMonth));
                    // If the old position lies past the new range, the wheel is moved to its last
                    // item.
                    if (currentMonth > picker.monthWheel
                            .getAdapter().getItemCount() - 1) {
                        currentMonth = picker.monthWheel
                                .getAdapter().getItemCount() - 1;
                        picker.monthWheel.setCurrentItem(
                                currentMonth);
                    }
                    // In this case the month wheel starts at startMonth, so the month is the
                    // position plus startMonth.
                    int selectedMonth = currentMonth + picker.startMonth;
                    // With a single allowed month, the days run from startDay to endDay.
                    if (picker.startMonth == picker.endMonth) {
                        /* 1.1 起始月份 == 终止月份 */
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth,
                                picker.startDay, picker.endDay,
                                longMonths, shortMonths);
                    } else {
                        /* 1.2 起始月份 < 终止月份 */
                        if (selectedMonth == picker.startMonth) {
                            // In the start month, only days from startDay onward are allowed.
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth,
                                    picker.startDay, 31,
                                    longMonths, shortMonths);
                        } else if (selectedMonth == picker.endMonth) {
                            // In the end month, days stop at endDay.
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth,
                                    1, picker.endDay,
                                    longMonths, shortMonths);
                        } else {
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth,
                                    1, 31,
                                    longMonths, shortMonths);
                        }
                    }
                } else if (picker.selectedYear == picker.startYear) {
                    /* 2. startTime年份和终止year不是同一年，且选中year为startTime时间 */
                    picker.monthWheel.setAdapter(new VideoLayoutAdapter(
                            picker.startMonth, 12));
                    // Same clamping as above, for a wheel running from startMonth to December.
                    if (currentMonth > picker.monthWheel
                            .getAdapter().getItemCount() - 1) {
                        currentMonth = picker.monthWheel
                                .getAdapter().getItemCount() - 1;
                        picker.monthWheel.setCurrentItem(
                                currentMonth);
                    }
                    int selectedMonth = currentMonth + picker.startMonth;

                    if (selectedMonth == picker.startMonth) {
                        // Only the start month is narrowed to begin at startDay; the other months
                        // of the start year run from day 1.
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth,
                                picker.startDay, 31,
                                longMonths, shortMonths);
                    } else {
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth,
                                1, 31,
                                longMonths, shortMonths);

                    }
                } else if (picker.selectedYear == picker.endYear) {
                    /* 3. startTime年份和终止year不是同一年，且选中year为终止时间 */
                    picker.monthWheel.setAdapter(new VideoLayoutAdapter(1,
                            picker.endMonth));
                    if (currentMonth > picker.monthWheel
                            .getAdapter().getItemCount() - 1) {
                        currentMonth = picker.monthWheel
                                .getAdapter().getItemCount() - 1;
                        picker.monthWheel.setCurrentItem(
                                currentMonth);
                    }
                    // The end-year wheel starts at January, so the month is the position plus 1.
                    int selectedMonth = currentMonth + 1;

                    // Only the end month is narrowed to stop at endDay.
                    if (selectedMonth == picker.endMonth) {
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth,
                                1, picker.endDay,
                                longMonths, shortMonths);
                    } else {
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth,
                                1, 31,
                                longMonths, shortMonths);
                    }
                } else {
                    /* 4. startTime年份和终止year不是同一年，且选中year为startTime和终止时间的中间年份 */
                    picker.monthWheel.setAdapter(new VideoLayoutAdapter(1, 12));
                    // Middle years allow every month and day. The month comes from the wheel's
                    // position after the full 1-to-12 adapter is set, so no clamping is needed.
                    DateWheelPicker.refreshDays(picker,
                            picker.selectedYear, picker.monthWheel.getCurrentItem() + 1,
                            1, 31,
                            longMonths, shortMonths);
                }
                break;
            default:
                // index is the month wheel's position. selectedMonth + startMonth - 1 turns it
                // into a month number when the wheel starts at startMonth: index 2 with startMonth
                // 4 gives 3 + 4 - 1 = 6.
                int selectedMonth = index + 1;
                // The month branches use picker.selectedYear, set by the year wheel, to tell which
                // month range the wheel is currently showing.
                if (picker.startYear == picker.endYear) {
                    /* 1. startTime年份和endTime年份为同一年 */
                    if (picker.startMonth == picker.endMonth) {
                        // A single allowed month again spans startDay to endDay.
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                picker.startDay, picker.endDay,
                                longMonths, shortMonths);
                    } else {
                        if (picker.startMonth == selectedMonth + picker.startMonth - 1) {
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                    picker.startDay, 31,
                                    longMonths, shortMonths);
                        } else if (picker.endMonth == selectedMonth + picker.startMonth - 1) {
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                    1, picker.endDay,
                                    longMonths, shortMonths);
                        } else {
                            DateWheelPicker.refreshDays(picker,
                                    picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                    1, 31,
                                    longMonths, shortMonths);
                        }
                    }
                } else if (picker.selectedYear == picker.startYear) {
                    /* 2. startTime年份和终止year不是同一年，且选中year为startTime时间 */
                    if (selectedMonth + picker.startMonth - 1 == picker.startMonth) {
                        // For the start year the wheel begins at startMonth, so the same offset
                        // conversion finds the start month.
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                picker.startDay, 31,
                                longMonths, shortMonths);
                    } else {
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, selectedMonth + picker.startMonth - 1,
                                1, 31,
                                longMonths, shortMonths);
                    }
                } else if (picker.selectedYear == picker.endYear) {
                    /* 3. startTime年份和终止year不是同一年，且选中year为终止时间 */
                    if (selectedMonth == picker.endMonth) {
                        // The month number is read from the wheel position plus 1, which matches
                        // selectedMonth because the end-year wheel begins at January.
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, picker.monthWheel.getCurrentItem() + 1,
                                1, picker.endDay,
                                longMonths, shortMonths);
                    } else {
                        DateWheelPicker.refreshDays(picker,
                                picker.selectedYear, picker.monthWheel.getCurrentItem() + 1,
                                1, 31,
                                longMonths, shortMonths);
                    }
                } else {
                    /* 4. startTime年份和终止year不是同一年，且选中year为startTime和终止时间的中间年份 */
                    DateWheelPicker.refreshDays(picker,
                            picker.selectedYear, selectedMonth,
                            1, 31,
                            longMonths, shortMonths);
                }
                break;
        }
    }
}
