// A plain stand-in for the Wi-Fi module of a new device (its access point's WebSocket, ws://192.168.4.1:81 on
// the real thing), for runs and tests on 127.0.0.1. It is not the device: it knows its unique id(s) and the
// networks it sees, both given at construction, keeps the ssid/password it was last given, and answers each
// text message with one text frame, sending nothing unsolicited.
package com.example.luxsmart.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class GW_WiFiModule_Stub {

    private final MockWebServer server = new MockWebServer();
    private final String uniqueIds;
    private final Map<String, Integer> networks;
    private final Set<Socket> accepted = ConcurrentHashMap.newKeySet();
    private volatile String ssid;
    private volatile String password;

    private GW_WiFiModule_Stub(String uniqueIds, Map<String, Integer> networks) {
        this.uniqueIds = uniqueIds;
        this.networks = new LinkedHashMap<>(networks);
    }

    /**
     * uniqueIds as the module reports them ("ID" or "ID1,ch1#ID2,ch2"); networks: SSID -> RSSI, in the
     * order it lists them.
     */
    public static GW_WiFiModule_Stub start(String uniqueIds, Map<String, Integer> networks) {
        GW_WiFiModule_Stub stub = new GW_WiFiModule_Stub(uniqueIds, networks);
        WebSocketListener listener = new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                webSocket.send(stub.answer(text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        };
        stub.server.setServerSocketFactory(GW_Backend_Stub.trackingFactory(stub.accepted));
        stub.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(listener);
            }
        });
        try {
            stub.server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return stub;
    }

    private String answer(String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        switch (message.get("type").getAsInt()) {
            case 1:
                return uniqueIds;
            case 2:
                return networks.entrySet().stream()
                        .map(e -> e.getKey() + "*" + e.getValue())
                        .collect(Collectors.joining("#"));
            case 3:
                ssid = message.get("ssid").getAsString();
                password = message.get("password").getAsString();
                return "OK";
            default:
                return "ERROR";
        }
    }

    /** "ws://127.0.0.1:PORT", the address the add-device flow opens instead of ws://192.168.4.1:81. */
    public String url() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    /** The network the app last told the module to join (type 3), or null. */
    public String ssid() {
        return ssid;
    }

    public String password() {
        return password;
    }

    public void shutdown() {
        GW_Backend_Stub.stop(server, accepted);
    }
}
