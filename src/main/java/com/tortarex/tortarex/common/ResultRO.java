package com.tortarex.tortarex.common;

/**
 * Envelope of every API response, e.g. {"code":200,"success":true,"msg":"操作成功","data":...}.
 * A failed response has success false and a msg to show; code 3000 means the login has expired.
 */
public class ResultRO<T> {

    private int code;

    private String msg;

    /**
     * Null for responses that carry no data.
     */
    private T data;

    private boolean success;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
