/*
 * Delegates mobile-number checks to PhoneValidator.isMobile.
 */
package anda.travel.utils;

import anda.travel.utils.validate.PhoneValidator;

public class PhoneUtils {

    public static boolean isMobileNumber(String phone) {
        return PhoneValidator.isMobile(phone);
    }
}
