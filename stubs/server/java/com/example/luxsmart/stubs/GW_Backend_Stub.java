// A plain stand-in for the smart-home cloud the app talks to, for runs and tests on 127.0.0.1. It is not
// the real server: it keeps in memory what it is sent (users, SMS codes, tokens, rooms, devices with their
// state, scenarios), starting from gw_backend_seed.json, and answers the calls the app makes from that.
package com.example.luxsmart.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.net.ServerSocketFactory;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

public class GW_Backend_Stub {

    private static final String RS = "\u001e"; // SignalR record separator
    private static final String COMMANDS = "action.devices.commands.";

    static class User { String mobile; String email; int country; }
    static class Room { int id; String name; String desc; String image; }
    static class Device { int id; int roomId; String uniqueId; JsonObject state; Map<Integer, int[]> log; }
    static class ScenDevice { int id; String state; boolean revertToPrevState; }
    static class Scen {
        int id; String name; String desc; String icon;
        int starter; // 1 timed, 2 manual
        String startTime; String endTime; boolean weekly; String days; String runDate;
        List<ScenDevice> devices = new ArrayList<>();
    }
    static class Seed { List<User> users; List<Room> rooms; List<Device> devices; List<Scen> scenarios; }

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> mobile
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Scen> scens = new LinkedHashMap<>();
    private final Set<WebSocket> hubSockets = ConcurrentHashMap.newKeySet();
    private final Set<Socket> accepted = ConcurrentHashMap.newKeySet();
    private int nextId = 100;

    private GW_Backend_Stub() {
    }

