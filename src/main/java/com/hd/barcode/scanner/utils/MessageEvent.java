package com.hd.barcode.scanner.utils;

/**
 * Posted on EventBus: action names what happened ("BARCODE_DETECTED", "UPDATE_PURCHASE",
 * "UPDATE_SKU_LIST"), object carries its payload, if any.
 */
public class MessageEvent {
    public String action;
    public Object object;

    public MessageEvent(String action) {
        this.action = action;
    }

    public MessageEvent(String action, Object object) {
        this.action = action;
        this.object = object;
    }
}
