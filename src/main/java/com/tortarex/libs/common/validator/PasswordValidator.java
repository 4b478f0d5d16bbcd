/*
 * One shared instance from getValidator tests the whole string against a single pattern and
 * supplies the fixed message for a rejected password.
 */
package com.tortarex.libs.common.validator;

import java.util.regex.Pattern;

/**
 * Password: 6 to 16 letters or digits, nothing else. Null fails.
 */
public class PasswordValidator implements Validator {

    private static final PasswordValidator validator = new PasswordValidator();

    private static final Pattern PATTERN = Pattern.compile("[A-Za-z0-9]{6,16}");

    private PasswordValidator() {
    }

    public static PasswordValidator getValidator() {
        return validator;
    }

    @Override
    public String getMessage() {
        return "密码须为6-16位字母或数字！";
    }

    @Override
    public boolean isValid(String s) {
        // Full match only: 5 characters, 17 characters, a space, a symbol or a non-ASCII letter
        // all fail.
        return s != null && PATTERN.matcher(s).matches();
    }
}
