package com.example.luxsmart.GW_Models;

/**
 * Request body that carries only an id, written by Gson as {"Id": n}.
 */
public class DataRequest {
    public int Id;

    public DataRequest(int id) {
        Id = id;
    }
}
