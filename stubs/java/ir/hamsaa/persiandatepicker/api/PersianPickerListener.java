// Stand-in replacement for the Persian date picker library (ir.hamsaa.persiandatepicker), which no
// registry here serves. Written from the app's own calls (showDatePicker in
// GW_Add_Senario_Activity and GW_Edit_Senario_Activity), with only the members those calls use.
package ir.hamsaa.persiandatepicker.api;

/**
 * Answer of PersianDatePickerDialog: the chosen date, or a dismissal.
 */
public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
