/*
 * Tests of the rider screen against the test backend after a login. The test checks the list row
 * for oneself and the save button's phone checks. It then fills the form from a fake contacts
 * provider registered under the contacts authority, and saves the rider as current. Two more
 * screen instances add a rider with no name and then show all three rows in order.
 */
package anda.travel.passenger.module.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import anda.travel.passenger.R;
import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.entity.PassengerEntity;

import backend.AccountRoutes;
import backend.Backend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Riders: the list (oneself first, then the riders used before), the phone checks, a rider taken from the
 * phone's contacts and saved as the rider of the order.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PassActivityTest {

    /**
     * Shared for the whole class; TestApp.login uses it to log an account in.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /**
     * Reads a TextView in a laid-out row of the list. Only rows the RecyclerView has laid out are
     * its children.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The phone book: the picked phone row. */
    public static class Contacts extends ContentProvider {
        /**
         * Nothing to prepare, and returning true reports that the provider loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and order, and always returns one row. MatrixCursor.addRow
         * rejects a row whose length differs from the projection, so the screen must ask for
         * exactly two columns: name, then number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The number comes with a dash and a space, which the screen strips to 13987654321.
            cursor.addRow(new Object[]{"张三", "139-8765 4321"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: writes are ignored.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addsARider_afterThePhoneChecks_fromTheContacts_andListsItNextTime() throws Exception {
        // Logs an account in and returns it. Its mobile is expected on the row for oneself.
        AccountRoutes.Account me = TestApp.login(backend);
        PassActivity activity = Robolectric.buildActivity(PassActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pass);
        // At first the list holds only the row for oneself.
        TestApp.waitFor(() -> list.getChildCount() == 1);
        assertEquals("本人", text(list, 0, R.id.tv_name));
        assertEquals(me.mobile, text(list, 0, R.id.tv_phone));

        EditText name = activity.findViewById(R.id.et_passenger);
        EditText mobile = activity.findViewById(R.id.et_mobile);
        TextView save = activity.findViewById(R.id.tx_head_right);
        // Saving with an empty phone is refused with a toast.
        TestApp.tap(save);
        assertEquals(activity.getString(R.string.pass_phone_empty), ShadowToast.getTextOfLatestToast());
        mobile.setText("1391234");
        TestApp.tap(save);
        assertEquals(activity.getString(R.string.pass_phone_error), ShadowToast.getTextOfLatestToast());

        // The permission is granted and the provider is registered before the tap, so the pick can
        // proceed and the returned row can be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        TestApp.tap(activity.findViewById(R.id.ll_contract));
        // The screen asks for a phone pick for a result instead of starting it plainly.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // Any row id works, because the provider ignores the URI.
        Uri picked = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("张三", name.getText().toString());
        // Only the digits of the contact's number are kept.
        assertEquals("13987654321", mobile.getText().toString());
        TestApp.tap(save);
        // A valid save closes the screen and makes this rider current.
        assertTrue(activity.isFinishing());
        PassengerEntity rider = Application.getAppComponent().getUserRepository().getCurrentPassenger()
                .toBlocking().first();
        assertEquals("13987654321", rider.getMobile());

        // a rider without a name gets one from the last four digits
        PassActivity second = Robolectric.buildActivity(PassActivity.class).setup().get();
        ((EditText) second.findViewById(R.id.et_mobile)).setText("13700001234");
        // Saving with a phone but no name.
        TestApp.tap(second.findViewById(R.id.tx_head_right));

        // The third screen lists oneself first, then the riders by most recent: 13700001234, named
        // 乘客1234 from its last four digits, then 张三.
        PassActivity third = Robolectric.buildActivity(PassActivity.class).setup().get();
        RecyclerView riders = third.findViewById(R.id.rv_pass);
        TestApp.waitFor(() -> riders.getChildCount() == 3);
        assertEquals("乘客1234", text(riders, 1, R.id.tv_name));
        assertEquals("张三", text(riders, 2, R.id.tv_name));
        TestApp.screenshot(third, "riders");

        // Tapping a listed rider fills the name and phone fields from that row.
        TestApp.tap(riders.getChildAt(1));
        assertEquals("乘客1234", ((EditText) third.findViewById(R.id.et_passenger)).getText().toString());
        assertEquals("13700001234", ((EditText) third.findViewById(R.id.et_mobile)).getText().toString());
    }
}
