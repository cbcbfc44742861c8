/*
 * Works the same as the platform length filter, capping input at max characters.
 */
package anda.travel.passenger.util;

import android.text.InputFilter;

/**
 * 输入长度上限：超出的部分不会被输入。
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    public MaxLengthFilter(int max) {
        super(max);
    }
}
