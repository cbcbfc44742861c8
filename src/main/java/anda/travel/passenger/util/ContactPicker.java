/*
 * Selects a contact in two steps. pickContact opens the system picker over phone entries, and the
 * caller then passes the Uri from onActivityResult to getContact to read the name and number.
 */
package anda.travel.passenger.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 从通讯录选择联系人
 */
public class ContactPicker {

    /**
     * 打开通讯录，结果在 onActivityResult 中返回（requestCode 为 1）
     */
    public static void pickContact(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // The request code is fixed at 1, so the caller's onActivityResult must check for 1 and
        // must not use 1 for another request.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 选中的联系人：[姓名, 号码]
     */
    public static String[] getContact(Context context, Uri uri) {
        // Both slots stay null when the query gives no cursor or no row, so callers must check
        // each element.
        String[] contact = new String[2];
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Column indexes follow the projection order above: 0 is the display name and 1 is
                // the number.
                contact[0] = cursor.getString(0);
                contact[1] = cursor.getString(1);
            }
            cursor.close();
        }
        return contact;
    }
}
