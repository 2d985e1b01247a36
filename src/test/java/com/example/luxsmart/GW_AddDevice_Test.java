package com.example.luxsmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_1_Activity;
import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_2_Activity;
import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_4_Activity;
import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_5_Activity;
import com.example.luxsmart.GW_AddComponents.GW_AddDevice_Step_WifiScan_Activity;
import com.example.luxsmart.GW_Class.GW_Global_Variable;
import com.example.luxsmart.GW_FragmentManager.GW_FragmentManager_Activity;
import com.example.luxsmart.stubs.GW_Backend_Stub;
import com.example.luxsmart.stubs.GW_WiFiModule_Stub;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

/** Adding a device: from the host screen's "+" through the module's access point to its card on the home page. */
@RunWith(RobolectricTestRunner.class)
public class GW_AddDevice_Test {

    private static final String MODULE_AP = "LUX.SWITCH.2CH";
    private static final String MODULE_IDS = "A4CF99A0,1#A4CF99A0,2";

    private GW_Backend_Stub backend;
    private GW_WiFiModule_Stub module;
    private WifiManager wifi;

    @Before
    public void setUp() {
        backend = GW_App_Run.GW_Start_Backend();
        Map<String, Integer> networks = new LinkedHashMap<>();
        networks.put("Home-Net", -52);
        networks.put("Neighbour", -81);
        module = GW_WiFiModule_Stub.start(MODULE_IDS, networks);
        GW_Global_Variable.GW_Device_WebSocket_IP = module.url();

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_NETWORK_STATE);
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLED);
        shadowOf(wifi).setStartScanSucceeds(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        module.shutdown();
        backend.shutdown();
    }

    @Test
    public void step1NextOpensTheScan() {
        Activity next = GW_Press_Next(GW_Open_Step_1());
        assertTrue(next instanceof GW_AddDevice_Step_WifiScan_Activity);
    }

    @Test
    public void step1WithWifiOffSaysSoAndStays() {
        Activity step1 = GW_Open_Step_1();
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        step1.findViewById(R.id.GW_ID_AddDevice_1_Activity_Button_Next).performClick();
        GW_App_Run.GW_Idle(300);
        assertEquals("لطفا وایفای را روشن کنید", GW_App_Run.GW_Toast());
        assertNull(shadowOf(step1).peekNextStartedActivity());
        assertFalse(step1.isFinishing());
    }

    @Test
    public void scanListsTheModuleAndJoinsIt() {
        Activity scan = GW_Press_Next(GW_Open_Step_1());
        GW_Deliver_Scan(scan);
        assertEquals(List.of("کلید 2 پل"), GW_App_Run.GW_Texts(scan.findViewById(R.id.GW_ID_AddDeviceStep_WifiScan_Activity_ListView_Device)));
        assertTrue(GW_Join_Module(scan) instanceof GW_AddDevice_Step_2_Activity);
    }

    @Test
    public void scanGivesAModuleNamedWithoutDotsTheIconOfItsType() {
        Activity scan = GW_Deliver_Scan(GW_Press_Next(GW_Open_Step_1()), "LUX-THERMOSTAT");
        ListView list = scan.findViewById(R.id.GW_ID_AddDeviceStep_WifiScan_Activity_ListView_Device);
        assertEquals(2, list.getChildCount());
        assertEquals(R.drawable.gw_icon_thermostat_on, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.icon1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.gw_icon_light_on, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.icon1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void step2ListsTheRoomsAndOpensStep4() {
        Activity step2 = GW_Join_Module(GW_Deliver_Scan(GW_Press_Next(GW_Open_Step_1())));
        List<String> rooms = new ArrayList<>();
        for (JsonElement room : backend.rooms()) rooms.add(room.getAsJsonObject().get("name").getAsString());
        ListView list = step2.findViewById(R.id.GW_ID_AddDeviceStep_2_Activity_ListView_Space);
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Texts(list).equals(rooms)));
        assertTrue(GW_Choose_Room(step2, rooms.get(1)) instanceof GW_AddDevice_Step_4_Activity);
    }

    @Test
    public void step4ReadsTheModuleAndSendsTheNetwork() {
        Activity step4 = GW_Open_Step_4("اتاق خواب");
        ListView list = step4.findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_ListView_Device);
        assertEquals(List.of("Home-Net", "Neighbour"), GW_App_Run.GW_Texts(list));
        Activity step5 = GW_Send_Network(step4, "Home-Net", "home-pass-1");
        assertTrue(step5 instanceof GW_AddDevice_Step_5_Activity);
        assertEquals("Home-Net", module.ssid());
        assertEquals("home-pass-1", module.password());
    }

    @Test
    public void step5AddsTheDeviceToTheChosenRoomAndHomeShowsIt() {
        Activity step5 = GW_Send_Network(GW_Open_Step_4("اتاق خواب"), "Home-Net", "home-pass-1");
        assertTrue(GW_App_Run.GW_Texts(step5.getWindow().getDecorView()).contains("کلید 2 پل"));
        ((CheckBox) step5.findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_CheckBox_Done)).performClick();
        step5.findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_Button_Next).performClick();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Texts(step5.getWindow().getDecorView()).contains("اتصال موفق")));
        Integer id = backend.deviceId("A4CF99A0,1");
        assertNotNull(backend.deviceId("A4CF99A0,2"));

        step5.findViewById(R.id.GW_ID_AddDeviceStep_5_Activity_Button_Next).performClick();
        Activity home = GW_App_Run.GW_Next(step5);
        assertTrue(home instanceof GW_FragmentManager_Activity);
        String name = backend.deviceState(id).get("name").getAsString();
        assertTrue(GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Texts(home.getWindow().getDecorView()).contains(name)));
        List<String> texts = GW_App_Run.GW_Texts(home.getWindow().getDecorView());
        // Room names head their cards in order: the card stands under the chosen room, past the other one.
        assertTrue(texts.indexOf("پذیرایی") < texts.indexOf("اتاق خواب") && texts.indexOf("اتاق خواب") < texts.indexOf(name));
    }

    //------------------------------------------------------------------------------------ the way there

    /** Signed in, the host screen's "+" and the add menu's device row: step 1. */
    private Activity GW_Open_Step_1() {
        Activity host = GW_App_Run.GW_Launch_Signed_In(backend);
        GW_App_Run.GW_Quiet();
        host.findViewById(R.id.GW_ID_Manager_Fragment_ImageView_Add).performClick();
        GW_App_Run.GW_Dialog_View(R.id.GW_ID_Dialog_AddDevice_LinearLayout_AddDevice).performClick();
        Activity step1 = GW_App_Run.GW_Next(host);
        assertTrue(step1 instanceof GW_AddDevice_Step_1_Activity);
        return step1;
    }

    private Activity GW_Press_Next(Activity step1) {
        step1.findViewById(R.id.GW_ID_AddDevice_1_Activity_Button_Next).performClick();
        GW_App_Run.GW_Idle_Until(() -> shadowOf(step1).peekNextStartedActivity() != null);
        return GW_App_Run.GW_Next(step1);
    }

    /** The phone's scan finds the module's access point after a plain network. */
    private Activity GW_Deliver_Scan(Activity scan) {
        return GW_Deliver_Scan(scan, "Home-Net");
    }

    /** The phone's scan finds the network named first, then the module's access point. */
    private Activity GW_Deliver_Scan(Activity scan, String first) {
        shadowOf(wifi).setScanResults(List.of(
                ShadowScanResult.newInstance(first, "24:0a:c4:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance(MODULE_AP, "24:0a:c4:00:00:02", "[WPA2-PSK-CCMP][ESS]", -40, 2412)));
        scan.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        GW_App_Run.GW_Idle(300);
        return scan;
    }

    /**
     * Taps the module's row; the phone joins the network requested when it is the module's access point with
     * its password (the Network reaches the module stand-in on 127.0.0.1), and answers unavailable otherwise.
     */
    private Activity GW_Join_Module(Activity scan) {
        ListView list = scan.findViewById(R.id.GW_ID_AddDeviceStep_WifiScan_Activity_ListView_Device);
        list.performItemClick(list.getChildAt(0), 0, 0);
        GW_App_Run.GW_Idle(200);
        ConnectivityManager connectivity = (ConnectivityManager) scan.getSystemService(Context.CONNECTIVITY_SERVICE);
        Map<ConnectivityManager.NetworkCallback, Object> requests =
                ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCallbacks");
        ConnectivityManager.NetworkCallback callback = null;
        WifiNetworkSpecifier specifier = null;
        for (Map.Entry<ConnectivityManager.NetworkCallback, Object> entry : requests.entrySet()) {
            NetworkRequest request = ReflectionHelpers.getField(entry.getValue(), "request");
            if (request.getNetworkSpecifier() instanceof WifiNetworkSpecifier) {
                callback = entry.getKey();
                specifier = (WifiNetworkSpecifier) request.getNetworkSpecifier();
            }
        }
        assertNotNull(callback);
        if (specifier.ssidPatternMatcher.match(MODULE_AP) && "\"12345678\"".equals(specifier.wifiConfiguration.preSharedKey)) {
            Network network = ShadowNetwork.newInstance(100);
            ((ShadowNetwork) Shadow.extract(network)).setSocketFactory(SocketFactory.getDefault());
            shadowOf(connectivity).addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            callback.onAvailable(network);
        } else {
            callback.onUnavailable();
        }
        GW_App_Run.GW_Idle_Until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        return GW_App_Run.GW_Next(scan);
    }

    private Activity GW_Choose_Room(Activity step2, String room) {
        ListView list = step2.findViewById(R.id.GW_ID_AddDeviceStep_2_Activity_ListView_Space);
        int position = GW_App_Run.GW_Texts(list).indexOf(room);
        list.performItemClick(list.getChildAt(position), position, position);
        return GW_App_Run.GW_Next(step2);
    }

    /** Steps 1 to 2 with the given room chosen: step 4, once it lists the module's networks. */
    private Activity GW_Open_Step_4(String room) {
        Activity step2 = GW_Join_Module(GW_Deliver_Scan(GW_Press_Next(GW_Open_Step_1())));
        ListView rooms = step2.findViewById(R.id.GW_ID_AddDeviceStep_2_Activity_ListView_Space);
        GW_App_Run.GW_Idle_Until(() -> GW_App_Run.GW_Texts(rooms).contains(room));
        Activity step4 = GW_Choose_Room(step2, room);
        ListView list = step4.findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_ListView_Device);
        GW_App_Run.GW_Idle_Until(() -> list.getChildCount() > 0);
        return step4;
    }

    /** Opens the network's row, types its password and confirms: step 5. */
    private Activity GW_Send_Network(Activity step4, String ssid, String password) {
        ListView list = step4.findViewById(R.id.GW_ID_AddDeviceStep_4_Activity_ListView_Device);
        int position = GW_App_Run.GW_Texts(list).indexOf(ssid);
        list.getChildAt(position).performClick();
        GW_App_Run.GW_Idle(200);
        ((EditText) list.getChildAt(position).findViewById(R.id.password_input)).setText(password);
        list.getChildAt(position).findViewById(R.id.btn_confirm).performClick();
        GW_App_Run.GW_Idle_Until(() -> shadowOf(step4).peekNextStartedActivity() != null);
        return GW_App_Run.GW_Next(step4);
    }
}
