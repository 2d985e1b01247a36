package com.example.luxsmart.GW_Models.Enums;

/**
 * Device type. Only NANE (no type, shown as "همه") is used, as the tag of the all-devices filter
 * chip; the other types are compared as plain int codes.
 */
public enum DeviceType {
    NANE
}
