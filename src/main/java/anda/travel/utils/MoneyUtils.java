package anda.travel.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtils {

    /**
     * Two decimals, rounded half up: 12.5 gives "12.50".
     */
    public static String formatMoney(double money) {
        return round(money).toPlainString();
    }

    /**
     * At most two decimals, without trailing zeros: 8.50 gives "8.5", 10.0 gives "10".
     */
    public static String format(double money) {
        BigDecimal value = round(money).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    private static BigDecimal round(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP);
    }
}
