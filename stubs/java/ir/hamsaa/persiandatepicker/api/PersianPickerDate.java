// Stand-in replacement for the Persian date picker library (ir.hamsaa.persiandatepicker), which no
// registry here serves. Written from the app's own calls (showDatePicker in
// GW_Add_Senario_Activity and GW_Edit_Senario_Activity), with only the members those calls use.
package ir.hamsaa.persiandatepicker.api;

import com.ibm.icu.util.PersianCalendar;

import java.util.Date;

/**
 * A Solar Hijri date as chosen in the picker (month 1 = Farvardin), and the same day in the
 * Gregorian calendar.
 */
public class PersianPickerDate {
    private final int mYear;
    private final int mMonth;
    private final int mDay;

    public PersianPickerDate(int persianYear, int persianMonth, int persianDay) {
        mYear = persianYear;
        mMonth = persianMonth;
        mDay = persianDay;
    }

    public int getPersianYear() {
        return mYear;
    }

    public int getPersianMonth() {
        return mMonth;
    }

    public int getPersianDay() {
        return mDay;
    }

    /**
     * Midnight (local time) at the start of this day. ICU counts months from 0.
     */
    public Date getGregorianDate() {
        return new PersianCalendar(mYear, mMonth - 1, mDay).getTime();
    }
}
