package com.huawei.hms.mlsdk.dsc.processing;

/**
 * Dsc creator token.
 */
public class DscCreatorToken {
    /**
     * Empty token type used only to pick the DscDelegateManager constructor.
     */
    public DscCreatorToken() {
    }
}
