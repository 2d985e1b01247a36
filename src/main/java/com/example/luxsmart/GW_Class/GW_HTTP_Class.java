/*
 * Sends HTTP requests on background threads and reports each outcome through static fields in
 * GW_Global_Variable rather than through return values. Each sender method marks the shared status
 * as waiting, makes one blocking OkHttp call (or an HttpURLConnection download) on its own
 * executor or thread, then stores OK or Error and the body text. The full-cycle methods reset that
 * shared state, start a sender, and post a polling Runnable to GW_Handler_For_HTTP. That Runnable
 * rechecks the status on every tick, advances a counter-based progress dialog, and ends with the
 * OK callback, a retry-or-error dialog, or an exit prompt when Wi-Fi is lost. All cycles share the
 * same status, response, counter and Runnable fields, so a second cycle started before the first
 * ends overwrites them.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the class without an instance. The Context arguments are
 * used for logging, for dialogs (after a cast to Activity) and, in the download, for the app's
 * files directory.
 */
public class GW_HTTP_Class extends AppCompatActivity {
    //----------------------------------------------------------------- create HTTP Request
    public static Boolean GW_Network_is_Busy=false;
    /**
     * Sends a GET to the fixed base address followed by URL_Request, then returns at once. The
     * result appears later in GW_SendRequest_WaitingForResponse_Status (Waiting, then OK or Error)
     * and, on success, in GW_HTTP_Response. URL_Request is appended directly, so it must begin
     * with a slash; the full-cycle callers prepend one. GW_Time_Out_s is used as both the connect
     * timeout and the read timeout, in seconds.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request(final Context context, final String URL_Request, final int GW_Time_Out_s) {
        // Each call gets a fresh single-thread executor, so two overlapping calls run in parallel
        // and both write the same global status and response fields.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // No method is set on the builder, so OkHttp sends this request as a GET.
            Request request = new Request.Builder().url("http://192.168.100.125"+URL_Request).build();
            OkHttpClient client=null;
            Response response=null;

            try {
                // The status is set to Waiting on the worker thread. Until this line runs, a
                // poller still sees the Null that GW_HTTP_ResetBuffer left, and it treats Null the
                // same as Waiting.
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                // A new client is built for every request. Its sockets come from the shared
                // GW_Network object's socket factory, so connections go through that object
                // instead of the default factory.
                client=new OkHttpClient.Builder().socketFactory(GW_Global_Variable.GW_Network.getSocketFactory()).connectTimeout(GW_Time_Out_s, TimeUnit.SECONDS).readTimeout(GW_Time_Out_s, TimeUnit.SECONDS).build();
                GW_General_Class.GW_LOG(context,"Request URL  : http://192.168.100.125"+URL_Request);
                // execute() blocks only this executor thread. It returns once the response headers
                // arrive, or throws when the connect or read timeout expires.
                response = client.newCall(request).execute();
                // The HTTP status code is never checked, so an error page is stored as a
                // successful response. For example, a 404 reply with the body "Not Found" ends
                // with status OK and GW_HTTP_Response equal to "Not Found".
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
                response.body().close();
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        // shutdown() accepts no more tasks but lets the one already submitted run to the end,
        // after which the thread exits. It does not wait, so this method returns before the
        // request finishes.
        executor.shutdown();
    }
    /**
     * Same flow as the plain request, but it sends jsonObject as a POST body. jsonObject must not
     * be null: the callers only route here when it is non-null, because toString() on null would
     * throw on the worker thread before any status is set.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_JSON(final Context context, final String URL_Request, final JSONObject jsonObject, final int GW_Time_Out_s) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The body is the JSON text encoded as UTF-8, as declared by the charset in the media
            // type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            Request request = new Request.Builder().url("http://192.168.100.125"+URL_Request).post(body).build();
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                client=new OkHttpClient.Builder().socketFactory(GW_Global_Variable.GW_Network.getSocketFactory()).connectTimeout(GW_Time_Out_s, TimeUnit.SECONDS).readTimeout(GW_Time_Out_s, TimeUnit.SECONDS).build();
                // Unlike the GET variant, the request URL is not logged before sending. Only the
                // response text, or the failure, reaches the log.
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Uploads raw bytes as a POST to the fixed upload path under the same base address. No timeout
     * parameter is taken: both connect and read are fixed at 180 seconds. Completion is reported
     * through the same global status and response fields as the other senders.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_File(final Context context, final String FileName, final byte[] File) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The header reads attachment;filename="<FileName>", so a name of report.bin gives
            // filename="report.bin". addUnsafeNonAscii allows non-ASCII characters in the value,
            // which add() would reject. A quote inside FileName is inserted as is.
            Headers headers = new Headers.Builder()
                    .addUnsafeNonAscii("Content-Disposition", "attachment;filename=\""+FileName+"\"")
                    .add("Content-type", "application/octet-stream").build();
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), File);
            // headers() replaces any headers already on the builder with this set, so the
            // disposition and content type are the only explicit request headers.
            Request request = new Request.Builder().url("http://192.168.100.125/upload").headers(headers).post(body).build();
            // String concatenation with a byte array logs the array's default toString (type and
            // identity hash), not the file contents or its length.
            GW_General_Class.GW_LOG(context,"File : "+File);
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                // The fixed 180-second limits are independent of the 20-tick poll in
                // GW_HTTP_Upload_File. The poll can give up while this thread is still sending,
                // and a result that arrives later still writes the shared status.
                client=new OkHttpClient.Builder().socketFactory(GW_Global_Variable.GW_Network.getSocketFactory()).connectTimeout(180, TimeUnit.SECONDS).readTimeout(180, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Posts an encrypted form of jsonObject and stores the decrypted reply. The request and
     * response formats are defined by GW_Custom_Class's encryption and decryption routines. The
     * status becomes OK only after decryption succeeds, so a reply that arrives but cannot be
     * decoded counts as Error.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(final Context context, final String URL_Request, final JSONObject jsonObject, final int GW_Time_Out_s) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            // The encryption runs on the worker thread, and the string form of its result is sent
            // under a JSON content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GW_Custom_Class.GW_Encryption_Data(context,jsonObject.toString()).toString());
            Request request = new Request.Builder().url("http://192.168.100.125"+URL_Request).post(body).build();
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_General_Class.GW_LOG(context,"Request URL              : http://192.168.100.125"+URL_Request);
                GW_General_Class.GW_LOG(context,"Request Body(Decryption) : "+jsonObject.toString());
                // The encryption is called a second time here only to log its output. The body
                // that is actually sent was built separately above.
                GW_General_Class.GW_LOG(context,"Request Body(Encryption) : "+GW_Custom_Class.GW_Encryption_Data(context,jsonObject.toString()).toString());
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                client=new OkHttpClient.Builder().socketFactory(GW_Global_Variable.GW_Network.getSocketFactory()).connectTimeout(GW_Time_Out_s, TimeUnit.SECONDS).readTimeout(GW_Time_Out_s, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE_Encryption : "+HTTP_Response);
                    String Dec_Response="";
                    try{
                        // The raw reply must be a JSON object with string fields "data" and
                        // "time", which are passed to the decryption routine. A non-JSON reply or
                        // a missing key throws here and falls into the inner catch.
                        JSONObject jsonObject1=new JSONObject(HTTP_Response);
                        Dec_Response=GW_Custom_Class.GW_Decryption_Data(context,jsonObject1.getString("data"),jsonObject1.getString("time"));
                        GW_General_Class.GW_LOG(context,"HTTP_RESPONSE_Decryption : "+Dec_Response);
                        GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                        // GW_HTTP_Response holds the decrypted text, so OK callbacks never see the
                        // encrypted wire format.
                        GW_Global_Variable.GW_HTTP_Response=Dec_Response;
                    }catch (Exception e){
                        GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                        GW_General_Class.GW_LOG_Error(context,e.toString());
                        GW_General_Class.GW_Create_Toast(context,"متاسفانه عملیات دکد کردن موفق نبود");
                    }
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    //----------------------------------------------------------------- create HTTP Request in NET
    public static void GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token(final Context context, final String URL_Request, final JSONObject jsonObject, final int GW_Time_Out_ms, final String Token) {
        // Sends to a complete URL_Request with no base address added, optionally with a bearer
        // token, and reports through the shared status fields. The StrictMode policy is changed on
        // the calling thread, not the worker thread, and stays in force for later work on that
        // thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Request request = null;
            // The Authorization header is added only for a non-null, non-empty token. With an
            // empty string, the request goes out without that header.
            if (Token!=null && !Token.isEmpty()){
                Request.Builder builder=new Request.Builder().url(URL_Request);
                builder.addHeader("Authorization", "Bearer "+Token);
                // With no JSON, the builder's default GET is used; with JSON, the request becomes
                // a POST. A token therefore never changes the method, only the headers.
                if (jsonObject == null){
                    request =builder.build();
                }else{
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    request = builder.post(body).build();
                }
            }else{
                if (jsonObject == null){
                    request = new Request.Builder().url(URL_Request).build();
                }else{
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                    request = new Request.Builder().url(URL_Request).post(body).build();
                }
            }
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                // The millisecond timeout is cut to whole seconds by integer division. For
                // example, 2500 gives 2 seconds, and any value below 1000 gives 0, which OkHttp
                // treats as no timeout at all.
                client=new OkHttpClient.Builder().connectTimeout(GW_Time_Out_ms/1000, TimeUnit.SECONDS).readTimeout(GW_Time_Out_ms/1000, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Like the token sender, but the HTTP verb is chosen by Method. Request building sits inside
     * the try block, so nothing is sent unless a method branch has built a request first.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token_And_SetMethod(final Context context, final String URL_Request, final JSONObject jsonObject,
                                                                                              final int GW_Time_Out_ms, final String Token, final String Method) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Request request = null;
            Response response=null;
            Request.Builder builder=new Request.Builder().url(URL_Request);
            // The bearer header goes on the shared builder before the method is chosen, so every
            // verb below carries it when a token is given.
            if (Token!=null && !Token.isEmpty()){
                builder.addHeader("Authorization", "Bearer "+Token);
            }
            try {
                // The comparison ignores case, so "get" and "Get" both match. A null Method
                // matches none of the three names, because equalsIgnoreCase(null) returns false,
                // and falls through to POST.
                if("GET".equalsIgnoreCase(Method)) {
                    request = builder.get().build();
                }
                else if("DELETE".equalsIgnoreCase(Method)) {
                    // DELETE may go with or without a body. Without JSON, OkHttp's bodiless
                    // delete() is used; with JSON, the body is attached to the DELETE.
                    if (jsonObject == null){
                        request  = builder.delete().build();
                    }else{
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                        request  = builder.delete(body).build();
                    }
                }
                else if("PUT".equalsIgnoreCase(Method)) {
                    // OkHttp requires a body for PUT and POST, so a null jsonObject becomes an
                    // empty-string body under the JSON content type rather than no body.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject == null ? "" : jsonObject.toString());
                    request  = builder.put(body).build();
                }
                else {
                    // Every other value, including "POST", "PATCH" or null, ends here and is sent
                    // as a POST.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject == null ? "" : jsonObject.toString());
                    request  = builder.post(body).build();
                }

                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                // The same integer division applies as in the token sender: 1999 ms becomes 1
                // second, and 900 ms becomes 0, meaning no timeout.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(GW_Time_Out_ms/1000, TimeUnit.SECONDS).readTimeout(GW_Time_Out_ms/1000, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                // A null body is tested before string() is called. Only this sender treats a
                // missing body as Error instead of throwing.
                String POST_RESPONSE = response.body() != null ? response.body().string() : null;
                if (POST_RESPONSE!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+POST_RESPONSE);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=POST_RESPONSE;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Unlike the token variants, GW_Time_Out_s is already in seconds and is passed to OkHttp
     * without conversion.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET(final Context context, final String URL_Request, final JSONObject jsonObject, final int GW_Time_Out_s) {
        // As in the other network senders, all StrictMode checks are lifted on the calling thread
        // before the work is handed off.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Request request = null;
            // No JSON gives a GET, and any JSON gives a POST of its text. No Authorization header
            // is ever added here.
            if (jsonObject == null){
                request = new Request.Builder().url(URL_Request).build();
            }else{
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                request = new Request.Builder().url(URL_Request).post(body).build();
            }
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                client=new OkHttpClient.Builder().connectTimeout(GW_Time_Out_s, TimeUnit.SECONDS).readTimeout(GW_Time_Out_s, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Uploads text content to a full URL_Request under the same attachment header scheme as the
     * byte upload, with fixed 20-second connect and read timeouts.
     */
    public static void GW_HTTP_SYNCHRONOUS_Request_By_File_In_NET(final Context context, final String URL_Request, final String FileName, final String File) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {Headers headers = new Headers.Builder()
                    .addUnsafeNonAscii("Content-Disposition", "attachment;filename=\""+FileName+"\"")
                    .add("Content-type", "application/octet-stream").build();
            // File is a String here, so OkHttp encodes it as UTF-8, because the octet-stream media
            // type names no charset.
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), File);
            Request request = new Request.Builder().url(URL_Request).headers(headers).post(body).build();
            // Unlike the byte upload, this logs the entire String content, which for large files
            // produces a very long log line.
            GW_General_Class.GW_LOG(context,"File : "+File);
            OkHttpClient client=null;
            Response response=null;

            try {
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Waiting_For_Response;
                client=new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
                response = client.newCall(request).execute();
                String HTTP_Response=response.body().string();
                if (HTTP_Response!=null){
                    GW_General_Class.GW_LOG(context,"HTTP_RESPONSE : "+HTTP_Response);
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_OK;
                    GW_Global_Variable.GW_HTTP_Response=HTTP_Response;
                }else{
                    GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                    GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
                }
            } catch (SocketTimeoutException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            } catch (IOException e) {
                GW_General_Class.GW_LOG_Error(context,e.toString());
                GW_General_Class.GW_LOG(context,"ERROR (onFailure HTTP Request)");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status=GW_Global_Variable.GW_Response_Is_Error;
            }
        });
        executor.shutdown();
    }
    /**
     * Clears the three fields every poll reads. Without this step, an OK left over from the
     * previous request would end a new cycle on its first tick, before the new request has even
     * started.
     */
    public static void GW_HTTP_ResetBuffer() {
        GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status = GW_Global_Variable.GW_Response_Is_Null;
        GW_Global_Variable.GW_Timer_Request = 0;
        GW_Global_Variable.GW_HTTP_Response = null;
    }
    //----------------------------------------------------------------- HTTP RequestFull Cycle
    // Each full cycle sends the request, then polls the shared status once per tick until a response, a timeout or a lost connection
    public static void GW_HTTP_Request_Full_Cycle(final Context GW_Context, final int Time_Out, final boolean GW_Cancelable, final boolean Show_ProgressDialog,
                                                  final String URL_Request, final JSONObject jsonObject, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        // GW_Network_is_Busy guards the four local-gateway cycles. While it is set, a new call
        // returns silently and neither callback runs. The flag is a plain static Boolean with no
        // locking, so the check-then-set relies on calls coming from one thread. It is cleared
        // again on OK, on lost Wi-Fi and on timeout.
        if (!GW_Network_is_Busy){
            GW_Network_is_Busy=true;
            // The reset happens before the sender is started, so the worker's Waiting status
            // cannot be overwritten by the reset.
            GW_HTTP_ResetBuffer();
            if (Show_ProgressDialog) {
                // The progress dialog opens at counter 0 out of Time_Out, and each poll tick below
                // redraws it with the current count.
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", Time_Out, 0);
            }
            // A null body selects the GET sender and a non-null body selects the JSON POST. The
            // slash is added here, so callers pass paths without a leading slash.
            if (jsonObject==null){
                GW_HTTP_SYNCHRONOUS_Request(GW_Context, "/" + URL_Request, Time_Out);
            }else{
                GW_HTTP_SYNCHRONOUS_Request_By_JSON(GW_Context, "/" + URL_Request, jsonObject, Time_Out);
            }
            // The Runnable is stored in a global field so that the retry dialog can repost this
            // same instance after a timeout.
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    // A Null or Waiting status falls through to the else branch. Only an explicit
                    // OK ends the cycle successfully, and an Error status still waits for the
                    // counter to run out.
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                        GW_HTTP_Class.GW_Network_is_Busy=false;
                        try {
                            // dismiss() is wrapped because the global dialog may be null or
                            // already gone. The exception is logged, and the OK callback still
                            // runs.
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                        // new Handler() binds to the looper of the thread running this tick, so
                        // GW_Request_OK runs after this Runnable returns. The callback reads
                        // GW_HTTP_Response itself.
                        new Handler().post(GW_Request_OK);
                    } else {
                        // Lost Wi-Fi is checked before the timeout counter and ends polling at
                        // once. No more ticks are posted, and the dialog's button exits the
                        // process through System.exit(0).
                        if (GW_Global_Variable.GW_WiFi_Status==GW_Global_Variable.GW_WiFi_Status_Is_Lost){
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_General_Dialog.GW_WarningDialog_by_Button((Activity) GW_Context, "قطع ارتباط","اتصال وایفای به ردگارد از دست رفت.لطفا دوباره وارد اپلیکیشن شوید.",new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            });
                            return;
                        }
                        // For example, with Time_Out 10 the first tick sees counter 0 and each
                        // later tick adds one. The tick at about 10 seconds raises it to 11, and
                        // the next tick, about 11 seconds after the start, takes the timeout
                        // branch.
                        if (GW_Global_Variable.GW_Timer_Request<=Time_Out){
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", Time_Out, GW_Global_Variable.GW_Timer_Request);
                            // Posting this instance again after 1000 ms makes each tick last about
                            // one second, which is why Time_Out reads as a count of seconds.
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                        }else {
                            // On timeout, the busy flag and shared fields are cleared before the
                            // dialog opens. The sender thread is not cancelled, so it may still
                            // write its result into the reset fields later.
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            // GW_Cancelable decides whether the user can dismiss the dialog
                            // without choosing an option. The first Runnable retries and the
                            // second posts the error callback.
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, GW_Cancelable, "خطا در ارتباط!", "متاسفانه نتوانستیم به ردگارد دسترسی پیدا کنیم.آیا دوباره تلاش میکنید؟", new Runnable() {
                                @Override
                                public void run() {
                                    if (Show_ProgressDialog) {
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", Time_Out, 0);
                                    }
                                    // A retry repeats the same sender choice with the same
                                    // arguments. Status and counter were already reset above, so
                                    // the reposted Runnable counts from zero again.
                                    if (jsonObject==null){
                                        GW_HTTP_SYNCHRONOUS_Request(GW_Context, "/" + URL_Request, Time_Out);
                                    }else{
                                        GW_HTTP_SYNCHRONOUS_Request_By_JSON(GW_Context, "/" +URL_Request, jsonObject, Time_Out);
                                    }
                                    // The stored global Runnable is reposted here, because 'this'
                                    // inside the dialog callback would refer to the retry Runnable
                                    // rather than the poller.
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    // The error callback is posted, not called directly, so it
                                    // runs after the dialog's click handling returns.
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }
    }
    /**
     * Sends an encrypted POST and polls with a caller-chosen limit. GW_Time_Out_s is both the
     * request's connect and read timeout and the number of one-second poll ticks before the retry
     * dialog appears.
     */
    public static void GW_HTTP_Request_Full_Cycle_by_Timeout(final Context GW_Context,final int GW_Time_Out_s, final boolean GW_Cancelable, final boolean Show_ProgressDialog,
                                                             final String URL_Request, final JSONObject jsonObject, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        if (!GW_Network_is_Busy){
            GW_Network_is_Busy=true;
            GW_HTTP_ResetBuffer();
            if (Show_ProgressDialog) {
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 15, 0);
            }
            // Without a body a placeholder one is sent, the first time and on every retry.
            final JSONObject GW_Request_Body = jsonObject == null ? new JSONObject() : jsonObject;
            // The placeholder key is added only when the caller gave no JSON. A caller's own
            // object is sent unchanged.
            if (jsonObject==null){
                try {
                    GW_Request_Body.put("1","1");
                } catch (JSONException exception) {
                    GW_General_Class.GW_LOG_Error(GW_Context,exception.toString());
                }
            }
            // The encrypted sender is used for both body cases, so a reply counts as OK only after
            // it decrypts.
            GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, GW_Request_Body, GW_Time_Out_s);
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    // Success is judged only by status OK, which the encrypted sender sets only
                    // after decryption has worked.
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                        GW_HTTP_Class.GW_Network_is_Busy=false;
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        if (GW_Global_Variable.GW_WiFi_Status==GW_Global_Variable.GW_WiFi_Status_Is_Lost){
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_General_Dialog.GW_WarningDialog_by_Button((Activity) GW_Context, "قطع ارتباط","اتصال وایفای به ردگارد از دست رفت.لطفا دوباره وارد اپلیکیشن شوید.",new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            });
                            return;
                        }
                        // With GW_Time_Out_s 8, the counter goes 0 to 9 over about nine ticks, and
                        // the timeout branch runs at about 9 seconds. That is just after the
                        // request's own 8-second read limit, so a timed-out request has usually
                        // already set Error by then.
                        if (GW_Global_Variable.GW_Timer_Request<=GW_Time_Out_s){
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", GW_Time_Out_s, GW_Global_Variable.GW_Timer_Request);
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                        }else {
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, GW_Cancelable, "خطا در ارتباط!", "متاسفانه نتوانستیم به ردگارد دسترسی پیدا کنیم.آیا دوباره تلاش میکنید؟", new Runnable() {
                                @Override
                                public void run() {
                                    if (Show_ProgressDialog) {
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 15, 0);
                                    }
                                    // The retry reuses GW_Request_Body, so a placeholder body
                                    // keeps its single key rather than gaining another.
                                    GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, GW_Request_Body, GW_Time_Out_s);
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }
    }
    /**
     * Sends an encrypted POST with a fixed 10-second request timeout and a fixed 15-tick poll. It
     * is otherwise the same as the timeout variant, including the busy guard and lost-Wi-Fi exit.
     */
    public static void GW_HTTP_Request_Full_Cycle_By_Encryption(final Context GW_Context, final boolean GW_Cancelable, final boolean Show_ProgressDialog,
                                                                final String URL_Request, final JSONObject jsonObject, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        if (!GW_Network_is_Busy){
            GW_Network_is_Busy=true;
            GW_HTTP_ResetBuffer();
            if (Show_ProgressDialog) {
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 15, 0);
            }
            if (jsonObject==null){
                // A fresh placeholder object with one key is built here, because the encrypted
                // sender needs non-null JSON to serialize.
                JSONObject jsonObject1=new JSONObject();
                try {
                    jsonObject1.put("1","1");
                } catch (JSONException exception) {
                    GW_General_Class.GW_LOG_Error(GW_Context,exception.toString());
                }
                GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, jsonObject1, 10);
            }else{
                GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, jsonObject, 10);
            }
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                        GW_HTTP_Class.GW_Network_is_Busy=false;
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        if (GW_Global_Variable.GW_WiFi_Status==GW_Global_Variable.GW_WiFi_Status_Is_Lost){
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_General_Dialog.GW_WarningDialog_by_Button((Activity) GW_Context, "قطع ارتباط","اتصال وایفای به ردگارد از دست رفت.لطفا دوباره وارد اپلیکیشن شوید.",new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            });
                            return;
                        }
                        // The counter goes from 0 to 16 over sixteen one-second ticks, so the
                        // retry dialog opens about 16 seconds after sending. The request's own
                        // 10-second limit has usually set Error before then.
                        if (GW_Global_Variable.GW_Timer_Request<=15){
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 15, GW_Global_Variable.GW_Timer_Request);
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                        }else {
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, GW_Cancelable, "خطا در ارتباط!", "متاسفانه نتوانستیم به ردگارد دسترسی پیدا کنیم.آیا دوباره تلاش میکنید؟", new Runnable() {
                                @Override
                                public void run() {
                                    if (Show_ProgressDialog) {
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 15, 0);
                                    }
                                    if (jsonObject==null){
                                        // This local shadows the null parameter, and a new
                                        // placeholder object is built for each retry.
                                        JSONObject jsonObject=new JSONObject();
                                        try {
                                            jsonObject.put("1","1");
                                        } catch (JSONException exception) {
                                            GW_General_Class.GW_LOG_Error(GW_Context,exception.toString());
                                        }
                                        GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, jsonObject, 10);
                                    }else{
                                        GW_HTTP_SYNCHRONOUS_Request_By_JSON_Encryption(GW_Context, "/" + URL_Request, jsonObject, 10);
                                    }
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }
    }
    /**
     * Uploads bytes to the local upload endpoint under the busy guard. It uses a 20-tick poll,
     * while the sender allows up to 180 seconds for the request.
     */
    public static void GW_HTTP_Upload_File(final Context GW_Context, final boolean GW_Cancelable, final boolean Show_ProgressDialog,
                                           final String File_Name, final byte[] File, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        if (!GW_Network_is_Busy){
            GW_Network_is_Busy=true;
            GW_HTTP_ResetBuffer();
            if (Show_ProgressDialog) {
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 20, 0);
            }
            // The file name and bytes are captured by the poller, so a retry resends the same
            // array without copying it.
            GW_HTTP_SYNCHRONOUS_Request_By_File(GW_Context,File_Name,File);
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                        GW_HTTP_Class.GW_Network_is_Busy=false;
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        if (GW_Global_Variable.GW_WiFi_Status==GW_Global_Variable.GW_WiFi_Status_Is_Lost){
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_General_Dialog.GW_WarningDialog_by_Button((Activity) GW_Context, "قطع ارتباط","اتصال وایفای به ردگارد از دست رفت.لطفا دوباره وارد اپلیکیشن شوید.",new Runnable() {
                                @Override
                                public void run() {
                                    System.exit(0);
                                }
                            });
                            return;
                        }
                        // The counter runs from 0 to 21, so the retry dialog opens about 21
                        // seconds after the start, even if the upload is still in progress on its
                        // own thread.
                        if (GW_Global_Variable.GW_Timer_Request<=20){
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 20, GW_Global_Variable.GW_Timer_Request);
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                        }else {
                            GW_HTTP_Class.GW_Network_is_Busy=false;
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, GW_Cancelable, "خطا در ارتباط!", "متاسفانه نتوانستیم به ردگارد دسترسی پیدا کنیم.آیا دوباره تلاش میکنید؟", new Runnable() {
                                @Override
                                public void run() {
                                    if (Show_ProgressDialog) {
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال لطفا منتظر بمانید.", 20, 0);
                                    }
                                    GW_HTTP_SYNCHRONOUS_Request_By_File(GW_Context,File_Name,File);
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }
    }
    //----------------------------------------------------------------- create HTTP Request in NET
    public static void GW_HTTP_Request_Full_Cycle_in_NET(final Context GW_Context,final int GW_Time_Out_s,
                                                         final String URL_Request, final JSONObject jsonObject, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        // The connectivity check comes first. Without internet, a warning is shown and the error
        // callback is posted without any request. This cycle does not use the busy flag, so it
        // does not block, and is not blocked by, the local-gateway cycles.
        if (GW_General_Class.GW_Check_InternetConnected(GW_Context)){
            // The outgoing body, or the word null, is logged before sending.
            GW_General_Class.GW_LOG(GW_Context,jsonObject!=null?jsonObject.toString():"null");
            GW_HTTP_ResetBuffer();
            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
            GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET(GW_Context, URL_Request, jsonObject, GW_Time_Out_s);
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        // Ticks are 100 ms apart, so the limit is the seconds value times ten.
                        // With GW_Time_Out_s 5, up to 51 ticks run, about 5.1 seconds. An Error
                        // status ends the wait at once instead of letting the counter run out.
                        if (GW_Global_Variable.GW_Timer_Request<=GW_Time_Out_s*10 && GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status!=GW_Global_Variable.GW_Response_Is_Error){
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", GW_Time_Out_s*10, GW_Global_Variable.GW_Timer_Request);
                            // The global Runnable reference is reposted rather than this, which
                            // keeps the retry path and the normal ticks on the same instance.
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 100);
                        }else {
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            // This retry dialog is always non-cancelable, so the user must choose
                            // either to retry or to fail.
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, false, "خطا در ارتباط!", "عدم امکان ارتباط با سرور، تلاش مجدد انجام شود؟", new Runnable() {
                                @Override
                                public void run() {
                                    // The reset runs again inside the retry, so anything the
                                    // previous sender wrote after the timeout is cleared before
                                    // the new attempt.
                                    GW_HTTP_ResetBuffer();
                                    GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال سرور لطفا منتظر بمانید.", 15, 0);
                                    GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET(GW_Context, URL_Request, jsonObject, GW_Time_Out_s);
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 100);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }else {
            GW_General_Dialog.GW_WarningDialog((Activity) GW_Context,"خطا","سیستم دسترسی به اینترنت ندارد.");
            // The error callback is queued right after the warning dialog, so it runs while that
            // dialog may still be on screen.
            new Handler().post(GW_Request_Error);
        }
    }
    /**
     * Sends to a full URL with an optional bearer token. GW_Time_Out_ms sets the request's
     * whole-second timeouts and also serves as the tick limit of a poll that runs every 10 ms.
     */
    public static void GW_HTTP_Request_Full_Cycle_in_NET_by_Token(final Context GW_Context, final boolean Show_ProgressDialog, final int GW_Time_Out_ms,
                                                                  final String URL_Request, final JSONObject jsonObject, final String Token, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        if (GW_General_Class.GW_Check_InternetConnected(GW_Context)){
            GW_HTTP_ResetBuffer();
            GW_Global_Variable.GW_HTTP_Response=null;
            // The token value is never logged. A present token shows as three asterisks, and an
            // absent or empty one as nothing.
            GW_General_Class.GW_LOG(GW_Context,"(Token) : (((" + (Token!=null && !Token.isEmpty() ? "***" : "") + ")))");
            GW_General_Class.GW_LOG(GW_Context,"New Request For HTTP(Token) : ("+URL_Request+")(JSON : "+(jsonObject!=null?jsonObject.toString():"null")+")");
            if (Show_ProgressDialog){
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
            }
            GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token(GW_Context, URL_Request, jsonObject, GW_Time_Out_ms, Token);
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    // A non-null GW_HTTP_Response also counts as success, so a stored reply ends
                    // the cycle even if the status field has not yet been seen as OK on this tick.
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK || GW_Global_Variable.GW_HTTP_Response!=null) {
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response : " + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        // The counter is compared with the millisecond value while ticks are 10 ms
                        // apart. For 3000, up to 3001 ticks of at least 10 ms each run, about 30
                        // seconds of polling. An Error status stops the wait early.
                        if (GW_Global_Variable.GW_Timer_Request<=GW_Time_Out_ms && GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status!=GW_Global_Variable.GW_Response_Is_Error){
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run(ms) : " + GW_Global_Variable.GW_Timer_Request + "|" + GW_Time_Out_ms);
                            if (Show_ProgressDialog){
                                // When the dialog is shown, its maximum is GW_Time_Out_ms,
                                // matching the tick limit above rather than the 15 used when it
                                // first opened.
                                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", GW_Time_Out_ms, GW_Global_Variable.GW_Timer_Request);
                            }
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 10);
                        }else {
                            // The reset clears GW_HTTP_Response too, so the non-null success test
                            // cannot fire from stale data once the retry starts.
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, false, "خطا در ارتباط!", "عدم امکان ارتباط با سرور، تلاش مجدد انجام شود؟", new Runnable() {
                                @Override
                                public void run() {
                                    GW_HTTP_ResetBuffer();
                                    if (Show_ProgressDialog){
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
                                    }
                                    GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token(GW_Context, URL_Request, jsonObject, GW_Time_Out_ms, Token);
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 10);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }else {
            GW_General_Dialog.GW_WarningDialog((Activity) GW_Context,"خطا","سیستم دسترسی به اینترنت ندارد.");
            new Handler().post(GW_Request_Error);
        }
    }
    /**
     * The same cycle as the token variant, but Method chooses GET, DELETE, PUT or POST through the
     * method-aware sender. Success is also accepted on a non-null response, and the wait ends
     * early on Error.
     */
    public static void GW_HTTP_Request_Full_Cycle_in_NET_by_Token_And_Method(final Context GW_Context, final boolean Show_ProgressDialog, final int GW_Time_Out_ms,
                                                                             final String URL_Request, final JSONObject jsonObject, final String Token, final String Method, final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        if (GW_General_Class.GW_Check_InternetConnected(GW_Context)){
            GW_HTTP_ResetBuffer();
            GW_Global_Variable.GW_HTTP_Response=null;
            GW_General_Class.GW_LOG(GW_Context,"(Token) : (((" + (Token!=null && !Token.isEmpty() ? "***" : "") + ")))");
            GW_General_Class.GW_LOG(GW_Context,"New Request For HTTP(Token) : ("+URL_Request+")(JSON : "+(jsonObject!=null?jsonObject.toString():"null")+")");
            if (Show_ProgressDialog){
                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
            }
            // Method is passed through unchanged, so its case and any null value are resolved
            // inside the sender.
            GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token_And_SetMethod(GW_Context, URL_Request, jsonObject, GW_Time_Out_ms, Token, Method);
            GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
                @Override
                public void run() {
                    if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK || GW_Global_Variable.GW_HTTP_Response!=null) {
                        String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response : " + HTTP_Response);
                        new Handler().post(GW_Request_OK);
                    } else {
                        // As in the token cycle, the limit is GW_Time_Out_ms ticks of 10 ms. For
                        // example, 1000 gives up to 1001 ticks, about 10 seconds.
                        if (GW_Global_Variable.GW_Timer_Request<=GW_Time_Out_ms && GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status!=GW_Global_Variable.GW_Response_Is_Error){
                            GW_Global_Variable.GW_Timer_Request++;
                            GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run(ms) : " + GW_Global_Variable.GW_Timer_Request + "|" + GW_Time_Out_ms);
                            if (Show_ProgressDialog){
                                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", GW_Time_Out_ms, GW_Global_Variable.GW_Timer_Request);
                            }
                            GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 10);
                        }else {
                            GW_HTTP_ResetBuffer();
                            try {
                                GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                            } catch (Exception exception) {
                                GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                            }
                            GW_Global_Variable.GW_Timer_Request = 0;
                            GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, false, "خطا در ارتباط!", "عدم امکان ارتباط با سرور، تلاش مجدد انجام شود؟", new Runnable() {
                                @Override
                                public void run() {
                                    GW_HTTP_ResetBuffer();
                                    if (Show_ProgressDialog){
                                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
                                    }
                                    // A retry sends the same verb, URL, body and token, because
                                    // all are final arguments captured by this Runnable.
                                    GW_HTTP_SYNCHRONOUS_Request_By_JSON_In_NET_And_Get_Token_And_SetMethod(GW_Context, URL_Request, jsonObject, GW_Time_Out_ms, Token, Method);
                                    GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 10);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().post(GW_Request_Error);
                                }
                            });
                        }
                    }
                }
            };
            GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
        }else {
            GW_General_Dialog.GW_WarningDialog((Activity) GW_Context,"خطا","سیستم دسترسی به اینترنت ندارد.");
            new Handler().post(GW_Request_Error);
        }
    }
    /**
     * Uploads text to a full URL and polls once per second for up to 21 ticks. It does not check
     * connectivity and does not use the busy flag, and the wait ends only on OK or when the
     * counter runs out.
     */
    public static void GW_HTTP_SendFile_Full_Cycle_in_NET(final Context GW_Context, final String URL_Request,final String File_Name,final String File,
                                                          final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        GW_HTTP_ResetBuffer();
        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 20, 0);
        // The sender's own 20-second timeouts are close to the 21-tick poll, so a timed-out upload
        // has usually set Error shortly before the retry dialog appears.
        GW_HTTP_SYNCHRONOUS_Request_By_File_In_NET(GW_Context,URL_Request,File_Name,File);
        GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
            @Override
            public void run() {
                if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                    String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                    try {
                        GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                    } catch (Exception exception) {
                        GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                    }
                    GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle " + "HTTP_Response" + HTTP_Response);
                    new Handler().post(GW_Request_OK);
                } else {
                    // An Error status does not stop polling here, so a failed upload still shows
                    // progress until the counter passes 20.
                    if (GW_Global_Variable.GW_Timer_Request<=20){
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Request_Full_Cycle_Is_Run");
                        GW_Global_Variable.GW_Timer_Request++;
                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال سرور لطفا منتظر بمانید.", 20, GW_Global_Variable.GW_Timer_Request);
                        GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                    }else {
                        GW_HTTP_ResetBuffer();
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_Global_Variable.GW_Timer_Request = 0;
                        GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, false, "خطا در ارتباط!", "عدم امکان ارتباط با سرور، تلاش مجدد انجام شود؟", new Runnable() {
                            @Override
                            public void run() {
                                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
                                // A retry resends the same String content. The dialog is reopened
                                // with a maximum of 15, and later ticks redraw it with 20.
                                GW_HTTP_SYNCHRONOUS_Request_By_File_In_NET(GW_Context,URL_Request,File_Name,File);
                                GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                new Handler().post(GW_Request_Error);
                            }
                        });
                    }
                }
            }
        };
        GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
    }
    /**
     * Downloads URL into a file on a plain background thread and polls once per second. The
     * callback is told only about success or failure: the saved file's location follows from
     * FileName and Directory_Save_File, and GW_HTTP_Response is not set.
     */
    public static void GW_HTTP_Download_Full_Cycle_File_in_NET(final Context GW_Context,final int GW_Time_Out_s, final String URL, final String FileName, final String Directory_Save_File,
                                                               final Runnable GW_Request_OK, final Runnable GW_Request_Error) {
        GW_HTTP_ResetBuffer();
        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", 15, 0);
        // A new Thread is used instead of an executor, because GW_HTTP_Download_File_in_NET blocks
        // on the calling thread and sets the status itself.
        new Thread(() -> GW_HTTP_Download_File_in_NET(GW_Context,GW_Time_Out_s,URL, FileName, Directory_Save_File)).start();
        GW_Global_Variable.GW_Runnable_For_HTTP = new Runnable() {
            @Override
            public void run() {
                if (GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status == GW_Global_Variable.GW_Response_Is_OK) {
                    String HTTP_Response = GW_Global_Variable.GW_HTTP_Response;
                    try {
                        GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                    } catch (Exception exception) {
                        GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                    }
                    GW_General_Class.GW_LOG(GW_Context, "SW Download is Success");
                    new Handler().post(GW_Request_OK);
                } else {
                    // Only the counter ends the wait, so a download that fails at once still keeps
                    // the dialog running for about GW_Time_Out_s + 1 seconds before the retry
                    // prompt. For GW_Time_Out_s 10, that is about 11 seconds.
                    if (GW_Global_Variable.GW_Timer_Request<=GW_Time_Out_s){
                        GW_General_Class.GW_LOG(GW_Context, "GW_HTTP_Download_Full_Cycle_File_in_NET_Is_Run");
                        GW_Global_Variable.GW_Timer_Request++;
                        GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال به سرور لطفا منتظر بمانید.", GW_Time_Out_s, GW_Global_Variable.GW_Timer_Request);
                        GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(this, 1000);
                    }else {
                        GW_HTTP_ResetBuffer();
                        try {
                            GW_Global_Variable.GW_Global_ProgressDialog.dismiss();
                        } catch (Exception exception) {
                            GW_General_Class.GW_LOG_Error(GW_Context, exception.toString());
                        }
                        GW_Global_Variable.GW_Timer_Request = 0;
                        GW_General_Dialog.GW_AlertDialog((Activity) GW_Context, false, "خطا در ارتباط!", "عدم امکان ارتباط با سرور، تلاش مجدد انجام شود؟", new Runnable() {
                            @Override
                            public void run() {
                                GW_General_Dialog.GW_ProgressDialog_by_Counter((Activity) GW_Context, "در حال اتصال", "در حال اتصال سرور لطفا منتظر بمانید.", 15, 0);
                                // A retry starts a fresh thread. The previous thread, if it is
                                // still running, also writes to the same status field and may
                                // write to the same file.
                                new Thread(() -> GW_HTTP_Download_File_in_NET(GW_Context,GW_Time_Out_s,URL, FileName, Directory_Save_File)).start();
                                GW_Global_Variable.GW_Handler_For_HTTP.postDelayed(GW_Global_Variable.GW_Runnable_For_HTTP, 1000);
                            }
                        }, new Runnable() {
                            @Override
                            public void run() {
                                new Handler().post(GW_Request_Error);
                            }
                        });
                    }
                }
            }
        };
        GW_Global_Variable.GW_Handler_For_HTTP.post(GW_Global_Variable.GW_Runnable_For_HTTP);
    }
    /**
     * Downloads synchronously on the calling thread and reports only through the shared status: OK
     * once the file is fully written, otherwise Error. GW_Time_Out_s is not applied to the
     * connection, so the connection's default timeouts are used.
     */
    public static void GW_HTTP_Download_File_in_NET(Context context,int GW_Time_Out_s,String URL, String FileName, String Directory_Save_File){
        HttpURLConnection connection = null;
        try {
            URL url = new URL(URL);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // Only status 200 counts as success. Any other code, including 204 or 206, is logged
            // and set to Error without creating a file.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                GW_General_Class.GW_LOG(context,"Connection for Download is OK");
                File file=null;
                // With a null directory, the file goes into the app's internal files directory.
                // Otherwise the path is built under the external storage root.
                if (Directory_Save_File==null){
                    file= new File(context.getFilesDir(),FileName);
                }else {
                    // The directory string is appended to the storage root without a separator, so
                    // it must begin with one. For example, "/Download" with FileName "a.bin" gives
                    // <root>/Download/a.bin. The directory must already exist, or the stream
                    // constructor throws and the status becomes Error.
                    file= new File(Environment.getExternalStorageDirectory()+Directory_Save_File, FileName);
                }
                // try-with-resources closes both streams, even when the copy throws.
                // FileOutputStream replaces any existing file of the same name.
                try (InputStream inputStream = connection.getInputStream();
                     OutputStream outputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int bytesRead;
                    // The loop copies up to 1024 bytes per read until read() returns -1 at end of
                    // stream. Only bytesRead bytes are written each time, so a short last chunk is
                    // not padded.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    outputStream.flush();
                }
                // file.length() is read after the streams have closed, so it reports the full
                // number of bytes written.
                GW_General_Class.GW_LOG(context,"Downloaded File Size: " + file.length() + " bytes");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status = GW_Global_Variable.GW_Response_Is_OK;
            } else {
                GW_General_Class.GW_LOG(context,"Connection for Download Error");
                GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status = GW_Global_Variable.GW_Response_Is_Error;
            }
        } catch (Exception exception) {
            GW_Global_Variable.GW_SendRequest_WaitingForResponse_Status = GW_Global_Variable.GW_Response_Is_Error;
            GW_General_Class.GW_LOG_Error(context,exception.toString());
        } finally {
            // The connection is created inside the try block, so it is null if the URL was
            // rejected before openConnection. The check avoids calling disconnect on null.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
