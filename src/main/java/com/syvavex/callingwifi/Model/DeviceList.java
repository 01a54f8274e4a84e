package com.syvavex.callingwifi.Model;

/**
 * Holds a device model's name and image, with the same fields as a brand.
 */
public class DeviceList extends DeviceSuport {
}
