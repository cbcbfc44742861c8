package anda.travel.utils;

/**
 * The share code's name for {@link ToastUtils}.
 */
public class ToastUtil {

    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
