/*
 * Static helpers read settings for the currently selected account, whose number 1 to 5 is stored
 * under GW_NVS_Account_Activity_Pointer and picks both a preferences file and a key suffix. They
 * also decode the user's stored access value as a five-bit mask and keep a one-time permission
 * flag. Outgoing data is wrapped in AES-ECB whose key is a shifted timestamp plus a 4-digit code
 * generated from that timestamp, and a matching routine unwraps it. Location records are appended
 * to a per-account file of at most 2000 entries and read back as one JSON object.
 */
package com.example.luxsmart.GW_Class;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import dev.samstevens.totp.code.DefaultCodeGenerator;
import dev.samstevens.totp.code.HashingAlgorithm;
import dev.samstevens.totp.exceptions.CodeGenerationException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class GW_Custom_Class extends AppCompatActivity {

    public GW_Custom_Class() {
    }

    /**
     * Pointer 1 to 5 reads SIMCard_Select_N from GW_NVS_Device_Profile_N, defaulting to 0 when
     * unset. Any other pointer also returns 0, including the default 0 when none is stored, so
     * callers cannot tell the two cases apart. All five preference objects are opened on each call
     * even though only one is read.
     */
    public static int GW_Get_NVS_SelectSIMCard(Activity activity){
        int GW_Account_Activity_Pointer = activity.getSharedPreferences("GW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).getInt("GW_NVS_Account_Activity_Pointer" , 0);
        SharedPreferences GW_NVS_Device_Profile_1 = activity.getSharedPreferences("GW_NVS_Device_Profile_1", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_2 = activity.getSharedPreferences("GW_NVS_Device_Profile_2", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_3 = activity.getSharedPreferences("GW_NVS_Device_Profile_3", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_4 = activity.getSharedPreferences("GW_NVS_Device_Profile_4", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_5 = activity.getSharedPreferences("GW_NVS_Device_Profile_5", Context.MODE_PRIVATE);

        if (GW_Account_Activity_Pointer == 1){
            return GW_NVS_Device_Profile_1.getInt("SIMCard_Select_1",0);
        }
        else if (GW_Account_Activity_Pointer == 2){
            return GW_NVS_Device_Profile_2.getInt("SIMCard_Select_2",0);
        }
        else if (GW_Account_Activity_Pointer == 3){
            return GW_NVS_Device_Profile_3.getInt("SIMCard_Select_3",0);
        }
        else if (GW_Account_Activity_Pointer == 4){
            return GW_NVS_Device_Profile_4.getInt("SIMCard_Select_4",0);
        }
        else if (GW_Account_Activity_Pointer == 5){
            return GW_NVS_Device_Profile_5.getInt("SIMCard_Select_5",0);
        }
        else {
            return 0;
        }

    }

    /**
     * This uses the same pointer lookup as the SIM selection. An in-range pointer with no saved
     * number gives an empty string, while an out-of-range pointer gives the literal "Not define".
     */
    public static String GW_Get_PhoneNumber_By_Pointer(Activity activity){
        int GW_Account_Activity_Pointer = activity.getSharedPreferences("GW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).getInt("GW_NVS_Account_Activity_Pointer" , 0);
        SharedPreferences GW_NVS_Device_Profile_1 = activity.getSharedPreferences("GW_NVS_Device_Profile_1", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_2 = activity.getSharedPreferences("GW_NVS_Device_Profile_2", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_3 = activity.getSharedPreferences("GW_NVS_Device_Profile_3", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_4 = activity.getSharedPreferences("GW_NVS_Device_Profile_4", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_5 = activity.getSharedPreferences("GW_NVS_Device_Profile_5", Context.MODE_PRIVATE);
        if (GW_Account_Activity_Pointer == 1){
            return GW_NVS_Device_Profile_1.getString("Device_PhoneNumber_1","");
        }
        else if (GW_Account_Activity_Pointer == 2){
            return GW_NVS_Device_Profile_2.getString("Device_PhoneNumber_2","");
        }
        else if (GW_Account_Activity_Pointer == 3){
            return GW_NVS_Device_Profile_3.getString("Device_PhoneNumber_3","");
        }
        else if (GW_Account_Activity_Pointer == 4){
            return GW_NVS_Device_Profile_4.getString("Device_PhoneNumber_4","");
        }
        else if (GW_Account_Activity_Pointer == 5){
            return GW_NVS_Device_Profile_5.getString("Device_PhoneNumber_5","");
        }
        else {
            return "Not define";
        }
    }

    /**
     * An out-of-range pointer returns a fixed Persian label, whereas an in-range pointer with no
     * saved name returns an empty string.
     */
    public static String GW_Get_DeviceName(Activity activity){
        int GW_Account_Activity_Pointer = activity.getSharedPreferences("GW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).getInt("GW_NVS_Account_Activity_Pointer" , 0);
        SharedPreferences GW_NVS_Device_Profile_1 = activity.getSharedPreferences("GW_NVS_Device_Profile_1", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_2 = activity.getSharedPreferences("GW_NVS_Device_Profile_2", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_3 = activity.getSharedPreferences("GW_NVS_Device_Profile_3", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_4 = activity.getSharedPreferences("GW_NVS_Device_Profile_4", Context.MODE_PRIVATE);
        SharedPreferences GW_NVS_Device_Profile_5 = activity.getSharedPreferences("GW_NVS_Device_Profile_5", Context.MODE_PRIVATE);
        if (GW_Account_Activity_Pointer == 1){
            return GW_NVS_Device_Profile_1.getString("Device_Name_1","");
        }
        else if (GW_Account_Activity_Pointer == 2){
            return GW_NVS_Device_Profile_2.getString("Device_Name_2","");
        }
        else if (GW_Account_Activity_Pointer == 3){
            return GW_NVS_Device_Profile_3.getString("Device_Name_3","");
        }
        else if (GW_Account_Activity_Pointer == 4){
            return GW_NVS_Device_Profile_4.getString("Device_Name_4","");
        }
        else if (GW_Account_Activity_Pointer == 5){
            return GW_NVS_Device_Profile_5.getString("Device_Name_5","");
        }
        else {
            return "بدون نام";
        }
    }

    /**
     * The access value is stored as a string. When it is missing, the empty default makes
     * Integer.parseInt throw NumberFormatException, which is not caught in this method.
     */
    public static boolean GW_Check_UserAccess(Context context, int intent){
        boolean GW_Access_HomeActivity = false, GW_Access_VoltStatusActivity = false, GW_Access_VoltHistoryActivity = false, GW_Access_TimingMainActivity = false, GW_Access_WifiSettingActivity = false;
        int Access = Integer.parseInt(context.getSharedPreferences("GW_NVS_UserNowProfile", Context.MODE_PRIVATE)
                .getString("GW_NVS_UserNowProfile_Access", ""));
        GW_General_Class.GW_LOG(context, "Access     ===    " + Access);

        // Access is a bit mask: bit 0 = Home, 1 = VoltStatus, 2 = VoltHistory, 3 = TimingMain, 4 = WifiSetting
        if (Access == 0){
            // Both branches leave every flag false. Any value that no block below matches, such as
            // a negative number or one above 31, therefore grants nothing.
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }
        else {

            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        // Each block sets all five flags at once, and at most one block matches, so after this
        // chain the flags equal the bits of Access. Example: 13 is binary 01101, which makes Home,
        // VoltHistory and TimingMain true and VoltStatus and WifiSetting false.
        if (Access == 1){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 2){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 3){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 4){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 5){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 6){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 7){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 8){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 9){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 10){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 11){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 12){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 13){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 14){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 15){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = false;
        }

        if (Access == 16){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 17){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 18){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 19){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 20){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 21){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 22){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 23){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = false;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 24){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 25){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 26){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 27){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = false;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 28){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 29){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = false;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 30){
            GW_Access_HomeActivity = false;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        if (Access == 31){
            GW_Access_HomeActivity = true;
            GW_Access_VoltStatusActivity = true;
            GW_Access_VoltHistoryActivity = true;
            GW_Access_TimingMainActivity = true;
            GW_Access_WifiSettingActivity = true;
        }

        // Intent 1 to 5 selects bit 0 to 4. With Access 13, intent 3 returns true and intent 2
        // returns false.
        if (intent == 1 && GW_Access_HomeActivity == true){
            return true;
        }
        if (intent == 1 && GW_Access_HomeActivity == false){
            return false;
        }
        if (intent == 2 && GW_Access_VoltStatusActivity == true){
            return true;
        }
        if (intent == 2 && GW_Access_VoltStatusActivity == false){
            return false;
        }
        if (intent == 3 && GW_Access_VoltHistoryActivity == true){
            return true;
        }
        if (intent == 3 && GW_Access_VoltHistoryActivity == false){
            return false;
        }
        if (intent == 4 && GW_Access_TimingMainActivity == true){
            return true;
        }
        if (intent == 4 && GW_Access_TimingMainActivity == false){
            return false;
        }
        if (intent == 5 && GW_Access_WifiSettingActivity == true){
            return true;
        }
        if (intent == 5 && GW_Access_WifiSettingActivity == false){
            return false;
        }


        // This line is reached only when intent is outside 1 to 5.
        return false;
    }

    /**
     * Returns an empty string when no user name is stored. GW_Encryption_Data puts this value in
     * its user field.
     */
    public static String GW_Get_UserName(Context context){
        return context.getSharedPreferences("GW_NVS_UserNowProfile", Context.MODE_PRIVATE).getString("GW_NVS_UserNowProfile_UserName", "");
    }

    /**
     * Mode 0 only reads the flag and returns true once the flag has been set. Any other Mode sets
     * the flag to 1 and returns false. Example: on a fresh install Mode 0 gives false, Mode 1 then
     * stores the flag, and a later Mode 0 gives true.
     */
    public static boolean GW_FirstTime_For_SecurityPermission(Context context, int Mode){
        if (Mode == 0){
            return context.getSharedPreferences("GW_FirstTime_For_SecurityPermission", Context.MODE_PRIVATE).getInt("GW_FirstTime_For_SecurityPermission_is_ok", 0)!=0;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("GW_FirstTime_For_SecurityPermission", Context.MODE_PRIVATE).edit();
        editor.putInt("GW_FirstTime_For_SecurityPermission_is_ok", 1);
        // apply writes to disk asynchronously, but later reads of the same preferences in this
        // process already see the new value.
        editor.apply();
        return false;
    }

    /**
     * Reverses GW_Encryption_Data. On_Time is its 12-character time field, from which the same
     * 4-digit code is rebuilt and appended to form the 16-character AES key.
     */
    public static String GW_Decryption_Data(Context context, String Encryption_Data, String On_Time){

        On_Time = GW_General_Class.GW_ChangePersianNumbersToEnglish(On_Time);
        String Encryption_Data_String="", Encryption_Data_OTP = "";

        try {
            // Characters 4 to 11 hold the shifted month, day, hour and minute, and "20" in front
            // of them forms a 10-digit counter; for example "202413151719" gives 2013151719. The
            // largest possible value, 2022413369, still fits in an int. A time shorter than 12
            // characters or containing non-digits throws an exception that this catch does not
            // handle.
            String Date_String_OTP_1 = "20" + On_Time.substring(4,12);
            DefaultCodeGenerator generator_OTP_1 = new DefaultCodeGenerator(HashingAlgorithm.SHA1, 4);
            Encryption_Data_OTP = generator_OTP_1.generate("TOTP_SECRET_PLACEHOLDER", Integer.parseInt(Date_String_OTP_1));
        } catch (CodeGenerationException e) {
            // If code generation fails, the code stays empty and the key shrinks to 12 bytes. AES
            // then rejects that key, and the method returns null.
            GW_General_Class.GW_LOG_Error(context,e.toString());
        }

        // The result is null when the ciphertext or the key is rejected.
        Encryption_Data_String = GW_AES_Encryption.getShared().GW_ECB_Decrypt(Encryption_Data, On_Time + Encryption_Data_OTP);

        return Encryption_Data_String;
    }

    /**
     * Returns an object whose time, data and user fields hold the shifted timestamp, the Base64
     * AES-ECB ciphertext of Data, and the stored user name.
     */
    public static JSONObject GW_Encryption_Data(Context context, String Data){
        JSONObject Encryption_Data_JSON = new JSONObject();

        try {
            // Formats the current local time as yyyyMMddHHmm and passes it through
            // GW_ChangePersianNumbersToEnglish before the substrings below are parsed as integers.
            String Time_Data = GW_General_Class.GW_ChangePersianNumbersToEnglish(new SimpleDateFormat("yyyyMMddHHmm").format(new Date()));
            // Adding 10 to the month, day, hour and minute keeps each part two digits wide (10 to
            // 22, 11 to 41, 10 to 33 and 10 to 69), so the string stays 12 characters long.
            // Example: 2024-03-05 07:09 becomes "202403050709" and then "202413151719".
            Time_Data = Time_Data.substring(0,4) + Integer.toString(Integer.parseInt(Time_Data.substring(4,6)) + 10)
                    + Integer.toString(Integer.parseInt(Time_Data.substring(6,8)) + 10)
                    + Integer.toString(Integer.parseInt(Time_Data.substring(8,10)) + 10)
                    + Integer.toString(Integer.parseInt(Time_Data.substring(10,12)) + 10);

            // This equals "20" plus characters 4 to 11 of Time_Data. It is the same counter that
            // GW_Decryption_Data derives from the time field, so both sides generate the same
            // code.
            String Date_String_OTP_1 = "20" + Time_Data.substring(4,6) + Time_Data.substring(6,8) + Time_Data.substring(8,10) + Time_Data.substring(10,12);
            DefaultCodeGenerator generator_OTP_1 = new DefaultCodeGenerator(HashingAlgorithm.SHA1, 4);
            // The 4-digit code plus the 12-character time gives a 16-character key, so AES-128 is
            // used.
            String Encryption_Data_OTP_1 = generator_OTP_1.generate("TOTP_SECRET_PLACEHOLDER", Integer.parseInt(Date_String_OTP_1));
            // The receiver needs the time field to rebuild the key. The generated code itself is
            // not included in the object.
            Encryption_Data_JSON.put("time", Time_Data);
            Encryption_Data_JSON.put("data", GW_AES_Encryption.getShared().GW_ECB_Encrypt(Data, Time_Data + Encryption_Data_OTP_1));
            Encryption_Data_JSON.put("user", GW_Custom_Class.GW_Get_UserName(context));

            GW_General_Class.GW_LOG(context, "JSON Encryption For Send : " + Encryption_Data_JSON);

            return Encryption_Data_JSON;
        }
        catch (Exception e){
            // On any exception, the object is returned with whatever fields were put before the
            // failure, possibly none.
            GW_General_Class.GW_LOG_Error(context,e.toString());
        }
        return Encryption_Data_JSON;
    }

    public static boolean GW_Save_JSON_Location_to_Memory(Context context, JSONObject Data_JSON){
        // Each account pointer gets its own file; for example, pointer 2 writes
        // GW_JSON_Location_User_2.txt.
        int Pointer_Location = context.getSharedPreferences("GW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).getInt("GW_NVS_Account_Activity_Pointer" , 0);
        String UserName = Integer.toString(Pointer_Location);
        String Directory_File_Name = "GW_JSON_Location_User_" + UserName + ".txt";
        JSONArray Data_JSON_File_Array = new JSONArray();
        try {
            // This flag is a single value shared by all accounts, so only the first save on the
            // device takes the create branch. Later first saves for other accounts take the append
            // branch, where an empty file simply starts a new array.
            String JSON_Location_NVS = GW_Memory.GW_Get_String_SharedPreferences(context, "GW_NVS_Location", "GW_NVS_JSON_Location");
            if (JSON_Location_NVS.isEmpty()){
                GW_General_Class.GW_Create_Toast(context,"فایل لوکیشن اپلیکیشن ایجاد شد");
                Data_JSON_File_Array.put(Data_JSON);
                // Starts the file with a one-element array and then sets the flag, so later saves
                // append to it.
                GW_Memory.GW_Write_to_Memory(context,true, null,Directory_File_Name,Data_JSON_File_Array.toString());
                GW_Memory.GW_Set_String_SharedPreferences(context, "GW_NVS_Location", "GW_NVS_JSON_Location", "OK");
            }
            else {
                String File_Data = GW_Memory.GW_Read_by_Memory(context,true, null,Directory_File_Name);
                if(!File_Data.isEmpty()){
                    try {
                        Data_JSON_File_Array = new JSONArray(File_Data);
                    } catch (Exception e) {
                        // Unparsable file content is replaced by an empty array, so the old
                        // records are dropped when the file is rewritten below.
                        Data_JSON_File_Array = new JSONArray();
                    }
                }
                Data_JSON_File_Array.put(Data_JSON);
                // Keeps the newest 2000 records by removing from the front. Example: with 2000
                // stored and one added, index 0 is removed once.
                while (Data_JSON_File_Array.length() > 2000){
                    Data_JSON_File_Array.remove(0);
                }
                GW_Memory.GW_Write_to_Memory(context,true, null,Directory_File_Name,Data_JSON_File_Array.toString());
                Log.d("JSON Location" , Data_JSON_File_Array.toString());
            }

            return true;
        }
        catch (Exception e){
            e.printStackTrace();
            // Any failure to read or write reports false. The caller gets no detail beyond the
            // printed stack trace.
            return false;
        }
    }

    /**
     * Returns {"locations": [...]} for the current account. The array is empty when the file is
     * empty or cannot be parsed, and the object is empty if putting the array fails.
     */
    public static JSONObject GW_Get_JSON_Locations_by_Memory(Context context){
        JSONObject  JSON = new JSONObject();
        int Pointer_Location = context.getSharedPreferences("GW_NVS_AccountActivity_Preferences", Context.MODE_PRIVATE).getInt("GW_NVS_Account_Activity_Pointer" , 0);
        String UserName = Integer.toString(Pointer_Location);
        String Directory_File_Name = "GW_JSON_Location_User_" + UserName + ".txt";
        JSONArray JSON_Location_Array = new JSONArray();
        try {
            String File_Location = GW_Memory.GW_Read_by_Memory(context,true, null, Directory_File_Name);
            if(!File_Location.isEmpty()){
                try {
                    JSON_Location_Array = new JSONArray(File_Location);
                } catch (Exception e) {
                    e.printStackTrace();
                    JSON_Location_Array = new JSONArray();
                }
            }
            JSON.put("locations", JSON_Location_Array);
            Log.d("JSON Location" , JSON_Location_Array.toString());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return JSON;
    }

}
