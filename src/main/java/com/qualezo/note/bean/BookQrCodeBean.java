/*
 * Serializable result of a scanned QR code: edition id, classify type and materials name, each
 * returned as "" when null.
 */
package com.qualezo.note.bean;

import java.io.Serializable;

public class BookQrCodeBean implements Serializable {

    /**
     * 扫码后返回的内容
     */

    private String editionId;
    private String classifyType;
    private String materialsName;

    public String getEditionId() {
        if (editionId == null)
            return "";
        return editionId;
    }

    public String getClassifyType() {
        if (classifyType == null)
            return "";
        return classifyType;
    }

    public String getMaterialsName() {
        if (materialsName == null)
            return "";
        return materialsName;
    }
}
