package com.dalretix.bluelink.models.networkmodels;

import s6.c_2;

public class ExistsResponse {
    @c_2("exists")
    private boolean exists;

    @c_2("error")
    private ExistsError error;

    public boolean exists() {
        return exists;
    }

    public ExistsError getError() {
        return error;
    }

    public class ExistsError {
        @c_2("code")
        private int code;

        @c_2("message")
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
