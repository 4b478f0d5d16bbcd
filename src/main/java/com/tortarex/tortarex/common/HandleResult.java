package com.tortarex.tortarex.common;

public interface HandleResult<D> {
    /** Called while the result of the request is successfully acquired.
     * @param data The result of the request. */
    void onSuccess(D data);

    /** called while the request is encountered some errors.
     * @param msg description of what error occurs */
    void onError(String msg);
}
