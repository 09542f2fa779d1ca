/*
 * Plain field holder describing one device entry; sort_weight is kept as a string.
 */
package com.daltanor.cloudmanifest;

public class DeviceDetails {
    public String device_key;
    public String family;
    public String parent_group;
    public boolean primary_display;
    public String sort_weight;
}
