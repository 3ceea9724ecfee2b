/*
 * Describes a scanned code as a code type and code text, with optional edition, classification and
 * material-name fields; every getter returns an empty string for null.
 */
package com.qualezo.note.bean;

public class QRBean {

    /**
     * 1.code 参数类型为banck（空页面）
     * 2.code参数类型为“bookId_组》页码”（对应的某页）
     * 3.code 参数类型为“1b-120000001”（对应的个人记录）
     * 适合于某页，某个笔记但不包括主页
     */
    private String codeType;
    private String code;
    //扩展字段
    private String editionId;//背面id -> 扫描背面展示的
    private String classifyType;//书籍类型(虎娃画报,学前等)
    private String materialsName;//书籍名字

    /**
     * String values for codeType; nothing in this class checks that codeType is one of them.
     */
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_PERSON = "personal";
    public static final String TYPE_GROUP = "group";

    public QRBean(String codeType, String code) {
        this.codeType = codeType;
        this.code = code;
    }

    /**
     * Leaves every field null; the getters still read back as empty strings.
     */
    public QRBean() {
    }

    public String getClassifyType() {
        return classifyType==null?"":classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getEditionId() {
        return editionId==null?"":editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getMaterialsName() {
        return materialsName==null?"":materialsName;
    }

    public void setMaterialsName(String materialsName) {
        this.materialsName = materialsName;
    }

    public String getCodeType() {
        return codeType==null?"":codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCode() {
        return code==null?"":code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from the raw fields, so a null prints as null inside the quotes:
        // codeType book with no code gives {"codeType":"book","code":"null"}. The extension fields
        // are left out.
        return "{\"codeType\":\"" + codeType + '"' +
                ",\"code\":\"" + code + '"' +
                '}';
    }
}
