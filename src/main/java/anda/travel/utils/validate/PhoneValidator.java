/*
 * Accepts only strings of exactly 11 digits starting with 1; null returns false without throwing.
 */
package anda.travel.utils.validate;

import java.util.regex.Pattern;

public class PhoneValidator {

    /**
     * Mainland mobile number: 11 digits, starting with 1.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
