/*
 * Robolectric tests that drive the signed-in home page. Each test finds device cards by their
 * visible title, taps or long-presses them, and works the controls in the bottom sheets that open.
 * It then checks two things: the backend's stored state for the device, and what the cards show
 * afterwards. Most steps follow the same order: click, then waitState polls
 * GW_App_Run.GW_Idle_Until until the backend holds the expected value, then GW_Quiet lets the app
 * finish reacting. Without the quiet step, the next click or assertion can race the app's own
 * reaction. host and backend are inherited from GW_Signed_In.
 */
package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GW_Home_Test extends GW_Signed_In {

    /**
     * Waits for the curtain card, the last card in the expected home order, so the whole page has
     * loaded before any test runs. Then quiets the app so no loading work spills into the test
     * body.
     */
    @Before
    public void setUp() {
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card("پرده اتاق خواب") != null));
        GW_App_Run.GW_Quiet();
    }

    @Test
    public void cardsShowRoomsWithTheirDevicesByState() {
        // Room titles are interleaved with each device's name and description in display order, so
        // one comparison checks grouping, order and each device's state text.
        assertEquals(List.of("پذیرایی", "لامپ پذیرایی", "روشن است", "لوستر", "خاموش است", "ترموستات", "تنظیم دما تا 22",
                "کولر آبی", "روشن است", "اتاق خواب", "فن کویل", "تنظیم دما تا 24", "گرمایش از کف", "تنظیم دما تا 23",
                "پرده اتاق خواب", "بسته است"), homeTexts());
        // The card background encodes state: the lamp described as on draws the yellow card, and
        // the chandelier described as off draws the blue one.
        assertEquals(R.drawable.card_bg_yellow1_rounded, background(card("لامپ پذیرایی")));
        assertEquals(R.drawable.card_bg_blue1_rounded, background(card("لوستر")));
        View coil = card("فن کویل");
        // images() reads the two icons in the card's first row; their drawables are identified by
        // the resource id Robolectric records when they were created.
        assertEquals(R.drawable.gw_icon_cg_27, shadowOf(((ImageView) images(coil)[0]).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.gw_icon_eco, shadowOf(((ImageView) images(coil)[1]).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapSwitchesADeviceAndOpensACurtain() {
        // A plain tap on an off device sends on=true for id 12; the description and yellow
        // background must follow the backend change.
        card("لوستر").performClick();
        waitState(12, "on", "true");
        assertTrue(GW_App_Run.GW_Idle_Until(() -> "روشن است".equals(description(card("لوستر")))));
        assertEquals(R.drawable.card_bg_yellow1_rounded, background(card("لوستر")));
        GW_App_Run.GW_Quiet();
        card("پرده اتاق خواب").performClick();
        // The same tap on a curtain card sends the string "open" rather than a boolean.
        waitState(17, "open", "open");
        assertTrue(GW_App_Run.GW_Idle_Until(() -> "باز است".equals(description(card("پرده اتاق خواب")))));
    }

    @Test
    public void switchSheetFavouriteLockEditAndDelete() {
        Dialog sheet = longPress("لوستر");
        // Opening the status sheet by long press must not toggle the device, so id 12 is still
        // off.
        assertEquals(false, backend.deviceState(12).get("on").getAsBoolean());
        assertEquals("لوستر", text(sheet, R.id.GW_ID_Switch_Status_BottomSheet_TextView_Component_Name));
        assertEquals("پذیرایی", text(sheet, R.id.GW_ID_Switch_Status_BottomSheet_TextView_Space));
        act(sheet, R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Star, 12, "isFavorite", "true");
        act(sheet, R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Lock, 12, "lock", "true");
        // Besides storing lock=true, the lock icon switches to its active drawable.
        assertEquals(R.drawable.gw_icon_lock_active, image(sheet, R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Lock));

        Dialog edit = openEdit(sheet, R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Menu);
        // The save-state switch asks for confirmation first; saveState is only expected after OK
        // in the general info dialog.
        edit.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Switch_ON_Or_OFF_Save_State).performClick();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Dialog_Texts().contains("آیا مطمئنید؟")));
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok).performClick();
        waitState(12, "saveState", "true");
        GW_App_Run.GW_Quiet();
        // Turning pulse on sends pulseTime 1; the 5 s radio button then replaces it with 5.
        act(edit, R.id.GW_ID_Switch_Edit_BottomSheet_Switch_ON_Or_OFF_Pulse, 12, "pulseTime", "1");
        act(edit, R.id.GW_ID_Switch_Edit_BottomSheet_RadioButton_5_s, 12, "pulseTime", "5");
        ((EditText) edit.findViewById(R.id.SD_ID_Switch_Edit_BottomSheet_EditText_DeviceName)).setText("تلویزیون");
        // Name, icon and room changes stay in the form until Save; this picks the second icon,
        // later checked as the tv icon path.
        edit.findViewById(R.id.SD_ID_Switch_Edit_BottomSheet_ImageView_Image_2).performClick();
        ((Spinner) edit.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Spinner_Rooms)).setSelection(1);
        // Lets the spinner selection settle before Save reads the form.
        GW_App_Run.GW_Quiet();
        edit.findViewById(R.id.GW_ID_Switch_Edit_BottomSheet_Button_Save).performClick();
        waitState(12, "name", "تلویزیون");
        assertEquals("/icon/deviceIcons/tv1.svg", backend.deviceState(12).get("icon").getAsString());
        // saveState set earlier is still true after the edit is saved.
        assertEquals(true, backend.deviceState(12).get("saveState").getAsBoolean());
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card("تلویزیون") != null));
        List<String> texts = homeTexts();
        // Room index 1 places the renamed card after the bedroom title, that is, in the second
        // room group.
        assertTrue(texts.indexOf("تلویزیون") > texts.indexOf("اتاق خواب"));

        Dialog again = longPress("تلویزیون");
        // The delete runs from a fresh status sheet opened on the renamed card.
        delete(again, R.id.GW_ID_Switch_Status_BottomSheet_ImageView_Menu, 12, "تلویزیون");
    }

    @Test
    public void thermostatGTSheetControlsAndChart() {
        Dialog sheet = longPress("ترموستات");
        // Each arrow click moves the setpoint by one degree, so 22 goes to 23 and back to 22.
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint, 13, "thermostatTemperatureSetpoint", "23");
        assertEquals("23", text(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_TextView_Temp_SetPoint_Value));
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint, 13, "thermostatTemperatureSetpoint", "22");
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode, 13, "thermostatMode", "eco");
        // In eco mode the arrow is refused with a toast, so no backend change is awaited here.
        sheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint).performClick();
        GW_App_Run.GW_Quiet();
        assertEquals("دراین مد کاری نمیتوان تغییر داد", GW_App_Run.GW_Toast());
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode, 13, "thermostatMode", "manual");
        // The mode control is set back to manual before the drag; the drag to full travel then
        // sends fanSpeedPercent 100.
        drag(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light, 100);
        waitState(13, "fanSpeedPercent", "100");
        GW_App_Run.GW_Quiet();
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Senario, 13, "thermostatSeason", "cool");
        // Room index 1 moves the renamed thermostat into the second room group.
        LineData chart = chartAndCommonControls(sheet, 13, "ترموستات سالن", 1);
        // Each data set holds 24 points; index 13 of the first two sets is compared with fixed
        // values.
        assertEquals(24, chart.getDataSets().get(0).getValues().size());
        assertEquals(23f, chart.getDataSets().get(0).getValues().get(13).getY(), 0f);
        assertEquals(22f, chart.getDataSets().get(1).getValues().get(13).getY(), 0f);

        delete(longPress("ترموستات سالن"), R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu, 13, "ترموستات سالن");
    }

    @Test
    public void thermostatACSheetControlsAndChart() {
        Dialog sheet = longPress("فن کویل");
        // The fan coil starts in a mode that refuses setpoint changes, so the first up-click only
        // raises the toast.
        sheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint).performClick();
        GW_App_Run.GW_Quiet();
        assertEquals("دراین مد کاری نمیتوان تغییر داد", GW_App_Run.GW_Toast());
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode, 14, "thermostatMode", "manual");
        drag(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_SeekBar_Light, 40);
        // A drag to 40 yields 50, so the sent speed is derived from the bar position rather than
        // copied from it.
        waitState(14, "fanSpeedPercent", "50");
        GW_App_Run.GW_Quiet();
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode, 14, "thermostatMode", "sleep");
        // In sleep mode the arrows are accepted, stepping 24 down to 23 and back up.
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint, 14, "thermostatTemperatureSetpoint", "23");
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint, 14, "thermostatTemperatureSetpoint", "24");
        // Room index 0 moves the fan coil out of the bedroom into the first room group.
        LineData chart = chartAndCommonControls(sheet, 14, "فن کویل سالن", 0);
        assertEquals(32f, chart.getDataSets().get(0).getValues().get(13).getY(), 0f);
    }

    @Test
    public void thermostatFHSheetControlsAndChart() {
        Dialog sheet = longPress("گرمایش از کف");
        act(sheet, R.id.GW_ID_CardView_DeviceMainComponents_LinearLayout_Mode, 15, "thermostatMode", "sleep");
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint, 15, "thermostatTemperatureSetpoint", "24");
        // Up then down leaves the setpoint at 23, which the chart's point at index 13 later
        // reflects.
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Down_SetPoint, 15, "thermostatTemperatureSetpoint", "23");
        LineData chart = chartAndCommonControls(sheet, 15, "گرمایش سالن", 0);
        assertEquals(23f, chart.getDataSets().get(0).getValues().get(13).getY(), 0f);

        // After the edit, closing the status sheet still refreshes the card.
        Dialog again = longPress("گرمایش سالن");
        // chartAndCommonControls switched the device off, so the power switch now sends on=true.
        act(again, R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF, 15, "on", "true");
        act(again, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Up_SetPoint, 15, "thermostatTemperatureSetpoint", "24");
        again.cancel();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> "تنظیم دما تا 24".equals(description(card("گرمایش سالن")))));
    }

    @Test
    public void airCoolerSheetControls() {
        Dialog sheet = longPress("کولر آبی");
        // The motor row toggles the running cooler to on=false; the water row toggles waterpump
        // true and then back to false.
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Motor, 16, "on", "false");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Water, 16, "waterpump", "true");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Water, 16, "waterpump", "false");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_LinearLayout_Motor, 16, "on", "true");
        // A drag to full travel maps to the named speed "high", not to a number.
        drag(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_SeekBar_Speed, 100);
        waitState(16, "fanSpeed", "high");
        GW_App_Run.GW_Quiet();
        // On this sheet the power-switch id is the timer toggle; it sends timer 1, and the 2-hour
        // radio then changes it to 2.
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF, 16, "timer", "1");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_2_Hour, 16, "timer", "2");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Star, 16, "isFavorite", "true");
        act(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Lock, 16, "lock", "true");

        Dialog edit = openEdit(sheet, R.id.GW_ID_AirCooler_Status_BottomSheet_ImageView_Menu);
        ((EditText) edit.findViewById(R.id.SD_ID_AirCooler_Edit_BottomSheet_EditText_DeviceName)).setText("کولر سالن");
        // Picking image 16 is expected to store the cooler2 icon path.
        edit.findViewById(R.id.SD_ID_AirCooler_Edit_BottomSheet_ImageView_Image_16).performClick();
        ((Spinner) edit.findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_Spinner_Rooms)).setSelection(1);
        GW_App_Run.GW_Quiet();
        edit.findViewById(R.id.GW_ID_AirCooler_Edit_BottomSheet_Button_Save).performClick();
        waitState(16, "name", "کولر سالن");
        assertEquals("/icon/deviceIcons/cooler2.svg", backend.deviceState(16).get("icon").getAsString());
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card("کولر سالن") != null));
        List<String> texts = homeTexts();
        assertTrue(texts.indexOf("کولر سالن") > texts.indexOf("اتاق خواب"));

        // Reopening the sheet shows the saved timer and sends nothing.
        Dialog again = longPress("کولر سالن");
        // The 2-hour radio is restored from the saved state, and the timer in the backend is still
        // 2.
        assertTrue(((RadioButton) again.findViewById(R.id.GW_ID_AirCooler_Status_BottomSheet_RadioButton_2_Hour)).isChecked());
        assertEquals(2, backend.deviceState(16).get("timer").getAsInt());
    }

    @Test
    public void curtainSheetControls() {
        Dialog sheet = longPress("پرده اتاق خواب");
        // The open, stop and close buttons each store their own string in the same "open" key.
        act(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Open, 17, "open", "open");
        act(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Stop, 17, "open", "stop");
        act(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Curtain_Close, 17, "open", "close");
        act(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Star, 17, "isFavorite", "true");
        act(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Lock, 17, "lock", "true");

        Dialog edit = openEdit(sheet, R.id.GW_ID_Curtain_Status_BottomSheet_ImageView_Menu);
        ((EditText) edit.findViewById(R.id.SD_ID_Curtain_Edit_BottomSheet_EditText_DeviceName)).setText("پرده سالن");
        ((Spinner) edit.findViewById(R.id.GW_ID_Curtain_Edit_BottomSheet_Spinner_Rooms)).setSelection(0);
        GW_App_Run.GW_Quiet();
        edit.findViewById(R.id.GW_ID_Curtain_Edit_BottomSheet_Button_Save).performClick();
        waitState(17, "name", "پرده سالن");
        assertEquals("/icon/deviceIcons/curtain1.svg", backend.deviceState(17).get("icon").getAsString());
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card("پرده سالن") != null));
        List<String> texts = homeTexts();
        assertTrue(texts.indexOf("پرده سالن") < texts.indexOf("اتاق خواب"));
    }

    @Test
    public void hubUpdateReloadsThePageThatIsShown() {
        // Waits for the home page's hub connection. Leaving for the space page must drop it to 0,
        // and returning must make exactly one.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> backend.hubClients() > 0));
        host.findViewById(R.id.space).performClick();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> backend.hubClients() == 0));
        host.findViewById(R.id.home).performClick();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> backend.hubClients() == 1 && card("لامپ پذیرایی") != null));
        GW_App_Run.GW_Quiet();
        // A change made by another client must reach the shown page and refresh the lamp card
        // without any tap here.
        assertTrue(backend.simulateOtherClient(11, "OnOff", "{\"on\":false}"));
        assertTrue(GW_App_Run.GW_Idle_Until(() -> "خاموش است".equals(description(card("لامپ پذیرایی")))));
        assertEquals(R.drawable.card_bg_blue1_rounded, background(card("لامپ پذیرایی")));
    }

    @Test
    public void offlineDeviceRefusesATap() {
        assertTrue(GW_App_Run.GW_Idle_Until(() -> backend.hubClients() > 0));
        // Once device 11 is offline, its card shows the offline description and the gray
        // background.
        backend.simulateOffline(11);
        assertTrue(GW_App_Run.GW_Idle_Until(() -> "افلاین است".equals(description(card("لامپ پذیرایی")))));
        assertEquals(R.drawable.card_bg_gray1_rounded, background(card("لامپ پذیرایی")));
        GW_App_Run.GW_Quiet();
        // A tap on the offline card raises a toast and must leave the backend's on=true untouched.
        card("لامپ پذیرایی").performClick();
        GW_App_Run.GW_Quiet();
        assertEquals("این دستگاه افلاین است", GW_App_Run.GW_Toast());
        assertEquals(true, backend.deviceState(11).get("on").getAsBoolean());
    }

    //------------------------------------------------------------------------------------ helpers

    /**
     * Opens the thermostat sheet's 24-hour chart, then favourite, lock and power off, then the edit: a new name and
     * the room at roomIndex, seen on the home page. Returns the chart's data.
     */
    private LineData chartAndCommonControls(Dialog sheet, int device, String newName, int roomIndex) {
        // The More row reveals the chart; its data arrives after the click, so the wait polls
        // until chartData is non-null.
        sheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LinearLayout_More).performClick();
        LineChart chart = sheet.findViewById(R.id.GW_ID_Thermostat_Status_BottomSheet_LineChart);
        assertTrue(GW_App_Run.GW_Idle_Until(() -> chartData(chart) != null));
        assertTrue(chart.isShown());
        GW_App_Run.GW_Quiet();
        // Favourite, lock and power-off are shared by all three thermostat kinds; device picks the
        // backend entry to check.
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Star, device, "isFavorite", "true");
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Lock, device, "lock", "true");
        act(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_Switch_ON_Or_OFF, device, "on", "false");

        Dialog edit = openEdit(sheet, R.id.GW_ID_Thermostat_Status_BottomSheet_ImageView_Menu);
        ((EditText) edit.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_EditText_DeviceName)).setText(newName);
        ((Spinner) edit.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_Spinner_Rooms)).setSelection(roomIndex);
        GW_App_Run.GW_Quiet();
        edit.findViewById(R.id.GW_ID_Thermostat_Edit_BottomSheet_Button_Save).performClick();
        waitState(device, "name", newName);
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card(newName) != null));
        List<String> texts = homeTexts();
        // roomIndex 1 expects the card after the bedroom title, and roomIndex 0 expects it before.
        assertEquals(roomIndex == 1, texts.indexOf(newName) > texts.indexOf("اتاق خواب"));
        return chartData(chart);
    }

    /** Holds a finger on the card past the long-press time, lifts it, and returns the status sheet it opens, once the app is quiet. */
    private Dialog longPress(String name) {
        // Remembers the current latest dialog so the wait below can tell a newly opened sheet from
        // an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        View card = card(name);
        long down = SystemClock.uptimeMillis();
        // Touches at (1,1), inside the card. The up event reuses the same down time so both belong
        // to one gesture.
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper past the tap timeout plus the long-press timeout, with 100 ms
        // to spare, so the view's long-press callback fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // Accepts only a new, showing BottomSheetDialog, so a toast-like or stale dialog cannot
        // satisfy the wait.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing()));
        GW_App_Run.GW_Quiet();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the sheet's menu, picks edit and returns the edit sheet. */
    private Dialog openEdit(Dialog sheet, int menu) {
        sheet.findViewById(menu).performClick();
        // The menu opens a separate dialog; GW_Dialog_View reaches the edit icon inside it.
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Edit).performClick();
        // The edit sheet must be a BottomSheetDialog other than the status sheet it was opened
        // from.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().isShowing()));
        GW_App_Run.GW_Quiet();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the sheet's menu, picks delete, checks that the confirmation names the device, confirms and waits for its card to go. */
    private void delete(Dialog sheet, int menu, int device, String name) {
        sheet.findViewById(menu).performClick();
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete).performClick();
        // The confirmation text embeds the device's current name, so a renamed device is checked
        // under its new name.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Dialog_Texts().contains("ایا از حذف " + name + " اتمینان دارید؟")));
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok).performClick();
        // Both the backend removal and the card's disappearance are awaited. The lamp card must
        // still be present, so the page reloaded rather than emptied.
        assertTrue(GW_App_Run.GW_Idle_Until(() -> backend.deviceState(device) == null));
        assertTrue(GW_App_Run.GW_Idle_Until(() -> card(name) == null && card("لامپ پذیرایی") != null));
    }

    /** Clicks a control of the sheet, waits for the stand-in to hold the value and for the app's answer. */
    private void act(Dialog sheet, int control, int device, String key, String expected) {
        // Clicks the control, waits until the backend holds the expected string for key, then lets
        // the app finish reacting.
        sheet.findViewById(control).performClick();
        waitState(device, key, expected);
        GW_App_Run.GW_Quiet();
    }

    /** Drags a seek bar to the value and lets go. */
    private static void drag(Dialog sheet, int id, int progress) {
        // Fails early if the bar is disabled, since a user could not drag it.
        SeekBar bar = sheet.findViewById(id);
        assertTrue(bar.isEnabled());
        // Wrapping setProgress in the start and stop tracking callbacks reproduces a real drag, so
        // listener code tied to the end of tracking runs.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private void waitState(int device, String key, String expected) {
        // The failure message includes the device's whole current state, which shows what value
        // arrived instead.
        assertTrue(key + " of " + device + " should become " + expected + ": " + backend.deviceState(device),
                GW_App_Run.GW_Idle_Until(() -> expected.equals(backend.deviceState(device).get(key).getAsString())));
    }

    private List<String> homeTexts() {
        // Texts are gathered from the container that holds all room groups and cards.
        return GW_App_Run.GW_Texts(host.findViewById(R.id.GW_ID_HomeFragment_LinearLayout_ALLItem));
    }

    /** The data the chart draws (the chart stand-in keeps it in mData and offers no getter). */
    private static LineData chartData(LineChart chart) {
        try {
            // Reads the private field by reflection; a missing field becomes an AssertionError so
            // the test fails with the cause.
            java.lang.reflect.Field field = LineChart.class.getDeclaredField("mData");
            field.setAccessible(true);
            return (LineData) field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int image(Dialog dialog, int id) {
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String description(View card) {
        // The description is the card's third child. A missing card yields null, so wait
        // conditions can poll before the card exists.
        return card == null ? null : ((TextView) ((android.view.ViewGroup) card).getChildAt(2)).getText().toString();
    }

    /** The card of the device with this name on the home page, or null. */
    private View card(String name) {
        // A card is the direct parent of its title TextView, so the first shown exact-text match
        // decides which card is returned.
        View root = host.findViewById(R.id.GW_ID_HomeFragment_LinearLayout_ALLItem);
        TextView title = find(root, name);
        return title == null ? null : (View) title.getParent();
    }

    private static TextView find(View view, String text) {
        // Depth-first in child order; only shown views match, so hidden views with the same text
        // are skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static ImageView[] images(View card) {
        // The card's first child is a row whose first two children are ImageViews.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) card).getChildAt(0);
        return new ImageView[]{(ImageView) row.getChildAt(0), (ImageView) row.getChildAt(1)};
    }

    private static int background(View view) {
        // Identifies the background by the resource id it was created from, via its Robolectric
        // shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
