/*
 * An empty class with only a no-argument constructor and no state.
 */
package com.huawei.hms.mlsdk.dsc.processing;

/**
 * Dsc placeholder.
 */
public class DscPlaceholder {
    public DscPlaceholder() {
    }
}
