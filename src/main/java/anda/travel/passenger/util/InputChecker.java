/*
 * Returns true when the text holds anything other than letters, digits or underscores. An empty
 * string passes, and null throws.
 */
package anda.travel.passenger.util;

/**
 * 昵称输入检查：只允许文字、数字和下划线（表情、符号、空格不允许）
 */
public class InputChecker {

    public static boolean isInvalid(String input) {
        return !input.matches("[\\p{L}\\p{N}_]*");
    }
}
