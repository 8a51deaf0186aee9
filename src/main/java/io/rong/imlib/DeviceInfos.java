package io.rong.imlib;

/**
 * What RongIMLib.getDeviceInfo fills in for the native IM library.
 */
public class DeviceInfos {

    /**
     * These are plain public fields, and any the filler leaves unset stay null.
     */
    public String manufacturer;

    public String model;

    public String osVersion;

    public String network;

    public String networkOperator;
}
