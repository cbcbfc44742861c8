/*
 * Shows a choice between two photo sources (camera or album) and provides static helpers that
 * start the camera, the album picker and a 1:1 crop from an Activity. Tapping a source dismisses
 * the dialog and then passes the choice to the listener. The helpers are separate and take the
 * Activity themselves. openCamera records the file the camera will write in the static photoPath,
 * so getPhotoPath is meaningful only after that call. An album result comes back as a Uri, which
 * queryDataPath or getPathFromUri turns into a path that cropPhoto can take.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像来源弹窗（拍照 / 从相册选择），以及拍照、选图、裁剪的入口。
 * 拍照的结果为请求码 1，相册为 2，裁剪为 UCrop.REQUEST_CROP。
 */
public class PhotoSelectorDialog extends Dialog {

    public enum PhotoSource {
        FROM_ALBUM, TAKE_PHOTO
    }

    public interface OnPhotoSourceSelected {
        void onSelected(PhotoSource source);
    }

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    // 最近一次拍照写入的文件
    private static String photoPath;

    private final OnPhotoSourceSelected listener;

    public PhotoSelectorDialog(Activity activity, OnPhotoSourceSelected listener) {
        super(activity, R.style.alert_dialog);
        this.listener = listener;
        setContentView(R.layout.dialog_photo_selector);
        findViewById(R.id.tv_take_photo).setOnClickListener(this::onTakePhotoClicked);
        findViewById(R.id.tv_from_album).setOnClickListener(this::onFromAlbumClicked);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this::onCancelClicked);
    }

    private void onTakePhotoClicked(View view) {
        // The dialog is dismissed before the listener runs, so anything the listener starts
        // happens with the dialog already closed.
        dismiss();
        listener.onSelected(PhotoSource.TAKE_PHOTO);
    }

    private void onFromAlbumClicked(View view) {
        dismiss();
        listener.onSelected(PhotoSource.FROM_ALBUM);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    public static String getPhotoPath() {
        return photoPath;
    }

    /**
     * 拍照：相机把照片写到缓存目录下的新文件（经 FileProvider 授权）
     */
    public static void openCamera(Activity activity) {
        File dir = new File(activity.getCacheDir(), "photo");
        // The result of mkdirs is not checked; it is also false when the directory already exists.
        dir.mkdirs();
        // The timestamp gives each capture its own file, so a later capture does not overwrite an
        // earlier one.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        // The path is stored statically before the camera starts, because with EXTRA_OUTPUT the
        // result usually carries no path. A second openCamera call replaces it.
        photoPath = file.getAbsolutePath();
        // The authority is the package name plus ".fileprovider". It must match a FileProvider in
        // the manifest whose paths cover cacheDir/photo, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Gives the camera app write access to the content Uri so it can store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 按 1:1 裁剪 path 的图片，结果写到缓存目录下的新文件
     */
    public static void cropPhoto(Activity activity, String path) {
        // The crop output goes to a new timestamped file in the cache root, not in the photo
        // subdirectory.
        File out = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        // start(activity) opens UCrop's crop screen for a result. The output Uri comes back
        // through UCrop.getOutput on the result intent.
        UCrop.of(Uri.fromFile(new File(path)), Uri.fromFile(out))
                .withAspectRatio(1, 1)
                .start(activity);
    }

    /**
     * 媒体库中 uri 对应的文件路径，查不到为 null
     */
    public static String queryDataPath(Context context, Uri uri) {
        // Only the DATA column is requested, which is the file path the media store keeps for the
        // row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result gives null. The finally block closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * file:// 直接取路径；content:// 把内容复制到缓存目录后返回该文件的路径
     */
    public static String getPathFromUri(Context context, Uri uri) throws IOException {
        // A file Uri already names a path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme goes through the content resolver. A FileNotFoundException here is an
        // IOException and reaches the caller.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        // The copy always gets a .jpg name, whatever type the content has.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams even when a read or write throws. A failure
        // partway leaves a partial file behind, and the IOException propagates.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies at most 8192 bytes per read until read returns -1. For example, a 20,000-byte
            // image can take reads of 8192, 8192 and 3616 bytes.
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return file.getAbsolutePath();
    }
}
