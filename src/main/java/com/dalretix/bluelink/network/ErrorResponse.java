/*
 * Mutable error holder that pairs an optional integer code with a map from string keys to lists of
 * messages; it is Serializable, so it can be written with Java serialization.
 */
package com.dalretix.bluelink.network;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ErrorResponse implements Serializable {
    Integer errorCode;
    Map<String, List<String>> errorsList;

    public ErrorResponse() {
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Map<String, List<String>> getErrorsList() {
        return errorsList;
    }

    public void setErrorsList(Map<String, List<String>> errorsList) {
        this.errorsList = errorsList;
    }
}
