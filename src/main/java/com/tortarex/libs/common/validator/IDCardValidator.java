package com.tortarex.libs.common.validator;

import java.util.regex.Pattern;

/**
 * 18-digit resident ID card number. The last character is the check digit (0-9 or X) computed
 * from the first 17 digits, e.g. 11010519491231002X passes. Null fails.
 */
public class IDCardValidator implements Validator {

    private static final IDCardValidator validator = new IDCardValidator();

    private static final Pattern PATTERN = Pattern.compile("\\d{17}[\\dXx]");

    /** Weights of the first 17 digits. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** Check character for each weighted sum modulo 11. */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private IDCardValidator() {
    }

    public static IDCardValidator getValidator() {
        return validator;
    }

    @Override
    public String getMessage() {
        return "请输入正确的18位身份证号码！";
    }

    @Override
    public boolean isValid(String s) {
        if (s == null || !PATTERN.matcher(s).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(s.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
