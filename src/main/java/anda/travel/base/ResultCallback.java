package anda.travel.base;

/**
 * 异步结果回调
 */
public interface ResultCallback<T> {

    /**
     * @param code 1 成功，0 失败
     * @param data 结果，失败时为 null
     */
    void onResult(int code, T data);
}
