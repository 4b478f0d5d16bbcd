/*
 * One shared instance, reached through getValidator, checks the whole string against one regular
 * expression; getMessage gives the fixed text shown when it fails.
 */
package com.tortarex.libs.common.validator;

import java.util.regex.Pattern;

/**
 * Mainland mobile number: 11 digits, "1" then 3-9, e.g. 13812345678. Null fails.
 */
public class MobileNumberValidator implements Validator {

    private static final MobileNumberValidator validator = new MobileNumberValidator();

    private static final Pattern PATTERN = Pattern.compile("1[3-9]\\d{9}");

    private MobileNumberValidator() {
    }

    public static MobileNumberValidator getValidator() {
        return validator;
    }

    @Override
    public String getMessage() {
        return "请输入正确的11位手机号码！";
    }

    @Override
    public boolean isValid(String s) {
        // matches() needs the entire string to fit, so surrounding spaces or a twelfth digit fail.
        return s != null && PATTERN.matcher(s).matches();
    }
}
