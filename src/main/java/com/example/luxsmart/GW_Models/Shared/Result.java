package com.example.luxsmart.GW_Models.Shared;

/**
 * Wrapper the back end puts around every answer: {"success": ..., "data": ...}. Gson fills it,
 * and T is the type of data (raw when only success is read).
 */
public class Result<T> {
    public boolean success;
    public T data;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
