package com.huawei.hms.mlsdk.dsc.processing;

/**
 * Dsc initialization token.
 */
public class DscInitToken {
    /**
     * Empty token type used only to pick the DscInitializer constructor overload.
     */
    public DscInitToken() {
    }
}
