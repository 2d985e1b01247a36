/*
 * Keeps one shared OkHttp WebSocket in static fields and runs connect and send attempts as polled
 * cycles on Android handlers. The listener in ConnectWebSocket writes GW_WebSocket_Status from
 * OkHttp's callbacks. The two full-cycle methods reset that status, then re-post a runnable each
 * second that reads it while a progress dialog counts up. A cycle ends with its success callback
 * once the status is OK, or shows a retry-or-cancel alert after GW_WebSocket_Status_TimeOut ticks
 * or an Error status. Both cycles share the status and tick counter, so when they overlap one
 * cycle's result also ends the other.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class GW_WebSocket {


    /**
     * Socket last returned by ConnectWebSocket; each new connect replaces this reference.
     */
    public static WebSocket GW_WebSocket_2 = null;

    /**
     * Latest text frame received; it is overwritten on each text message and set to empty at the
     * start of a connect cycle.
     */
    public static String GW_WebSocket_Get_Message;

    public static int GW_WebSocket_Status_OK = 1;
    public static int GW_WebSocket_Status_Error = 2;
    /**
     * 0 means no result yet, 1 OK and 2 Error; the WebSocket callbacks write it and the cycles
     * reset it to 0 before polling.
     */
    public static int GW_WebSocket_Status = 0;

    /**
     * Tick limit for both cycles. With the <= check the counter passes 0 through 10 and
     * reschedules each time, so a cycle times out on roughly the twelfth tick, about 11 seconds
     * after it starts.
     */
    public static int GW_WebSocket_Status_TimeOut = 10;
    public static int GW_WebSocket_Timer_For_Status = 0;
    /**
     * The no-argument constructor binds this handler to the looper of the thread that loads the
     * class, so the poll runnables run on that thread.
     */
    public static Handler GW_Handler_For_WebSocket = new Handler();
    public static Runnable GW_Runnable_For_WebSocket = null;

    public static Runnable GW_Runnable_For_Send = null;
    public static Handler GW_Handler_For_Send = new Handler();


    /**
     * Starts an asynchronous connection and returns at once; the outcome is known only through the
     * listener's writes to GW_WebSocket_Status.
     */
    public static void ConnectWebSocket(Context GW_Context, String Socket_URL) {

        GW_General_Class.GW_LOG(GW_Context, "Request URL WebSocket : " + Socket_URL);
        // A new client is built on every call, and its sockets come from the socket factory of
        // GW_Global_Variable.GW_Network.
        OkHttpClient client = new OkHttpClient.Builder()
                .socketFactory(GW_Global_Variable.GW_Network.getSocketFactory())
                .build();

        Request request = new Request.Builder().url(Socket_URL).build();
        GW_WebSocket_2 = client.newWebSocket(request, new WebSocketListener() {

            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > Open ");
                GW_WebSocket_Status = GW_WebSocket_Status_OK;


            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > On Message  : " + text);
                // Any text frame counts as success, which is how the send cycle detects a reply.
                GW_WebSocket_Status = GW_WebSocket_Status_OK;
                GW_WebSocket_Get_Message = text;

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > On Message Byte");
                // Binary frames also mark success, but their payload is not stored.
                GW_WebSocket_Status = GW_WebSocket_Status_OK;


            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > On Close ");
                // Close and failure both set Error, so a running poll stops at its next tick
                // instead of waiting for the timeout.
                GW_WebSocket_Status = GW_WebSocket_Status_Error;

            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > On Failure ");
                GW_WebSocket_Status = GW_WebSocket_Status_Error;


            }


        });


    }

    /**
     * Does nothing when no socket exists yet; in that case the send cycle still polls and ends in
     * its timeout alert.
     */
    public static void SendMessage(Context GW_Context, String GW_Send_Message) {
        if (GW_WebSocket_2 != null) {
            GW_General_Class.GW_LOG(GW_Context, "Web_Socket -- > Send Massage : " + GW_Send_Message);
            GW_WebSocket_2.send(GW_Send_Message);


        }

    }

    public static void GW_Close_WebSocket() {

        // Must be called only after ConnectWebSocket has assigned the socket; 1000 is the
        // normal-closure code from the WebSocket standard.
        GW_WebSocket_2.close(1000, "Close WS");

    }

    /**
     * GW_Context must be an Activity, because it is cast for every dialog. The message and status
     * are cleared first, so a stale OK from an earlier exchange cannot end this cycle on its first
     * tick.
     */
    public static void GW_ConnectWebSocket_Full_Cycle(Context GW_Context, String Socket_URL, Runnable GW_Connect_OK, Runnable GW_Connect_Error) {
        GW_WebSocket_Get_Message = "";
        GW_WebSocket_Status = 0;
        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                "در حال اتصال",
                "در حال اتصال لطفا منتظر بمایند.",
                GW_WebSocket_Status_TimeOut,
                0);
        ConnectWebSocket(GW_Context, Socket_URL);


        // Polls the connection status once per second until it opens, fails or times out
        GW_Runnable_For_WebSocket = new Runnable() {
            @Override
            public void run() {
                if (GW_WebSocket_Status == GW_WebSocket_Status_OK) {
                    try {
                        GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                    } catch (Exception e) {

                        GW_General_Class.GW_LOG_Error(GW_Context, e.toString());
                    }
                    GW_General_Class.GW_LOG(GW_Context, "SW WebSocket Connect OK");

                    GW_WebSocket_Timer_For_Status = 0;
                    // Posted rather than run directly, so the callback executes after this poll
                    // returns, on the current thread's looper.
                    new Handler().post(GW_Connect_OK);
                } else {
                    // Example trace: the counter starts at 0 and rises to 11 across ticks. At 11
                    // the check fails and the timeout branch runs, unless an Error status cuts the
                    // wait short.
                    if (GW_WebSocket_Timer_For_Status <= GW_WebSocket_Status_TimeOut && GW_WebSocket_Status != GW_WebSocket_Status_Error) {
                        GW_General_Class.GW_LOG(GW_Context, "GW_WebSocket_Full_Cycle_Is_Run");
                        GW_WebSocket_Timer_For_Status = GW_WebSocket_Timer_For_Status + 1;
                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                                "در حال اتصال",
                                "در حال اتصال لطفا منتظر بمایند.",
                                GW_WebSocket_Status_TimeOut,
                                GW_WebSocket_Timer_For_Status);
                        GW_Handler_For_WebSocket.postDelayed(GW_Runnable_For_WebSocket, 1000);
                    } else {
                        GW_General_Class.GW_LOG(GW_Context, "SW WebSocket Connect TimeOut Or Error");


                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception e) {

                            GW_General_Class.GW_LOG_Error(GW_Context, e.toString());
                        }

                        // Resetting the counter here lets a retry from the alert start again from
                        // zero.
                        GW_WebSocket_Timer_For_Status = 0;
                        GW_General_Dialog.GW_AlertDialog((Activity) GW_Context,
                                false,
                                "خطا در ارتباط!",
                                "متاسفانه نتوانستیم به دستگاه دسترسی پیدا کنیم.آیا دوباره تلاش میکنید؟",
                                new Runnable() {
                                    @Override
                                    public void run() {

                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                                                "در حال اتصال",
                                                "در حال اتصال لطفا منتظر بمایند.",
                                                GW_WebSocket_Status_TimeOut,
                                                0);
                                        // Clearing the status before reconnecting keeps the Error
                                        // from the failed attempt from ending the new poll on its
                                        // first tick.
                                        GW_WebSocket_Status = 0;
                                        ConnectWebSocket(GW_Context, Socket_URL);
                                        GW_Handler_For_WebSocket.postDelayed(GW_Runnable_For_WebSocket, 1000);


                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {

                                        // Reached only when the user declines the retry in the
                                        // alert.
                                        new Handler().post(GW_Connect_Error);
                                    }
                                });


                    }
                }
            }
        };
        GW_Handler_For_WebSocket.post(GW_Runnable_For_WebSocket);


    }

    public static void GW_SendMessage_Full_Cycle(Context GW_Context, String GW_Send_Message, Runnable GW_Send_OK, Runnable GW_Send_Error) {


        // Both values are reset because the connect cycle leaves the status at OK; without this,
        // the first tick would report success before any reply arrived.
        GW_WebSocket_Status = 0;
        GW_WebSocket_Timer_For_Status = 0;
        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                "در حال ارسال",
                "در حال ارسال پیام به دستگاه، لطفا صبر کنید...",
                GW_WebSocket_Status_TimeOut,
                0);
        // The send goes out before polling starts, so only a frame received after this point sets
        // OK again.
        SendMessage(GW_Context, GW_Send_Message);
        // Waits once per second for a reply until it arrives, fails or times out
        GW_Runnable_For_Send = new Runnable() {
            @Override
            public void run() {
                if (GW_WebSocket_Status == GW_WebSocket_Status_OK) {
                    try {
                        GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                    } catch (Exception e) {

                        GW_General_Class.GW_LOG_Error(GW_Context, e.toString());
                    }
                    GW_General_Class.GW_LOG(GW_Context, "Send Message Ok");
                    GW_WebSocket_Timer_For_Status = 0;
                    new Handler().post(GW_Send_OK);

                } else {
                    if (GW_WebSocket_Timer_For_Status <= GW_WebSocket_Status_TimeOut && GW_WebSocket_Status != GW_WebSocket_Status_Error) {
                        GW_General_Class.GW_LOG(GW_Context, "GW_SendMessage_Full_Cycle_Is_Run");
                        GW_WebSocket_Timer_For_Status = GW_WebSocket_Timer_For_Status + 1;
                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                                "در حال ارسال",
                                "در حال ارسال پیام به دستگاه، لطفا صبر کنید...",
                                GW_WebSocket_Status_TimeOut,
                                GW_WebSocket_Timer_For_Status);


                        GW_Handler_For_Send.postDelayed(GW_Runnable_For_Send, 1000);

                    } else {
                        GW_General_Class.GW_LOG(GW_Context, "Time Out Send Message");
                        // Clearing the status here lets the retry below start polling from the
                        // no-result state.
                        GW_WebSocket_Status = 0;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception e) {

                            GW_General_Class.GW_LOG_Error(GW_Context, e.toString());
                        }


                        GW_WebSocket_Timer_For_Status = 0;
                        GW_General_Dialog.GW_AlertDialog((Activity) GW_Context,
                                false,
                                "خطا در ارسال!",
                                "متاسفانه پیام ارسال نشد. آیا دوباره تلاش میکنید؟",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context,
                                                "در حال ارسال",
                                                "در حال ارسال پیام به دستگاه، لطفا صبر کنید...",
                                                GW_WebSocket_Status_TimeOut,
                                                0);
                                        SendMessage(GW_Context, GW_Send_Message);
                                        // The retry resends the same message and reuses the same
                                        // runnable, with the counter already back at zero.
                                        GW_Handler_For_Send.postDelayed(GW_Runnable_For_Send, 1000);


                                    }
                                }, new Runnable() {
                                    @Override
                                    public void run() {

                                        new Handler().post(GW_Send_Error);
                                    }
                                });


                    }
                }
            }
        };
        // The first tick runs at once; later ticks follow at one-second intervals.
        GW_Handler_For_Send.post(GW_Runnable_For_Send);


    }


}
