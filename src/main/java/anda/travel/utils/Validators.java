package anda.travel.utils;

/**
 * Groups the validators under one name: {@code Validators.PhoneValidator.isMobile(..)}.
 */
public class Validators {

    public static class PhoneValidator extends anda.travel.utils.validate.PhoneValidator {
    }
}
