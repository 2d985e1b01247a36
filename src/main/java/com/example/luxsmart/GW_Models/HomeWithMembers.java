package com.example.luxsmart.GW_Models;

/**
 * The home and its members, the data of /api/Setting/Info. The app only checks that the answer
 * is a success, so no field is read.
 */
public class HomeWithMembers {
}
