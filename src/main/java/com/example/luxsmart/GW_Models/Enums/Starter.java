package com.example.luxsmart.GW_Models.Enums;

import com.google.gson.annotations.SerializedName;

/**
 * How a scenario starts. The server sends the code as a number: 1 for timed, 2 for manual
 * (immediate). An unknown code is read as null.
 */
public enum Starter {
    @SerializedName("1")
    TIMING,
    @SerializedName("2")
    MANUAL
}
