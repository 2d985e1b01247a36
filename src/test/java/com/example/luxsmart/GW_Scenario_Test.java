package com.example.luxsmart;

import static com.example.luxsmart.GW_App_Run.GW_Idle;
import static com.example.luxsmart.GW_App_Run.GW_Idle_Until;
import static com.example.luxsmart.GW_App_Run.GW_Texts;
import static com.example.luxsmart.GW_App_Run.GW_Toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.luxsmart.GW_Adapters.EditDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Adapters.ReviewDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Adapters.ReviewEditDeviceStateAdapter;
import com.example.luxsmart.GW_Adapters.SetDeviceStateInScenarioAdapter;
import com.example.luxsmart.GW_Models.EditScenDevice;
import com.example.luxsmart.GW_Models.ScenDeviceData;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Scenario tab and the add and edit scenario screens, signed in, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GW_Scenario_Test extends GW_Signed_In {

    @Test
    public void scenarioTabListsImmediateAndTimedScenariosWithTheirDevices() {
        // The immediate tab is the one showing first, so the manual scenario is found without
        // switching tabs.
        ListView list = openScenarios();
        View manual = row(list, R.id.txt_scenario_name, "ورود به خانه");
        assertTrue(manual.findViewById(R.id.btn_execute).isShown());
        // Tapping the details area expands the row so its device names and states become part of
        // the row's texts.
        manual.findViewById(R.id.linear_details).performClick();
        assertTrue(GW_Texts(manual).containsAll(List.of("لامپ پذیرایی", "روشن", "پرده اتاق خواب", "باز")));

        // The same ListView object is searched after the tab switch, so the timed tab is expected
        // to refill that list in place rather than replace it.
        host.findViewById(R.id.GW_ID_Tab_Timed).performClick();
        View timed = row(list, R.id.txt_scenario_name, "خواب");
        timed.findViewById(R.id.linear_details).performClick();
        // The times carry seconds, and all seven weekday labels appear because this seeded timed
        // scenario runs every day.
        assertTrue(GW_Texts(timed).containsAll(List.of("23:00:00", "07:00:00",
                "شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه",
                "لامپ پذیرایی", "خاموش", "پرده اتاق خواب", "بسته")));
    }

    @Test
    public void runningAManualScenarioSetsItsDevicesAndSaysDone() {
        ListView list = openScenarios();
        row(list, R.id.txt_scenario_name, "ورود به خانه").findViewById(R.id.btn_execute).performClick();
        // The toast is awaited before the backend is read, because the device states are only
        // checked after the run has finished.
        assertTrue(GW_Idle_Until(() -> "انجام شد.".equals(GW_Toast())));
        // Device 13 holds a setpoint number and device 17 holds a state string, so each is read
        // with the matching Gson getter.
        assertEquals(24, backend.deviceState(13).get("thermostatTemperatureSetpoint").getAsInt());
        assertEquals("open", backend.deviceState(17).get("open").getAsString());

        // The home tab is checked as well, to show that its device texts reflect the new states
        // the scenario set.
        host.findViewById(R.id.home).performClick();
        assertTrue(GW_Idle_Until(() -> GW_Texts(host.getWindow().getDecorView())
                .containsAll(List.of("تنظیم دما تا 24", "باز است"))));
    }

    @Test
    public void deletingAScenarioAfterConfirmationRemovesItFromTheList() {
        ListView list = openScenarios();
        host.findViewById(R.id.GW_ID_Tab_Timed).performClick();
        // The row's menu icon opens the dialog offering delete and edit.
        row(list, R.id.txt_scenario_name, "خواب").findViewById(R.id.img_menu).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Delete);
        // Deletion asks for confirmation first, and the dialog quotes the scenario's name.
        assertTrue(GW_Idle_Until(() -> GW_App_Run.GW_Dialog_Texts().contains("ایا از حذف خواب اطمینان دارید؟")));
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_GeneralInfo_FrameLayoutButton_Ok);

        // The backend is waited on before the list, since the list only changes after the server
        // call completes.
        assertTrue(GW_Idle_Until(() -> backend.scenario("خواب") == null));
        assertTrue(GW_Idle_Until(() -> !GW_Texts(list).contains("خواب")));
        // The row left shows its own days (Sunday, Tuesday, Thursday) only.
        View left = row(list, R.id.txt_scenario_name, "خاموشی کولر");
        int[] days = {R.id.txt_sat, R.id.txt_sun, R.id.txt_mon, R.id.txt_tue, R.id.txt_wed, R.id.txt_thu, R.id.txt_fri};
        StringBuilder shown = new StringBuilder();
        // Each visible day label appends its index to the string, with Saturday as 0 and Friday as
        // 6, so the visible days read as a string of digits.
        for (int i = 0; i < days.length; i++) if (left.findViewById(days[i]).getVisibility() == View.VISIBLE) shown.append(i);
        assertEquals("135", shown.toString());
    }

    @Test
    public void addingATimedScenarioOnADateListsIt() {
        Activity add = openAddScenario();
        ((TextView) add.findViewById(R.id.edit_text_scen_name)).setText("شب");
        // The night icon chosen here is what later saves as the night.svg path.
        add.findViewById(R.id.img_scen_night).performClick();
        add.findViewById(R.id.radio_btn_timing_scen).performClick();
        // A timed scenario passes through step 2, the timing step, which immediate scenarios skip.
        add.findViewById(R.id.btn_next_step_1).performClick();

        pickTime(add, R.id.linear_start_time, 22, 15);
        pickTime(add, R.id.linear_end_time, 6, 30);
        // The picker takes a Solar Hijri year, month and day. Its label shows the month and day
        // without zero padding, while the list row later pads them.
        pickDate(add, 1404, 5, 15);
        assertEquals("1404/5/15", ((TextView) add.findViewById(R.id.txt_run_date)).getText().toString());
        add.findViewById(R.id.btn_next_step_2).performClick();

        // The device list may be longer than the screen, so row scrolls until the chandelier row
        // shows.
        View chandelier = row(add.findViewById(R.id.list_view_devices_container), R.id.txt_device_name, "لوستر");
        chandelier.findViewById(R.id.linear_details).performClick();
        // Choosing off on the chandelier both selects that device and sets its state, which saves
        // as "12=false".
        chandelier.findViewById(R.id.chip_off).performClick();
        add.findViewById(R.id.btn_next_step_3).performClick();
        assertTrue(add.findViewById(R.id.add_scen_step_4).isShown());
        row(add.findViewById(R.id.list_view_devices_container_step4), R.id.txt_device_name, "لوستر");
        // Step 4 is the review, and its next button saves the scenario and finishes the activity.
        add.findViewById(R.id.btn_next_step_4).performClick();

        assertTrue(GW_Idle_Until(add::isFinishing));
        assertEquals("سناریو با موفقیت ثبت شد.", GW_Toast());
        JsonObject saved = backend.scenario("شب");
        // Times are stored as minutes since midnight: 22:15 gives 22*60+15 = 1335 and 06:30 gives
        // 390.
        assertEquals(22 * 60 + 15, saved.get("StartTime").getAsInt());
        assertEquals(6 * 60 + 30, saved.get("EndTime").getAsInt());
        // The Solar Hijri date picked above is sent as a Gregorian ISO timestamp at midnight.
        assertEquals("2025-08-06T00:00:00", saved.get("RunDate").getAsString());
        assertEquals("/icon/scen/night.svg", saved.get("Icon").getAsString());
        assertEquals(List.of("12=false"), devices(saved));

        ListView list = openScenarios();
        host.findViewById(R.id.GW_ID_Tab_Timed).performClick();
        View listed = row(list, R.id.txt_scenario_name, "شب");
        assertTrue(GW_Texts(listed).containsAll(List.of("22:15:00", "06:30:00", "1404/05/15")));

        // Saving an edit that leaves the date alone keeps the run date.
        Activity edit = openEdit(list, "شب");
        edit.findViewById(R.id.btn_next_step_1).performClick();
        edit.findViewById(R.id.btn_next_step_2).performClick();
        edit.findViewById(R.id.btn_next_step_3).performClick();
        edit.findViewById(R.id.btn_next_step_4).performClick();
        assertTrue(GW_Idle_Until(edit::isFinishing));
        // Walking through every step without touching the date must not clear or shift the stored
        // RunDate.
        assertEquals("2025-08-06T00:00:00", backend.scenario("شب").get("RunDate").getAsString());
    }

    @Test
    public void addingAScenarioNeedsANameATypeAndADevice() {
        Activity add = openAddScenario();
        // Validation runs in order: the name is checked first, then the type.
        add.findViewById(R.id.btn_next_step_1).performClick();
        assertEquals("لطفا نام سناریو را وارد کنید!", GW_Toast());

        ((TextView) add.findViewById(R.id.edit_text_scen_name)).setText("بی‌دستگاه");
        add.findViewById(R.id.btn_next_step_1).performClick();
        assertEquals("لطفا نوع سناریو را انتخاب کنید!", GW_Toast());

        add.findViewById(R.id.radio_btn_immediate_scen).performClick();
        add.findViewById(R.id.btn_next_step_1).performClick();
        // Choosing immediate jumps from step 1 straight to the device step, step 3.
        assertTrue(add.findViewById(R.id.add_scen_step_3).isShown());
        add.findViewById(R.id.btn_next_step_3).performClick();
        // Without a picked device the screen refuses to reach the review and stays on step 3.
        assertEquals("یک دستگاه انتخاب کنید!", GW_Toast());
        assertTrue(add.findViewById(R.id.add_scen_step_3).isShown());
    }

    @Test
    public void devicesPickedUnderDifferentTypeFiltersAreAllSaved() {
        Activity add = openAddScenario();
        ((TextView) add.findViewById(R.id.edit_text_scen_name)).setText("فیلتر");
        add.findViewById(R.id.radio_btn_immediate_scen).performClick();
        add.findViewById(R.id.btn_next_step_1).performClick();

        ListView devices = add.findViewById(R.id.list_view_devices_container);
        row(devices, R.id.txt_device_name, "لامپ پذیرایی").findViewById(R.id.linear_details).performClick();
        // Filtering by the thermostat chip hides the lamp row, but the lamp must stay picked.
        chip(add.findViewById(R.id.device_type_ChipGroup), "ترموستات").performClick();
        row(devices, R.id.txt_device_name, "فن کویل").findViewById(R.id.linear_details).performClick();
        add.findViewById(R.id.btn_next_step_3).performClick();
        add.findViewById(R.id.btn_next_step_4).performClick();

        assertTrue(GW_Idle_Until(() -> backend.scenario("فیلتر") != null));
        // Both devices are saved, each with the state its row gave it: the lamp as on and device
        // 14 as setpoint 24.
        assertEquals(List.of("11=true", "14=24"), devices(backend.scenario("فیلتر")));
    }

    @Test
    public void revertTickedOnARowReachedByScrollingIsSavedForThatDeviceOnly() {
        Activity add = openAddScenario();
        ((TextView) add.findViewById(R.id.edit_text_scen_name)).setText("برگشت");
        add.findViewById(R.id.radio_btn_immediate_scen).performClick();
        add.findViewById(R.id.btn_next_step_1).performClick();

        ListView devices = add.findViewById(R.id.list_view_devices_container);
        row(devices, R.id.txt_device_name, "لامپ پذیرایی").findViewById(R.id.linear_details).performClick();
        // The cooler row is reached by scrolling, so its view may be a recycled one. The revert
        // tick must bind to the cooler only, not to whichever device last used that view.
        View cooler = row(devices, R.id.txt_device_name, "کولر آبی");
        cooler.findViewById(R.id.linear_details).performClick();
        cooler.findViewById(R.id.checkbox_revert).performClick();
        add.findViewById(R.id.btn_next_step_3).performClick();
        add.findViewById(R.id.btn_next_step_4).performClick();

        assertTrue(GW_Idle_Until(() -> backend.scenario("برگشت") != null));
        List<String> reverts = new ArrayList<>();
        for (JsonElement device : backend.scenario("برگشت").getAsJsonArray("Devices")) {
            // Each entry is flattened to "id=RevertToPrevState" so the whole list is compared at
            // once.
            reverts.add(device.getAsJsonObject().get("Id").getAsInt() + "=" + device.getAsJsonObject().get("RevertToPrevState").getAsBoolean());
        }
        assertEquals(List.of("11=false", "16=true"), reverts);
    }

    @Test
    public void editingATimedScenarioOpensItsValuesAndSavesTheChanges() {
        ListView list = openScenarios();
        host.findViewById(R.id.GW_ID_Tab_Timed).performClick();
        Activity edit = openEdit(list, "خواب");
        assertEquals("خواب", ((TextView) edit.findViewById(R.id.edit_text_scen_name)).getText().toString());
        // The opened scenario's values are loaded into step 1 and step 2: the name, the timed
        // type, its times and the weekday mode with all seven chips checked.
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_btn_timing_scen)).isChecked());
        assertEquals("23:00:00", ((TextView) edit.findViewById(R.id.txt_selected_start_time)).getText().toString());
        assertEquals("07:00:00", ((TextView) edit.findViewById(R.id.txt_selected_end_time)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_btn_days)).isChecked());
        ViewGroup days = edit.findViewById(R.id.dayChipGroup);
        for (int i = 0; i < days.getChildCount(); i++) assertTrue(((Chip) days.getChildAt(i)).isChecked());

        ((TextView) edit.findViewById(R.id.edit_text_scen_name)).setText("خواب شب");
        edit.findViewById(R.id.btn_next_step_1).performClick();
        pickTime(edit, R.id.linear_start_time, 22, 30);
        // Unchecking Friday leaves Saturday through Thursday, which save as indices 0 to 5.
        chip(days, "جمعه").performClick();
        edit.findViewById(R.id.btn_next_step_2).performClick();

        ListView devices = edit.findViewById(R.id.list_view_devices_container);
        MaterialCardView lamp = row(devices, R.id.txt_device_name, "لامپ پذیرایی").findViewById(R.id.card_view_device_box);
        // A picked device shows a stroke on its card, so the lamp that is already in the scenario
        // opens as selected.
        assertTrue(lamp.getStrokeWidth() > 0);
        // A row reached by scrolling shows and sets its own device: the air cooler, on, is turned off.
        View cooler = row(devices, R.id.txt_device_name, "کولر آبی");
        assertTrue(((Chip) cooler.findViewById(R.id.chip_on)).isChecked());
        cooler.findViewById(R.id.linear_details).performClick();
        cooler.findViewById(R.id.chip_off).performClick();
        chip(edit.findViewById(R.id.device_type_ChipGroup), "ترموستات").performClick();
        // The thermostat, picked under its filter, joins the saved devices with setpoint 22.
        row(devices, R.id.txt_device_name, "ترموستات").findViewById(R.id.linear_details).performClick();
        edit.findViewById(R.id.btn_next_step_3).performClick();
        edit.findViewById(R.id.btn_next_step_4).performClick();

        assertTrue(GW_Idle_Until(edit::isFinishing));
        JsonObject saved = backend.scenario("خواب شب");
        assertEquals(22 * 60 + 30, saved.get("StartTime").getAsInt());
        assertEquals("0,1,2,3,4,5", saved.get("RunDayOfWeek").getAsString());
        // The list is the old devices plus the changes: the lamp off, the cooler switched from on
        // to off, the thermostat added and the curtain still closed.
        assertEquals(List.of("11=false", "13=22", "16=false", "17=close"), devices(saved));
        // The icon was not touched, so the scenario keeps its sleep icon after the edit.
        assertEquals("/icon/scen/sleep.svg", saved.get("Icon").getAsString());

        list = openScenarios();
        host.findViewById(R.id.GW_ID_Tab_Timed).performClick();
        View listed = row(list, R.id.txt_scenario_name, "خواب شب");
        assertTrue(GW_Texts(listed).contains("22:30:00"));
        // Friday disappears from the listed row because its day chip was unchecked.
        assertFalse(GW_Texts(listed).contains("جمعه"));
    }

    @Test
    public void backFromTheReviewOfAnImmediateScenarioReturnsToItsDevices() {
        Activity edit = openEdit(openScenarios(), "ورود به خانه");
        edit.findViewById(R.id.btn_next_step_1).performClick();
        // Waits for the device list to load before moving on, since step 3 needs devices to
        // continue.
        row(edit.findViewById(R.id.list_view_devices_container), R.id.txt_device_name, "لامپ پذیرایی");
        edit.findViewById(R.id.btn_next_step_3).performClick();
        assertTrue(edit.findViewById(R.id.add_scen_step_4).isShown());

        // An immediate scenario never visited step 2, so going back from the review must land on
        // step 3.
        edit.findViewById(R.id.btn_prev_step_4).performClick();
        assertTrue(edit.findViewById(R.id.add_scen_step_3).isShown());
        assertFalse(edit.findViewById(R.id.add_scen_step_2).isShown());
    }

    @Test
    public void scenarioRowsServeAnyTypeAndKeepEachThermostatsOwnTemperature() {
        // A bare ListView is passed as the parent, so each adapter's getView can be called
        // directly without any screen.
        ListView list = new ListView(host);
        EditScenDevice valve = device(new EditScenDevice(), 8, "true");
        // Three adapters each build a row for device type 8 that contains the on/off chip group.
        assertNotNull(new EditDeviceStateInScenarioAdapter(host, List.of(valve)).getView(0, null, list).findViewById(R.id.chip_group_on_off));
        assertNotNull(new ReviewDeviceStateInScenarioAdapter(host, List.of(valve)).getView(0, null, list).findViewById(R.id.chip_group_on_off));
        assertNotNull(new ReviewEditDeviceStateAdapter(host, List.of(valve)).getView(0, null, list).findViewById(R.id.chip_group_on_off));

        EditScenDevice warm = device(new EditScenDevice(), 4, "22"), off = device(new EditScenDevice(), 4, "false"), unknown = device(new EditScenDevice(), 4, null);
        EditDeviceStateInScenarioAdapter edit = new EditDeviceStateInScenarioAdapter(host, List.of(warm, off, unknown));
        View thermostat = edit.getView(0, null, list);
        // The row view built for position 0 is recycled for position 1, so later clicks on it must
        // change the device at position 1, not the one at position 0.
        edit.getView(1, thermostat, list);
        ((ChipGroup) thermostat.findViewById(R.id.chip_group_on_off)).check(R.id.chip_on);
        // Turning on a thermostat whose state was "false" gives it the number 25.
        assertEquals("25", off.getState());
        edit.getView(2, thermostat, list);
        thermostat.findViewById(R.id.btn_plus).performClick();
        // A thermostat with a null state, reached through the same recycled view, reads 26 after
        // one plus. The asserts thus expect it to count up from the same 25 that turning it on
        // gives.
        assertEquals("26", unknown.getState());

        ScenDeviceData onWithoutNumber = device(new ScenDeviceData(), 4, "true");
        new SetDeviceStateInScenarioAdapter(host, List.of(onWithoutNumber)).getView(0, null, list).findViewById(R.id.btn_plus).performClick();
        // The set-state adapter treats the state "true" as having no number too, so one plus gives
        // 26.
        assertEquals("26", onWithoutNumber.getState());
    }

    /**
     * Generic in T, so one helper fills both a ScenDeviceData and an EditScenDevice and returns
     * the caller's own type. The name is built from the type number.
     */
    private static <T extends ScenDeviceData> T device(T device, int type, String state) {
        device.Type = type;
        device.State = state;
        device.Name = "دستگاه " + type;
        return device;
    }

    //------------------------------------------------------------------------------------ helpers

    /** Taps the Scenario tab and waits for its new list to fill. */
    private ListView openScenarios() {
        // The list shown before the tap is kept so that the wait only succeeds once a different
        // ListView instance exists. Otherwise a list left from an earlier visit would pass at
        // once.
        View before = host.findViewById(R.id.GW_ID_SenarioFragment_ListView_ALLSenario);
        host.findViewById(R.id.scenario).performClick();
        assertTrue(GW_Idle_Until(() -> {
            ListView list = host.findViewById(R.id.GW_ID_SenarioFragment_ListView_ALLSenario);
            return list != null && list != before && list.getAdapter() != null && list.getChildCount() > 0;
        }));
        // The list is looked up again rather than captured inside the wait, because the lambda
        // cannot hand its local back.
        return host.findViewById(R.id.GW_ID_SenarioFragment_ListView_ALLSenario);
    }

    /** "+" -> add scenario, then waits for the devices to load. */
    private Activity openAddScenario() {
        host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add).performClick();
        // The "+" icon opens a dialog, and its add-scenario entry starts the add activity.
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddScenario);
        Activity add = GW_App_Run.GW_Next(host);
        // The activity is treated as ready once the device-type chip group has children, since
        // that group fills from the loaded devices.
        assertTrue(GW_Idle_Until(() -> ((ViewGroup) add.findViewById(R.id.device_type_ChipGroup)).getChildCount() > 0));
        return add;
    }

    /** A row's menu -> edit, then waits for the scenario to load. */
    private Activity openEdit(ListView list, String name) {
        row(list, R.id.txt_scenario_name, name).findViewById(R.id.img_menu).performClick();
        GW_App_Run.GW_Click_In_Dialog(R.id.GW_ID_Dialog_DeleteOrEdit_Icon_Edit);
        Activity edit = GW_App_Run.GW_Next(host);
        assertTrue(GW_Idle_Until(() -> ((ViewGroup) edit.findViewById(R.id.device_type_ChipGroup)).getChildCount() > 0));
        return edit;
    }

    /** The shown row of list whose text view textId reads text, scrolling the list on until it shows. */
    private View row(ListView list, int textId, String text) {
        // A one-element array lets the polling lambda report the matching row back to this method.
        View[] found = new View[1];
        GW_Idle_Until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(textId);
                // Every visible child is checked, so if two visible rows match, the later one
                // wins.
                if (name != null && text.contentEquals(name.getText())) found[0] = list.getChildAt(i);
            }
            // When nothing matches, the list jumps to the position after the last visible row. The
            // modulo wraps to the top, so with 10 items and 9 last visible it selects 0.
            if (found[0] == null && list.getCount() > 0) list.setSelection((list.getLastVisiblePosition() + 1) % list.getCount());
            return found[0] != null;
        });
        // The searched text is the assertion message, so a failure names the missing row.
        assertNotNull(text, found[0]);
        return found[0];
    }

    private static Chip chip(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (text.contentEquals(chip.getText())) return chip;
        }
        // Failing with the chip's text points straight to the label that was not found.
        throw new AssertionError("no chip " + text);
    }

    /** Opens the time sheet from its row, turns the wheel (away first, so it moves whatever the clock says) and closes the sheet. */
    private static void pickTime(Activity activity, int rowId, int hour, int minute) {
        activity.findViewById(rowId).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TimePicker picker = sheet.findViewById(R.id.timePicker);
        // Setting a different hour first, for example 23 then 22, ensures the final set really
        // changes the value even when the clock already shows the target hour.
        picker.setHour((hour + 1) % 24);
        picker.setHour(hour);
        picker.setMinute(minute);
        // The sheet is cancelled rather than confirmed, and the chosen time is expected to have
        // reached the screen by then.
        sheet.cancel();
        GW_Idle(100);
    }

    /** Picks the date radio and a Solar Hijri date in the picker. */
    private static void pickDate(Activity activity, int year, int month, int day) {
        activity.findViewById(R.id.radio_btn_date).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are gathered depth-first in layout order, and the first three are taken as
        // year, month and day.
        collectWheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // The positive button commits the date and fills the run-date label that the add test
        // checks.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GW_Idle(100);
    }

    private static void collectWheels(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** A listed scenario's devices as "id=state". */
    private static List<String> devices(JsonObject scenario) {
        List<String> result = new ArrayList<>();
        for (JsonElement device : scenario.getAsJsonArray("Devices")) {
            // State is read as a string, so booleans, setpoints and curtain states all appear as
            // text, such as "11=true", "14=24" or "17=close".
            result.add(device.getAsJsonObject().get("Id").getAsInt() + "=" + device.getAsJsonObject().get("State").getAsString());
        }
        return result;
    }
}