    /** Loads the seed, starts the server on a free port of 127.0.0.1 and returns it. */
    public static GW_Backend_Stub start() {
        GW_Backend_Stub stub = new GW_Backend_Stub();
        try (Reader reader = new InputStreamReader(
                GW_Backend_Stub.class.getResourceAsStream("/gw_backend_seed.json"), StandardCharsets.UTF_8)) {
            Seed seed = stub.gson.fromJson(reader, Seed.class);
            for (User u : seed.users) stub.users.put(u.mobile, u);
            for (Room r : seed.rooms) stub.rooms.put(r.id, r);
            for (Device d : seed.devices) stub.devices.put(d.id, d);
            for (Scen s : seed.scenarios) stub.scens.put(s.id, s);
            stub.server.setServerSocketFactory(trackingFactory(stub.accepted));
            stub.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    try {
                        return stub.handle(request);
                    } catch (RuntimeException e) { // a body the stand-in cannot read
                        return stub.reply(400, fail("درخواست نامعتبر است"));
                    }
                }
            });
            stub.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return stub;
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The last SMS code made for this mobile by /api/Auth/Login, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** A token for a registered mobile, as if its SMS code had been confirmed; null for an unknown one. */
    public synchronized String tokenFor(String mobile) {
        return users.containsKey(mobile) ? newToken(mobile) : null;
    }

    /** Another client (a wall switch, a second phone) changes a device: applies the command and tells every hub client. */
    public synchronized boolean simulateOtherClient(int deviceId, String command, String paramsJson) {
        Device device = devices.get(deviceId);
        if (device == null || applyCommand(device, command, JsonParser.parseString(paramsJson).getAsJsonObject()) != null) {
            return false;
        }
        broadcastUpdate();
        return true;
    }

    /** A device loses its connection to the cloud: it is stored offline and every hub client is told. */
    public synchronized void simulateOffline(int deviceId) {
        devices.get(deviceId).state.addProperty("online", false);
        broadcastUpdate();
    }

    /** How many hub clients have finished their handshake and hear live updates. */
    public int hubClients() {
        return hubSockets.size();
    }

    /** A copy of a device's stored state (the AllDevices fields), or null. */
    public synchronized JsonObject deviceState(int deviceId) {
        Device device = devices.get(deviceId);
        return device == null ? null : device.state.deepCopy();
    }

    /** The id of the device stored under that unique id ("ID" or "ID,ch", as /api/Device/Add took it), or null. */
    public synchronized Integer deviceId(String uniqueId) {
        for (Device device : devices.values()) {
            if (uniqueId.equals(device.uniqueId)) return device.id;
        }
        return null;
    }

    /** The named scenario as /api/Scen/Scens lists it (times in minutes), or null. */
    public synchronized JsonObject scenario(String name) {
        for (JsonElement item : scenList().getAsJsonArray("data")) {
            if (name.equals(item.getAsJsonObject().get("Name").getAsString())) return item.getAsJsonObject();
        }
        return null;
    }

    /** The stored rooms, as GET /api/Room/Rooms lists them. */
    public synchronized JsonArray rooms() {
        return roomList().getAsJsonArray("data");
    }

    public void shutdown() {
        stop(server, accepted);
    }

    /** Ends the WebSockets still open on the server's accepted sockets, then the server. */
    static void stop(MockWebServer server, Set<Socket> accepted) {
        for (Socket socket : accepted) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    //------------------------------------------------------------------------------------ routing

    private synchronized MockResponse handle(RecordedRequest request) {
        String method = request.getMethod();
        String path = request.getRequestUrl().encodedPath();
        String mobile = bearerMobile(request);

        if (path.equals("/deviceHub/negotiate")) {
            if (mobile == null) return reply(401, fail("توکن نامعتبر است"));
            // The same random id is used as both connectionId and connectionToken, whereas an
            // ASP.NET Core SignalR server with negotiateVersion 1 hands out a separate connection
            // token.
            String connection = UUID.randomUUID().toString();
            JsonObject transport = new JsonObject();
            transport.addProperty("transport", "WebSockets");
            transport.add("transferFormats", gson.toJsonTree(List.of("Text", "Binary")));
            JsonObject negotiate = new JsonObject();
            negotiate.addProperty("negotiateVersion", 1);
            negotiate.addProperty("connectionId", connection);
            negotiate.addProperty("connectionToken", connection);
            JsonArray transports = new JsonArray();
            transports.add(transport);
            negotiate.add("availableTransports", transports);
            return reply(200, negotiate);
        }
        if (path.equals("/deviceHub") && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
            if (mobile == null) return reply(401, fail("توکن نامعتبر است"));
            return new MockResponse().withWebSocketUpgrade(hubListener);
        }

        JsonObject body;
        try {
            String text = request.getBody().readUtf8();
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(400, fail("درخواست نامعتبر است"));
        }

        switch (method + " " + path) {
            case "POST /api/Auth/Login": return reply(200, login(body));
            case "POST /api/Auth/Token": return reply(200, token(body));
            case "POST /api/Auth/Register": return reply(200, register(body));
        }
        boolean known = path.startsWith("/api/Setting/") || path.startsWith("/api/Room/")
                || path.startsWith("/api/Device/") || path.startsWith("/api/Scen/");
        if (known && mobile == null) return reply(401, fail("توکن نامعتبر است"));

        switch (method + " " + path) {
            case "GET /api/Setting/Info": return reply(200, settingInfo());
            case "GET /api/Room/Rooms": return reply(200, roomList());
            case "POST /api/Room/Add": return reply(200, roomAdd(body));
            case "PUT /api/Room/Update": return reply(200, roomUpdate(body));
            case "DELETE /api/Room/Delete": return reply(200, roomDelete(body));
            case "GET /api/Device/AllDevices": return reply(200, allDevices());
            case "POST /api/Device/DeviceInfo": return reply(200, deviceInfo(body));
            case "POST /api/Device/Execute": return reply(200, execute(body));
            case "POST /api/Device/SetFavorite": return reply(200, setFavorite(body));
            case "DELETE /api/Device/Delete": return reply(200, deviceDelete(body));
            case "PUT /api/Device/Edit": return reply(200, deviceEdit(body));
            case "POST /api/Device/DeviceLog": return reply(200, deviceLog(body));
            case "POST /api/Device/Add": return reply(200, deviceAdd(body));
            case "GET /api/Device/DevicesForScenario": return reply(200, devicesForScenario());
            case "GET /api/Scen/Scens": return reply(200, scenList());
            case "POST /api/Scen/Run": return reply(200, scenRun(body));
            case "DELETE /api/Scen/Delete": return reply(200, scenDelete(body));
            case "POST /api/Scen/Add": return reply(200, scenAdd(body));
            case "POST /api/Scen/EditInfo": return reply(200, scenEditInfo(body));
            case "PUT /api/Scen/Edit": return reply(200, scenEdit(body));
        }
        return reply(known ? 405 : 404, fail("مسیر یا متد نامعتبر است"));
    }

    //--------------------------------------------------------------------------------------- auth

    private JsonObject login(JsonObject body) {
        String mobile = str(body, "mobile");
        if (mobile == null || !users.containsKey(mobile)) return fail("کاربری با این شماره ثبت نشده است");
        String code = String.valueOf(10000 + random.nextInt(90000));
        smsCodes.put(mobile, code);
        System.out.println("GW_Backend_Stub: SMS code for " + mobile + " is " + code);
        return ok();
    }

    private JsonObject token(JsonObject body) {
        String mobile = str(body, "mobile");
        String otp = str(body, "otp");
        if (mobile == null || otp == null || !otp.equals(smsCodes.get(mobile))) {
            JsonObject answer = fail("کد وارد شده اشتباه است");
            answer.add("data", JsonNull.INSTANCE);
            return answer;
        }
        smsCodes.remove(mobile);
        JsonObject answer = ok();
        answer.addProperty("data", newToken(mobile));
        return answer;
    }

    private JsonObject register(JsonObject body) {
        String mobile = str(body, "mobile");
        if (mobile == null || mobile.isBlank()) return fail("شماره موبایل را وارد کنید");
        if (users.containsKey(mobile)) return fail("این شماره قبلا ثبت شده است");
        User user = new User();
        user.mobile = mobile;
        user.email = str(body, "email");
        user.country = num(body, "country", 0);
        users.put(mobile, user);
        return ok();
    }

    private JsonObject settingInfo() {
        JsonObject home = new JsonObject();
        home.add("members", gson.toJsonTree(users.values()));
        JsonObject answer = ok();
        answer.add("data", home);
        return answer;
    }

    private String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    private String bearerMobile(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim()
                : request.getRequestUrl().queryParameter("access_token");
        return token == null ? null : tokens.get(token);
    }

    //-------------------------------------------------------------------------------------- rooms

    private JsonObject roomList() {
        JsonArray list = new JsonArray();
        for (Room room : rooms.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", room.id);
            item.addProperty("devicesCount", devices.values().stream().filter(d -> d.roomId == room.id).count());
            item.addProperty("name", room.name);
            item.addProperty("desc", room.desc);
            item.addProperty("image", room.image);
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    private JsonObject roomAdd(JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.isBlank()) return fail("نام فضا را وارد کنید");
        Room room = new Room();
        room.id = nextId++;
        room.name = name.trim();
        room.desc = str(body, "desc") == null ? "" : str(body, "desc");
        room.image = str(body, "image");
        rooms.put(room.id, room);
        return ok();
    }

    private JsonObject roomUpdate(JsonObject body) {
        Room room = rooms.get(num(body, "id", -1));
        if (room == null) return fail("فضا یافت نشد");
        String name = str(body, "name");
        if (name == null || name.isBlank()) return fail("نام فضا را وارد کنید");
        room.name = name.trim();
        if (str(body, "desc") != null) room.desc = str(body, "desc");
        if (str(body, "image") != null) room.image = str(body, "image");
        return ok();
    }

    private JsonObject roomDelete(JsonObject body) {
        Room room = rooms.remove(num(body, "id", -1));
        if (room == null) return fail("فضا یافت نشد");
        List<Integer> inRoom = devices.values().stream().filter(d -> d.roomId == room.id).map(d -> d.id).collect(Collectors.toList());
        inRoom.forEach(this::removeDevice);
        return ok();
    }

    //------------------------------------------------------------------------------------ devices

    private JsonObject allDevices() {
        JsonArray list = new JsonArray();
        for (Room room : rooms.values()) {
            JsonObject inRoom = new JsonObject();
            for (Device device : devices.values()) {
                if (device.roomId == room.id) inRoom.add(String.valueOf(device.id), device.state.deepCopy());
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", room.name);
            item.add("devices", inRoom);
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    private JsonObject deviceInfo(JsonObject body) {
        Device device = devices.get(num(body, "id", -1));
        if (device == null) return fail("دستگاه یافت نشد");
        JsonArray roomsList = new JsonArray();
        for (Room room : rooms.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("disabled", false);
            item.addProperty("group", 1);
            item.addProperty("selected", room.id == device.roomId);
            item.addProperty("text", room.name);
            item.addProperty("value", String.valueOf(room.id));
            roomsList.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("fkRoomId", device.roomId);
        info.add("name", device.state.get("name"));
        info.add("icon", device.state.get("icon"));
        info.add("type", device.state.get("type"));
        JsonObject data = new JsonObject();
        data.add("roomsList", roomsList);
        data.add("device", info);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    private JsonObject execute(JsonObject body) {
        Device device = devices.get(num(body, "deviceId", -1));
        JsonElement execution = get(body, "execution");
        if (device == null || execution == null || !execution.isJsonObject()) {
            return executeFailure("deviceNotFound", "دستگاه یافت نشد");
        }
        JsonObject data = new JsonObject();
        if (!device.state.get("online").getAsBoolean()) {
            data.addProperty("status", "OFFLINE");
            data.addProperty("errorCode", "deviceOffline");
        } else {
            JsonElement params = get(execution.getAsJsonObject(), "params");
            String error = applyCommand(device, str(execution.getAsJsonObject(), "command"),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
            if (error != null) return executeFailure(error, "فرمان اجرا نشد");
            data.addProperty("status", "SUCCESS");
            data.add("errorCode", JsonNull.INSTANCE);
            broadcastUpdate();
        }
        JsonObject states = device.state.deepCopy();
        for (String key : List.of("name", "icon", "type", "systemType", "isFavorite")) states.remove(key);
        states.add("thermostatTreshold", states.remove("thermostatThreshold")); // spelled as the app reads it
        data.add("states", states);
        JsonObject answer = ok();
        answer.add("errorCode", JsonNull.INSTANCE);
        answer.add("data", data);
        return answer;
    }

    private JsonObject executeFailure(String errorCode, String message) {
        JsonObject answer = fail(message);
        answer.addProperty("errorCode", errorCode);
        answer.add("data", JsonNull.INSTANCE);
        return answer;
    }

    /** Applies one command to the stored state; returns null, or an error code. */
    private String applyCommand(Device device, String command, JsonObject params) {
        JsonObject s = device.state;
        String name = command == null ? "" : command.startsWith(COMMANDS) ? command.substring(COMMANDS.length()) : command;
        try {
            switch (name) {
                case "OnOff": {
                    s.addProperty("on", get(params, "on").getAsBoolean());
                    // An air cooler's water pump flips with every power change, as its sheet expects.
                    if (s.get("type").getAsInt() == 5) s.addProperty("waterpump", !s.get("waterpump").getAsBoolean());
                    break;
                }
                case "OpenClose": s.addProperty("open", get(params, "open").getAsString()); break;
                case "SetSaveState": s.addProperty("saveState", get(params, "saveState").getAsBoolean()); break;
                case "SetPulseTime": s.addProperty("pulseTime", get(params, "pulseTime").getAsInt()); break;
                case "SetTimer": s.addProperty("timer", get(params, "timer").getAsInt()); break;
                case "Waterpump": s.addProperty("waterpump", get(params, "waterpump").getAsBoolean()); break;
                case "SetLock": s.addProperty("lock", get(params, "lock").getAsBoolean()); break;
                case "ThermostatSetMode": s.addProperty("thermostatMode", get(params, "thermostatMode").getAsString()); break;
                case "ThermostatSetSeason": s.addProperty("thermostatSeason", get(params, "thermostatSeason").getAsString()); break;
                case "SetFanSpeed": {
                    int percent = get(params, "fanSpeedPercent").getAsInt();
                    if (percent < 0 || percent > 100) return "valueOutOfRange";
                    s.addProperty("fanSpeedPercent", percent);
                    s.addProperty("fanSpeed", percent == 0 ? "off" : percent <= 50 ? "low" : percent < 100 ? "medium" : "high");
                    break;
                }
                case "ThermostatTemperatureSetpoint": {
                    int setpoint = get(params, "thermostatTemperatureSetpoint").getAsInt();
                    if (setpoint < 13 || setpoint > 40) return "valueOutOfRange";
                    setSetpoint(device, setpoint);
                    break;
                }
                default: return "functionNotSupported";
            }
        } catch (RuntimeException e) { // missing or mistyped parameter
            return "invalidParams";
        }
        updateValve(device);
        return null;
    }

    private void setSetpoint(Device device, int setpoint) {
        device.state.addProperty("thermostatTemperatureSetpoint", setpoint);
        if (device.log == null) device.log = new TreeMap<>();
        device.log.put(LocalTime.now().getHour(),
                new int[]{device.state.get("thermostatTemperatureAmbient").getAsInt(), setpoint});
    }

    /** A thermostat's valve is open while it is on and the room has not reached the setpoint. */
    private void updateValve(Device device) {
        JsonObject s = device.state;
        if (s.get("type").getAsInt() != 4) return;
        int ambient = s.get("thermostatTemperatureAmbient").getAsInt();
        int setpoint = s.get("thermostatTemperatureSetpoint").getAsInt();
        boolean heat = "heat".equals(s.get("thermostatSeason").getAsString());
        s.addProperty("thermostatValve", s.get("on").getAsBoolean() && (heat ? ambient < setpoint : ambient > setpoint));
    }

    private JsonObject setFavorite(JsonObject body) {
        Device device = devices.get(num(body, "id", -1));
        if (device == null) return fail("دستگاه یافت نشد");
        device.state.addProperty("isFavorite", !device.state.get("isFavorite").getAsBoolean());
        return ok();
    }

    private JsonObject deviceDelete(JsonObject body) {
        int id = num(body, "id", -1);
        if (!devices.containsKey(id)) return fail("دستگاه یافت نشد");
        removeDevice(id);
        return ok();
    }

    private void removeDevice(int id) {
        devices.remove(id);
        for (Scen scen : scens.values()) scen.devices.removeIf(d -> d.id == id);
    }

    private JsonObject deviceEdit(JsonObject body) {
        Device device = devices.get(num(body, "id", -1));
        if (device == null) return fail("دستگاه یافت نشد");
        int roomId = num(body, "fkRoomId", -1);
        if (!rooms.containsKey(roomId)) return fail("فضا یافت نشد");
        String name = str(body, "name");
        if (name == null || name.isBlank()) return fail("نام دستگاه را وارد کنید");
        device.roomId = roomId;
        device.state.addProperty("name", name.trim());
        if (str(body, "icon") != null) device.state.addProperty("icon", str(body, "icon"));
        // saveState is not taken from here: every edit sheet sends false, the switch sets it by SetSaveState.
        return ok();
    }

    private JsonObject deviceLog(JsonObject body) {
        Device device = devices.get(num(body, "id", -1));
        if (device == null) return fail("دستگاه یافت نشد");
        String report = device.log == null ? "" : new TreeMap<>(device.log).entrySet().stream()
                .map(e -> e.getKey() + "*" + e.getValue()[0] + "*" + e.getValue()[1])
                .collect(Collectors.joining("#"));
        JsonObject params = new JsonObject();
        params.addProperty("report", report);
        JsonObject data = new JsonObject();
        data.add("params", params);
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    /** Each unique id ("ID" or "ID,channel") becomes a new switch in the room. */
    private JsonObject deviceAdd(JsonObject body) {
        int roomId = num(body, "roomId", -1);
        if (!rooms.containsKey(roomId)) return fail("فضا یافت نشد");
        JsonElement ids = get(body, "uniqeIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return fail("شناسه دستگاه ارسال نشده است");
        List<String> uniqueIds = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) uniqueIds.add(id.getAsString());
        for (String uniqueId : uniqueIds) {
            if (devices.values().stream().anyMatch(d -> uniqueId.equals(d.uniqueId))) return fail("این دستگاه قبلا اضافه شده است");
        }
        for (String uniqueId : uniqueIds) {
            Device device = new Device();
            device.id = nextId++;
            device.roomId = roomId;
            device.uniqueId = uniqueId;
            device.state = newSwitchState("کلید " + device.id);
            devices.put(device.id, device);
        }
        return ok();
    }

    private JsonObject newSwitchState(String name) {
        JsonObject s = JsonParser.parseString("{\"online\":true,\"systemType\":\"\",\"type\":1,\"on\":false,"
                + "\"isFavorite\":false,\"thermostatMode\":\"\",\"thermostatSeason\":\"\",\"thermostatValve\":false,"
                + "\"thermostatThreshold\":0,\"thermostatTemperatureSetpoint\":0,\"thermostatTemperatureAmbient\":0,"
                + "\"thermostatHumidityAmbient\":0,\"fanSpeed\":\"off\",\"fanSpeedPercent\":0,\"waterpump\":false,"
                + "\"timer\":0,\"open\":\"\",\"icon\":\"/icon/deviceIcons/lamp1.svg\",\"lock\":false}").getAsJsonObject();
        s.addProperty("name", name);
        return s;
    }

    private JsonObject devicesForScenario() {
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) list.add(scenDevice(device, stateText(device), false));
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    /** A ScenDeviceData / EditScenDevice item (the app's Gson models, PascalCase keys). */
    private JsonObject scenDevice(Device device, String state, boolean revert) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", device.id);
        item.add("Name", device.state.get("name"));
        item.add("Icon", device.state.get("icon"));
        item.add("Type", device.state.get("type"));
        item.addProperty("State", state);
        item.addProperty("RevertToPrevState", revert);
        return item;
    }

    /** A device's state as scenarios write it: "true"/"false", a thermostat's setpoint, "open"/"close". */
    private String stateText(Device device) {
        JsonObject s = device.state;
        int type = s.get("type").getAsInt();
        if (type == 6 || type == 7) return "open".equals(s.get("open").getAsString()) ? "open" : "close";
        boolean on = s.get("on").getAsBoolean();
        if (type == 4) return on ? s.get("thermostatTemperatureSetpoint").getAsString() : "false";
        return String.valueOf(on);
    }

    private void applyStateText(Device device, String state) {
        if (state == null) return;
        switch (state) {
            case "true":
            case "false":
                device.state.addProperty("on", Boolean.parseBoolean(state));
                break;
            case "open":
            case "close":
                device.state.addProperty("open", state);
                break;
            default:
                try {
                    int setpoint = Integer.parseInt(state.trim());
                    device.state.addProperty("on", true);
                    setSetpoint(device, setpoint);
                } catch (NumberFormatException e) {
                    return;
                }
        }
        updateValve(device);
    }

    //---------------------------------------------------------------------------------- scenarios

    private JsonObject scenList() {
        JsonArray list = new JsonArray();
        for (Scen scen : scens.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("Id", scen.id);
            item.addProperty("Name", scen.name);
            item.addProperty("Icon", scen.icon);
            item.addProperty("Starter", scen.starter);
            item.addProperty("StartTime", minutes(scen.startTime));
            item.addProperty("EndTime", minutes(scen.endTime));
            item.addProperty("RunDayOfWeek", scen.weekly && scen.days != null ? scen.days : "");
            item.addProperty("RunDate", scen.runDate);
            JsonArray list2 = new JsonArray();
            for (ScenDevice sd : scen.devices) list2.add(scenDevice(devices.get(sd.id), sd.state, sd.revertToPrevState));
            item.add("Devices", list2);
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add("data", list);
        return answer;
    }

    private static int minutes(String time) {
        if (time == null || time.isBlank()) return 0;
        String[] parts = time.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private JsonObject scenRun(JsonObject body) {
        Scen scen = scens.get(num(body, "id", -1));
        if (scen == null) return fail("سناریو یافت نشد");
        for (ScenDevice sd : scen.devices) {
            Device device = devices.get(sd.id);
            if (device.state.get("online").getAsBoolean()) applyStateText(device, sd.state);
        }
        broadcastUpdate();
        return ok();
    }

    private JsonObject scenDelete(JsonObject body) {
        if (scens.remove(num(body, "id", -1)) == null) return fail("سناریو یافت نشد");
        return ok();
    }

    private JsonObject scenAdd(JsonObject body) {
        Scen scen = new Scen();
        JsonElement immediate = get(body, "Immediate");
        scen.starter = immediate != null && immediate.getAsBoolean() ? 2 : 1;
        String error = fillScen(scen, body);
        if (error != null) return fail(error);
        scen.id = nextId++;
        scens.put(scen.id, scen);
        return ok();
    }

    private JsonObject scenEditInfo(JsonObject body) {
        Scen scen = scens.get(num(body, "id", -1));
        if (scen == null) return fail("سناریو یافت نشد");
        JsonObject dto = new JsonObject();
        dto.addProperty("Id", scen.id);
        dto.addProperty("Name", scen.name);
        dto.addProperty("Desc", scen.desc);
        dto.addProperty("Icon", scen.icon);
        dto.addProperty("Starter", scen.starter);
        dto.addProperty("StartTime", scen.startTime);
        dto.addProperty("EndTime", scen.endTime);
        dto.addProperty("Weekly", scen.weekly);
        dto.addProperty("Days", scen.days);
        dto.addProperty("RunDate", scen.runDate);
        JsonArray list = new JsonArray();
        for (Device device : devices.values()) {
            ScenDevice sd = scen.devices.stream().filter(d -> d.id == device.id).findFirst().orElse(null);
            JsonObject item = sd == null ? scenDevice(device, stateText(device), false)
                    : scenDevice(device, sd.state, sd.revertToPrevState);
            item.addProperty("Selected", sd != null);
            list.add(item);
        }
        dto.add("Devices", list);
        JsonObject answer = ok();
        answer.add("data", dto);
        return answer;
    }

    private JsonObject scenEdit(JsonObject body) {
        Scen scen = scens.get(num(body, "Id", -1));
        if (scen == null) return fail("سناریو یافت نشد");
        Scen edited = new Scen();
        edited.id = scen.id;
        edited.starter = num(body, "Starter", scen.starter);
        String error = fillScen(edited, body);
        if (error != null) return fail(error);
        scens.put(edited.id, edited);
        return ok();
    }

    /** Reads the fields AddScenDto and EditScenDto share; returns null, or the message to show. */
    private String fillScen(Scen scen, JsonObject body) {
        scen.name = str(body, "Name");
        if (scen.name == null || scen.name.isBlank()) return "نام سناریو را وارد کنید";
        scen.desc = str(body, "Desc");
        scen.icon = str(body, "Icon");
        scen.startTime = str(body, "StartTime");
        scen.endTime = str(body, "EndTime");
        JsonElement weekly = get(body, "Weekly");
        scen.weekly = weekly != null && weekly.getAsBoolean();
        scen.days = str(body, "Days");
        scen.runDate = str(body, "RunDate");
        if (scen.starter == 1 && (scen.startTime == null || scen.endTime == null)) return "زمان شروع و پایان سناریو را وارد کنید";
        JsonElement list = get(body, "Devices");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return "یک دستگاه انتخاب کنید";
        for (JsonElement element : list.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            ScenDevice sd = new ScenDevice();
            sd.id = num(item, "Id", -1);
            if (!devices.containsKey(sd.id)) return "دستگاه یافت نشد";
            sd.state = str(item, "State");
            JsonElement revert = get(item, "RevertToPrevState");
            sd.revertToPrevState = revert != null && revert.getAsBoolean();
            scen.devices.add(sd);
        }
        return null;
    }

    //------------------------------------------------------------------------------ SignalR hub

    private final WebSocketListener hubListener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            for (String message : text.split(RS)) {
                if (message.isBlank()) continue;
                JsonObject json = JsonParser.parseString(message).getAsJsonObject();
                // Any handshake is accepted here, whatever protocol or version it names, unlike a
                // SignalR server, which answers an unsupported protocol with an error in its
                // handshake reply.
                if (json.has("protocol")) { // handshake
                    webSocket.send("{}" + RS);
                    hubSockets.add(webSocket);
                } else if (json.has("type") && json.get("type").getAsInt() == 6) { // ping
                    webSocket.send("{\"type\":6}" + RS);
                } else if (json.has("type") && json.get("type").getAsInt() == 7) { // close
                    hubSockets.remove(webSocket);
                    webSocket.close(1000, null);
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            onMessage(webSocket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            hubSockets.remove(webSocket);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            hubSockets.remove(webSocket);
        }
    };

    private void broadcastUpdate() {
        for (WebSocket socket : hubSockets) {
            socket.send("{\"type\":1,\"target\":\"UpdateDeviceState\",\"arguments\":[]}" + RS);
        }
    }

    //----------------------------------------------------------------------------------- helpers

    /** A server socket that remembers what it accepts, so that shutdown() can end WebSockets still open. */
    static ServerSocketFactory trackingFactory(Set<Socket> accepted) {
        return new ServerSocketFactory() {
            @Override
            public ServerSocket createServerSocket() throws IOException {
                return new ServerSocket() {
                    @Override
                    public Socket accept() throws IOException {
                        Socket socket = super.accept();
                        accepted.add(socket);
                        return socket;
                    }
                };
            }

            @Override
            public ServerSocket createServerSocket(int port) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ServerSocket createServerSocket(int port, int backlog, InetAddress address) {
                throw new UnsupportedOperationException();
            }
        };
    }

    private MockResponse reply(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("message", JsonNull.INSTANCE);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", message);
        return answer;
    }

    /** The value under key, matched without regard to case (the app sends "Id", "id" or "deviceId"). */
    private static JsonElement get(JsonObject object, String key) {
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key) && !entry.getValue().isJsonNull()) return entry.getValue();
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = get(object, key);
        return value == null ? null : value.getAsString();
    }

    private static int num(JsonObject object, String key, int fallback) {
        try {
            String value = str(object, key);
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
