/*
 * Parses JSON reply text into a status code and a message, and rejects text that has neither a
 * code key nor a result key.
 */
package com.qualezo.note.bean;

import java.io.Serializable;
import java.net.ConnectException;

import org.json.JSONObject;

public class ResultData implements Serializable {

    private int code;
    private String message;

    private static final String CODE = "code";
    private static final String RESULT = "result";
    private static final String MESSAGE = "message";

    public ResultData(String result) throws Exception {
        JSONObject jObject = new JSONObject(result);
        // For example, {"result":1} passes with code 0 and no message, so getMsg returns an empty
        // string; {"msg":"x"} throws ConnectException.
        if (jObject.has(CODE) || jObject.has(RESULT)) {
            // A code key that holds JSON null leaves code at 0 instead of throwing from getInt.
            if (!jObject.isNull(CODE)) {
                code = jObject.getInt(CODE);
            }
            if (!jObject.isNull(MESSAGE)) {
                message = jObject.getString(MESSAGE);
            }
        } else {
            throw new ConnectException("");
        }
    }

    public String getMsg() {
        if (this.getMessage() != null) {
            return this.getMessage();
        }
        return "";
    }

    public static final int CODE_SUCCESS = 200;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

}
