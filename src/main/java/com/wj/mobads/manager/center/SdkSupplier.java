package com.wj.mobads.manager.center;

/**
 * One ad source of a placement.
 */
public class SdkSupplier {
    public String adspotId;
}
