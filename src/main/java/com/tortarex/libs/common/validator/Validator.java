package com.tortarex.libs.common.validator;

/**
 * Checks one input field. getMessage() says, in words for the user, what a rejected value lacks.
 */
public interface Validator {

    boolean isValid(String s);

    String getMessage();
}
