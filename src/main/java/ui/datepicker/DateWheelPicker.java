/*
 * Holds the six wheels of a date-time picker and the allowed start and end dates, and turns wheel
 * positions into a date string. Positions are zero-based offsets from each wheel's first value.
 * For example, a month wheel that starts at startMonth shows startMonth at item 0. refreshDays
 * rebuilds the day wheel for a chosen year and month, and WheelDateChangeListener calls it
 * whenever the year or month wheel moves.
 */
package ui.datepicker;

import android.widget.LinearLayout;

import com.telvilia.appbaseui.pickdate.wheelview.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.List;

import app.media.layout.VideoLayoutAdapter;

/**
 * WheelView 日期、时间（年 月 日 时 分 秒） 类型选择器
 * 支持自定义时间范围
 */
public final class DateWheelPicker {
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public LinearLayout container;
    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public WheelView secondWheel;
    public boolean[] selectableFlags;
    /* 开始时间字段 */
    public int startYear;
    public int startMonth;
    public int startDay;
    /* 结束时间字段 */
    public int endYear;
    public int endMonth;
    public int endDay;
    /* 选中时间 */
    public int selectedYear;
    /**
     * Caps endDay at the month's length and gives the day wheel a new adapter from startDay to
     * that cap. The month lists hold numbers as strings, so month goes through String.valueOf
     * before lookup. A month in neither list is treated as February: with year 2024 and endDay 31
     * the cap is 29, because 2024 is divisible by 4 but not by 100.
     */
    public static void refreshDays(
            DateWheelPicker picker,
            int year, int month,
            int startDay, int endDay,
            List longMonth, List shortMonth) {
        int selectedDay = picker.dayWheel.getCurrentItem();

        if (longMonth.contains(String.valueOf(month))) {
            if (endDay > 31) endDay = 31;
            picker.dayWheel.setAdapter(new VideoLayoutAdapter(startDay, endDay));
        } else if (shortMonth.contains(String.valueOf(month))) {
            if (endDay > 30) endDay = 30;
            picker.dayWheel.setAdapter(new VideoLayoutAdapter(startDay, endDay));
        } else if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
            if (endDay > 29) endDay = 29;
            picker.dayWheel.setAdapter(new VideoLayoutAdapter(startDay, endDay));
        } else {
            if (endDay > 28) endDay = 28;
            picker.dayWheel.setAdapter(new VideoLayoutAdapter(startDay, endDay));
        }

        // Keeps the old day position if it still fits; otherwise it moves the wheel to the new
        // last item.
        if (selectedDay > picker.dayWheel.getAdapter().getItemCount() - 1) {
            selectedDay = picker.dayWheel.getAdapter().getItemCount() - 1;
            picker.dayWheel.setCurrentItem(selectedDay);
        }
    }

    /**
     * Adds each wheel's base back to its position. Months start at startMonth only in the start
     * year, and days start at startDay only in the start month of that year; elsewhere both count
     * from 1. Hours, minutes and seconds are used as raw positions, and no field is zero-padded.
     */
    public String formatDate() {
        StringBuilder builder = new StringBuilder();
        if (selectedYear == startYear) {
            // True only when the month wheel is at item 0, which is the start month.
            if (monthWheel.getCurrentItem() + startMonth == startMonth) {
                builder.append(yearWheel.getCurrentItem() + startYear).append("-")
                        .append(monthWheel.getCurrentItem() + startMonth).append("-")
                        .append(dayWheel.getCurrentItem() + startDay).append(" ")
                        .append(hourWheel.getCurrentItem()).append(":")
                        .append(minuteWheel.getCurrentItem()).append(":")
                        .append(secondWheel.getCurrentItem());
            } else {
                builder.append(yearWheel.getCurrentItem() + startYear).append("-")
                        .append(monthWheel.getCurrentItem() + startMonth).append("-")
                        .append(dayWheel.getCurrentItem() + 1).append(" ")
                        .append(hourWheel.getCurrentItem()).append(":")
                        .append(minuteWheel.getCurrentItem()).append(":")
                        .append(secondWheel.getCurrentItem());
            }
        } else {
            builder.append(yearWheel.getCurrentItem() + startYear).append("-")
                    .append(monthWheel.getCurrentItem() + 1).append("-")
                    .append(dayWheel.getCurrentItem() + 1).append(" ")
                    .append(hourWheel.getCurrentItem()).append(":")
                    .append(minuteWheel.getCurrentItem()).append(":")
                    .append(secondWheel.getCurrentItem());
        }
        return builder.toString();
    }
}
