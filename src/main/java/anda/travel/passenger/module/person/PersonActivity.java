/*
 * Hosts the profile-editing PersonFragment and turns image-picking results into an avatar for it.
 * Camera results (request 1) and album results (request 2) are resolved to a file path and passed
 * to PhotoSelectorDialog.cropPhoto. The crop result (request 69) then hands the cropped file's
 * path to fragment.showAvatar. A permission result for request 2000 opens the camera. The fragment
 * field is filled in onCreate or by onAttachFragment, so onActivityResult always has a fragment to
 * deliver to, even after the activity is recreated.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.view.dialog.PhotoSelectorDialog;
import anda.travel.utils.Logger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

public class PersonActivity extends BaseActivity {

    PersonFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);

        // When the activity is restored, the FragmentManager re-attaches the old fragment during
        // super.onCreate, and onAttachFragment has already set the field. Skipping the add in that
        // case avoids stacking a second PersonFragment in the container.
        if (fragment == null) {
            fragment = PersonFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode){
            // result of the crop screen
            case com.yalantis.ucrop.UCrop.REQUEST_CROP:
                // On RESULT_OK the cropped image's path goes to the fragment, which stores it as
                // the pending avatar. Result code 96 is the branch that shows the message of the
                // Throwable taken from data; any other code is ignored.
                if (resultCode == RESULT_OK) {
                    uri = com.yalantis.ucrop.UCrop.getOutput(data);
                    fragment.showAvatar(uri.getPath());
                } else if (resultCode == com.yalantis.ucrop.UCrop.RESULT_ERROR) {
                    showToast(com.yalantis.ucrop.UCrop.getError(data).getMessage());
                }
                break;

            // photo taken with the camera
            case 1:
                try {
                    String path = PhotoSelectorDialog.getPhotoPath();
                    // An empty path or a cancelled camera means there is no file to crop, so the method returns. Here
                    // that has the same effect as break.
                    if (TextUtils.isEmpty(path) || resultCode != RESULT_OK) {
                        return;
                    }
                    PhotoSelectorDialog.cropPhoto(this, path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // photo picked from the album
            case 2:
                if (data != null) {
                    try {
                        uri = data.getData();
                        String pathName;
                        // On SDK 18 and below the path comes from queryDataPath. Newer versions go
                        // through getPathFromUri. Both get the same Uri from data.
                        if (Build.VERSION.SDK_INT <= 18) {
                            pathName = PhotoSelectorDialog.queryDataPath(this, data.getData());
                        } else{
                            pathName = PhotoSelectorDialog.getPathFromUri(this, uri);
                        }
                        // When no path can be resolved, the error is logged and nothing is
                        // cropped, so the avatar stays unchanged.
                        if (pathName == null) {
                            Logger.e("pathName-->", "获取不到");
                            return;
                        }
                        PhotoSelectorDialog.cropPhoto(this, pathName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode & 0xffff) == 2000) {
            // The camera opens as soon as any entry in grantResults is granted, and it opens at
            // most once because of the break. If every entry is denied, nothing happens.
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    PhotoSelectorDialog.openCamera(this);
                    break;
                }
            }
        }
    }

    @Override
    protected void handlePermissions(String[] allowedPermissions) {
        super.handlePermissions(allowedPermissions);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Keeps the field pointing at the PersonFragment instance that is actually attached, so
        // showAvatar reaches the live fragment and not a stale one.
        if(fragment instanceof PersonFragment)
            this.fragment = (PersonFragment)fragment;
    }
}
