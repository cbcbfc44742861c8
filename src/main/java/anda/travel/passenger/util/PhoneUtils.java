/*
 * Opens the dialer with the number filled in. ACTION_DIAL places no call until the user taps call.
 * call only forwards to callPhone.
 */
package anda.travel.passenger.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打电话：打开拨号界面并填入号码
 */
public class PhoneUtils {

    public static void callPhone(Context context, String phone) {
        // The number is appended after "tel:" exactly as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    public static void call(Context context, String phone) {
        callPhone(context, phone);
    }
}
