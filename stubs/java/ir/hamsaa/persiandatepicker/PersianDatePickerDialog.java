// Stand-in replacement for the Persian date picker library (ir.hamsaa.persiandatepicker), which no
// registry here serves. Written from the app's own calls (showDatePicker in
// GW_Add_Senario_Activity and GW_Edit_Senario_Activity), with only the members those calls use.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.PersianCalendar;

import ir.hamsaa.persiandatepicker.api.PersianPickerDate;
import ir.hamsaa.persiandatepicker.api.PersianPickerListener;

/**
 * Dialog for picking a Solar Hijri date with three wheels (year, month, day), starting at today.
 * The positive button passes the date to the listener, the negative one calls onDismissed, and
 * the today button, when visible, moves the wheels back to today. The colours are only kept.
 */
public class PersianDatePickerDialog {
    private final Context mContext;
    private String mPositiveButtonString = "تایید";
    private String mNegativeButtonString = "انصراف";
    private String mTodayButtonString = "امروز";
    private boolean mTodayButtonVisible = false;
    private int mActionTextColor;
    private int mPickerBackgroundColor;
    private int mMinYear;
    private int mMaxYear;
    private PersianPickerListener mListener;

    public PersianDatePickerDialog(Context context) {
        mContext = context;
        int thisYear = new PersianCalendar().get(Calendar.YEAR);
        mMinYear = thisYear - 100;
        mMaxYear = thisYear + 100;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        mPositiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        mNegativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        mTodayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        mTodayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        mActionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        mPickerBackgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        mMinYear = minYear;
        return this;
    }

    public PersianDatePickerDialog setMaxYear(int maxYear) {
        mMaxYear = maxYear;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        mListener = listener;
        return this;
    }

    public void show() {
        NumberPicker year = newWheel(mMinYear, mMaxYear);
        NumberPicker month = newWheel(1, 12);
        NumberPicker day = newWheel(1, 31);
        // The day wheel ends at the length of the chosen month (29 or 30 for Esfand).
        NumberPicker.OnValueChangeListener fitDays = (picker, oldValue, newValue) ->
                day.setMaxValue(daysInMonth(year.getValue(), month.getValue()));
        year.setOnValueChangedListener(fitDays);
        month.setOnValueChangedListener(fitDays);
        Runnable showToday = () -> {
            PersianCalendar today = new PersianCalendar();
            year.setValue(today.get(Calendar.YEAR));
            month.setValue(today.get(Calendar.MONTH) + 1);
            fitDays.onValueChange(day, 0, 0);
            day.setValue(today.get(Calendar.DAY_OF_MONTH));
        };
        showToday.run();

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(year);
        wheels.addView(month);
        wheels.addView(day);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(wheels)
                .setPositiveButton(mPositiveButtonString, (dialog, which) -> {
                    if (mListener != null)
                        mListener.onDateSelected(new PersianPickerDate(year.getValue(), month.getValue(), day.getValue()));
                })
                .setNegativeButton(mNegativeButtonString, (dialog, which) -> {
                    if (mListener != null) mListener.onDismissed();
                });
        if (mTodayButtonVisible) builder.setNeutralButton(mTodayButtonString, null);
        AlertDialog dialog = builder.show();
        // Set after show so a tap on today moves the wheels without closing the dialog.
        if (mTodayButtonVisible)
            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> showToday.run());
    }

    /**
     * Max before min: NumberPicker starts at 0..0 and keeps its value inside the range.
     */
    private NumberPicker newWheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        return wheel;
    }

    private static int daysInMonth(int year, int month) {
        return new PersianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
