package com.example.luxsmart.GW_Class;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

//تمامی کارهایی که با حافظه تلفن سر و کار دارند فراخوانی میشوند اگر لازم باشد.
public class GW_Memory extends AppCompatActivity {

    /**
     * Tries internal storage first and returns true on the first successful delete, so a file with
     * the same name in external storage survives. Returns false when neither delete succeeds.
     * Folder_Name is appended with no separator, so it needs a leading "/": "/Folder" gives
     * ".../Folder".
     */
    public static boolean GW_Delete_File(Context context, String Folder_Name, String File_Name){
        boolean Response = false;
        // اگر در حافظه داخلی فایل مورد نظر وجود داشت حذف شود
        File dir = context.getFilesDir();
        File file = new File(dir, File_Name);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                GW_General_Class.GW_LOG(context,"فایل از حافظه داخلی حذف شد: " + File_Name);
                return true;
            }
        }

        // اگر در حافظه داخلی فایل نبود، در فضای ذخیره‌سازی خارجی حذف شود
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + Folder_Name;
        file = new File(basePath, File_Name);
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                GW_General_Class.GW_LOG(context,"فایل از حافظه خارجی حذف شد: " + File_Name);
                return true;
            }
        }

        GW_General_Class.GW_LOG(context,"فایل پیدا نشد: " + File_Name);
        return Response;
    }

    /**
     * Is_Internal_Storage true writes to internal storage and false writes to external storage. The
     * result is "Not Found" on every path; success or failure shows only in the log.
     */
    public static String GW_Write_to_Memory(Context current_Page, boolean Is_Internal_Storage, String App_Name, String File_Name, String Data){
        String Response = "Not Found";

        // ذخیره سازی به حافظه داخلی
        if (Is_Internal_Storage == true) {
            File dir =  current_Page.getFilesDir();
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(new File(dir,File_Name));
                try {
                    // FileOutputStream(File) truncates, so the file is replaced, not appended.
                    // getBytes() uses the platform charset, UTF-8 on Android.
                    outputStream.write(Data.getBytes());
                } finally {
                    outputStream.close();
                }
            } catch (Exception e) {
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
            }
        }

        // ذخیره سازی به حافظه خارجی
        if (Is_Internal_Storage == false) {
            // App_Name is joined with no separator and needs a leading "/".
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + App_Name;
            File dir = new File(basePath + File.separator);

            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(new File(dir, File_Name));
                outputStream.write(Data.getBytes());
                outputStream.close();
            } catch (Exception e) {
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
            }
        }
        return Response;
    }

    /**
     * Is_Internal_Storage is a boolean, so one branch always runs and "Not Found" is never returned. A
     * missing or unreadable file returns the exception text instead of contents, so callers cannot tell an
     * error from file data by type.
     */
    public static String GW_Read_by_Memory(Context current_Page, boolean Is_Internal_Storage, String App_Name, String File_Name){
        String Response = "Not Found";

        // حافظه داخلی
        if (Is_Internal_Storage == true){
            File dir = current_Page.getFilesDir();
            File file = new File(dir, File_Name);
            // The buffer size comes from the file length at this moment, cast to int. A missing
            // file has length 0 here.
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                fileInputStream.read(bytes);
                Response = new String(bytes);
            } catch (Exception e){
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
                return e.toString();
            }
        }
        // حافظه خارجی
        if (Is_Internal_Storage == false){
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + App_Name;
            File dir = new File(basePath + File.separator);
            File file = new File(dir, File_Name);
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                fileInputStream.read(bytes);
                Response = new String(bytes);
            } catch (Exception e){
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
                return e.toString();
            }
        }
        return Response;
    }

    public static void GW_Set_String_SharedPreferences(Context context, String Name_SharedPreferences, String DataName, String DataValue) {
        // دسترسی به اشتراک‌گذاری محلی
        SharedPreferences sharedPreferences = context.getSharedPreferences(Name_SharedPreferences, Context.MODE_PRIVATE);

        // ذخیره‌سازی مقدار با کلید مشخص
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DataName, DataValue);
        // apply() updates the in-memory value at once and writes to disk asynchronously.
        editor.apply(); // ذخیره‌سازی نهایی
    }

    public static String GW_Get_String_SharedPreferences(Context context, String Name_SharedPreferences, String DataName) {
        // "null" is returned only if getSharedPreferences throws. A missing key returns "".
        String Data = "null";
        try {
            // دسترسی به اشتراک‌گذاری محلی
            SharedPreferences sharedPreferences = context.getSharedPreferences(Name_SharedPreferences, Context.MODE_PRIVATE);

            // بازیابی مقدار ذخیره‌شده
            Data = sharedPreferences.getString(DataName, ""); // "" اگر مقدار موجود نباشد باز می‌گرداند
        }catch (Exception e){
            e.printStackTrace();
        }

        return Data;
    }

    /**
     * The internal branch always reads "Update_File.tar" and does not use File_Name; the external
     * branch uses File_Name. On failure the result is a one-byte array holding 0, not null.
     */
    public static byte[] GW_Read_By_Memory_Byte(Context current_Page, boolean Is_Internal_Storage, String App_Name, String File_Name){
        byte[] Response = new byte[1];

        // حافظه داخلی
        if (Is_Internal_Storage == true){
            File dir = current_Page.getFilesDir();
            File file = new File(dir, "Update_File.tar");
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {
                    fileInputStream.read(bytes);
                } finally {
                    fileInputStream.close();
                }
                Response = bytes;
            } catch (Exception e){
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
            }
        }
        // حافظه خارجی
        else {
            String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + App_Name;
            File dir = new File(basePath + File.separator);
            File file = new File(dir, File_Name);
            byte[] bytes = new byte[(int) file.length()];
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(bytes);
                fileInputStream.close();
                Response = bytes;
            } catch (Exception e){
                GW_General_Class.GW_LOG_Error(current_Page, e.toString());
            }
        }
        return Response;
    }

}
