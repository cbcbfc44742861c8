/*
 * Base activity for the app's screens. It tints the status bar during creation and shows or hides
 * a loading overlay that it finds by view id in the subclass layout. It also wraps toasts and
 * fragment transactions and runs a runtime-permission flow whose state lives in fields between
 * calls. requestPermissions records the denied permissions and callbacks, and an optional
 * rationale dialog leads to the system request. onRequestPermissionsResult then either runs the
 * granted callback or offers the app settings screen, and onActivityResult re-checks the
 * permissions on return from settings. resetPermissionRequest clears the stored state after
 * several of these outcomes.
 */
package anda.travel.base;

import anda.travel.utils.Logger;
import anda.travel.utils.StatusBarUtil;
import anda.travel.utils.ToastUtils;
import anda.travel.view.dialog.BaseDialog;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.LayoutInflaterCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Tags the system permission request so that onRequestPermissionsResult reacts only to results
     * from this flow.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    private static final String PACKAGE_SCHEME = "package:";
    /**
     * Evaluates to 1027. It tags the launch of the settings screen so onActivityResult can tell
     * that return apart, and it differs from the permission code 1001.
     */
    private static final int SETTINGS_REQUEST_CODE = 1023 + 0x4;
    private LinearLayout loadingContainer;
    /**
     * Holds the permissions found not granted by the latest requestPermissions call, and null
     * means none are pending. The list must survive the rationale dialog and the trip to settings,
     * because onRationaleConfirmed and onActivityResult read it later.
     */
    private List<String> deniedPermissions = null;
    private Action0 grantedCallback;
    /**
     * Receives the permissions that are still denied after a return from settings. The shorter
     * request methods pass null here.
     */
    private Action1<String[]> permissionCallback;
    private String permissionMessage;
    private AppOpsManager appOpsManager;
    private AVLoadingIndicatorView loadingView = null;

    /**
     * Holds a color resource id, not a color value; onCreate resolves it with
     * ContextCompat.getColor.
     */
    private int statusBarColor = R.color.tab_color;
    private boolean statusBarTintEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inflater factory and the status bar flags are set before super.onCreate, so they are
        // in place before any layout is inflated. The tint fields are read only here, so a
        // subclass must call the two setters before it calls super.onCreate, and later changes
        // have no effect.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new com.mikepenz.iconics.context.IconicsLayoutInflater(getDelegate()));
        if (statusBarTintEnabled) {
            // Translucent status bars need API 19, so older devices keep the default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                StatusBarUtil mTintManager = new StatusBarUtil(this);
                mTintManager.setTintEnabled(true);
                mTintManager.setTintColor(ContextCompat.getColor(this, statusBarColor));
            }
        }
        super.onCreate(savedInstanceState);
    }

    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.statusBarTintEnabled = enabled;
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // When on is true, the translucent-status bit is ORed into the existing flags. When on is
        // false, only that bit is cleared with AND-NOT, and every other window flag stays as it
        // was.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once the attributes are written back to the window.
        win.setAttributes(winParams);
    }

    public void showToast(int resId) {
        ToastUtils.getInstance().showToast(resId);
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }

    /**
     * The views are looked up once and cached, so the subclass layout must contain both
     * loading_view and ll_loading_view. If the indicator view is absent, the method logs an error
     * and returns without showing anything.
     */
    public void showLoadingView2(boolean isCancel) {
        if (loadingView == null)
            loadingView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        if (loadingContainer == null)
            loadingContainer = (LinearLayout) findViewById(R.id.ll_loading_view);
        if (loadingView == null) {
            Logger.error("bin-->", "LibBaseActivity#showLoadingView(): LoadingView 不存在");
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();

    }

    /**
     * Does nothing unless showLoadingView2 has already found the indicator, because only that
     * method fills the cached fields.
     */
    public void hideLoadingView() {
        if (loadingView != null) {
            loadingContainer.setVisibility(View.GONE);
            loadingView.hide();
        }
    }

    /**
     * Returns false if showLoadingView2 has never run, even when the indicator is visible in the
     * layout.
     */
    public boolean isLoadingViewShowing() {
        if (loadingView != null) {
            return loadingView.getVisibility() == View.VISIBLE;
        }
        return false;
    }


    /**
     * Resolves the string resource and then continues as requestPermissionsWithMessage, so no
     * denial callback is registered.
     */
    public void requestPermissionsWithRes(String[] permissions, Action0 grantedCallback, @StringRes int messageRes) {
        requestPermissionsWithMessage(permissions, grantedCallback, getResources().getString(messageRes));
    }

    /**
     * The commit is asynchronous and must happen before the activity saves its state. add keeps
     * any fragments already in the container, while replace removes them first.
     */
    protected void addFragment(@IdRes int layoutRes, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(layoutRes, fragment);
        transaction.commit();
    }

    protected void replaceFragment(@IdRes int layoutRes, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layoutRes, fragment);
        transaction.commit();
    }

    public void requestPermissionsWithMessage(String[] permissions, Action0 grantedCallback, String message) {
        requestPermissions(permissions, grantedCallback, message, null);
    }

    /**
     * Each call restarts the flow and overwrites the callbacks and the denied list, so only one
     * request can be pending at a time.
     */
    public void requestPermissions(String[] permissions, Action0 grantedCallback, String message, Action1<String[]> callback) {
        permissionCallback = callback;
        deniedPermissions = null;
        // For example, for [CAMERA, RECORD_AUDIO] with only CAMERA already granted,
        // deniedPermissions becomes [RECORD_AUDIO].
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                if (deniedPermissions == null) {
                    deniedPermissions = new ArrayList<>();
                }
                deniedPermissions.add(per);
            }
        }
        //检查权限
        if (deniedPermissions == null) {
            // When everything is already granted, the callback runs before this method returns,
            // and no dialog or system prompt appears.
            grantedCallback.call();
            resetPermissionRequest();
            return;
        }
        boolean shouldShowRationale = false;
        // One permission that needs a rationale is enough to show the dialog, and the dialog then
        // requests all denied permissions together.
        for (String permission : deniedPermissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                shouldShowRationale = true;
                break;
            }
        }
        // These values are stored only on the paths that wait for the user, because the result and
        // settings handlers run later and read them.
        this.grantedCallback = grantedCallback;
        this.permissionMessage = message;
        if (shouldShowRationale) {
            BaseActivity activity = this;
            new BaseDialog(this, BaseDialog.DialogType.NORMAL_TYPE).setTitle("权限申请")
                    .setMessage(message).setPositiveListener((dialog -> activity.onRationaleConfirmed(dialog))).show();
        } else {
            ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    private void onRationaleConfirmed(BaseDialog dialog) {
        // Requests the same denied list that requestPermissions captured, then closes the
        // rationale dialog.
        ActivityCompat.requestPermissions(this, deniedPermissions.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with other request codes are left to the superclass call above.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Starting from length > 0 means that an empty result array, which the platform
            // delivers when the request is interrupted, counts as a failure.
            boolean allGranted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                grantedCallback.call();
            } else {
                BaseActivity activity = this;
                // Any denial offers the settings screen, showing the stored message with a
                // question appended. Cancel ends the flow and clears its state, while confirm
                // opens settings, and the outcome then arrives in onActivityResult.
                new BaseDialog(this, BaseDialog.DialogType.ERROR_TYPE)
                        .setTitle("权限申请失败")
                        .setMessage(permissionMessage + "\n是否前往设置？")
                        .setNegativeButton("取消")
                        .setPositiveButton("确认")
                        .setPositiveListener(dialog -> activity.onOpenSettingsConfirmed(dialog))
                        .setNegativeListener(dialog -> activity.onPermissionCancelled(dialog))
                        .show();
            }
            return;
        }
    }

    private void onOpenSettingsConfirmed(BaseDialog dialog) {
        openAppSettings();
        dialog.dismiss();
    }

    private void onPermissionCancelled(BaseDialog dialog) {
        dialog.dismiss();
        resetPermissionRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-checks only the permissions denied earlier. For example, if [CAMERA, LOCATION] were
        // denied and the user enabled CAMERA in settings, nowDenied becomes [LOCATION] and goes to
        // deliverPermissionResult.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            List<String> nowDenied = new ArrayList<>();
            if (deniedPermissions != null) {
                for (String permission : deniedPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                        nowDenied.add(permission);
                    }
                }
            }
            if (nowDenied.size() > 0) {
                deliverPermissionResult(nowDenied.toArray(new String[nowDenied.size()]));
            } else {
                // Reached when every earlier denial has since been granted.
                grantedCallback.call();
                resetPermissionRequest();
            }
        }
    }

    /**
     * Without a denial callback this does nothing, and the stored state stays until the next
     * request overwrites it.
     */
    protected void deliverPermissionResult(String[] denied) {
        if (permissionCallback != null) {
            permissionCallback.call(denied);
            resetPermissionRequest();
        }
    }

    private void openAppSettings() {
        //额外的参数：packageURI，是一个URI类型的参数，它包含了需要查看或操作信息的那个应用程序的包名
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI opens the details page of this app in settings. Launching it for a
        // result brings control back to onActivityResult with SETTINGS_REQUEST_CODE.
        intent.setData(Uri.parse(PACKAGE_SCHEME + getPackageName()));
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    private void resetPermissionRequest() {
        grantedCallback = null;
        permissionCallback = null;
        permissionMessage = null;
        deniedPermissions = null;
    }

}
