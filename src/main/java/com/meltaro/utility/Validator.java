package com.meltaro.utility;

public class Validator {

    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * The whole number the text holds, or 0 when it holds none.
     */
    public static int convertToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
