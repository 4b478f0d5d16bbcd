/*
 * Checked exception, so any method that throws it must declare it and callers must handle it. Each
 * of the four constructors passes straight to Exception's matching one.
 */
package com.tortarex.tortarex.exception;

/**
 * token 超时异常
 */
public class TokenTimeoutException extends Exception  {

    
    /**
     * Fixed value keeps serialized instances readable as long as it is left unchanged.
     */
    private static final long serialVersionUID = 2323922390407537646L;

    public TokenTimeoutException() {
        super();
    }

    public TokenTimeoutException(String message) {
        super(message);
    }

    public TokenTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }

    public TokenTimeoutException(Throwable cause) {
        super(cause);
    }


}
