package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import java.io.Serializable;

/**
 * One part of a multipart upload. Type "String" sends Value as a text field named Param; type
 * "Image" sends the file at the path in Value under the name Param.
 */
public class UploadParamModal implements Serializable {
    String Type;
    String Param;
    String Value;

    public UploadParamModal(String type, String param, String value) {
        this.Type = type;
        this.Param = param;
        this.Value = value;
    }

    public String getType() {
        return Type;
    }

    public String getParam() {
        return Param;
    }

    public String getValue() {
        return Value;
    }
}
