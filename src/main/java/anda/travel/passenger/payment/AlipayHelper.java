/*
 * Runs an Alipay payment off the calling thread and reports the outcome on the handler's thread.
 * pay stores the pay type, then a new thread calls PayTask.pay with the order string; the raw
 * result string is posted to the handler as MSG_PAY_RESULT, which parses it into a PayResult,
 * posts a LocationEvent for success or failure and shows a toast worded for payment or recharge.
 */
package anda.travel.passenger.payment;

import anda.travel.passenger.event.LocationEvent;
import anda.travel.utils.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import org.greenrobot.eventbus.EventBus;

public class AlipayHelper {

  private static AlipayHelper instance;
  public static final int MSG_PAY_RESULT = 1;
  public static final int MSG_CHECK_RESULT = 2;
  private static final int TYPE_PAY = 1;
  private static final int TYPE_RECHARGE = 2;
  private int payType;
  /**
   * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
   * that thread needs a Looper; results are handled there.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case MSG_PAY_RESULT:
        PayResult payResult = new PayResult((String) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // judge the payResult result status，9000 shows payment success.
        if (TextUtils.equals(resultStatus, "9000")) {
          // payment success
          EventBus.getDefault().post(new LocationEvent(LocationEvent.TYPE_PAY_SUCCESS));
          // payType is read when the result arrives, so a second pay call before then changes the
          // wording for the first.
          String payTip = payType == TYPE_RECHARGE ? "充值成功" : "支付成功";
          ToastUtils.getInstance().show(payTip);
        } else {
          if (TextUtils.equals(resultStatus, "8000")) {
            // the payment is processing.
            ToastUtils.getInstance().show("支付结果确认中");
          } else {
            // payment failed
            EventBus.getDefault().post(new LocationEvent(LocationEvent.TYPE_PAY_FAILURE));
            String payTip = payType == TYPE_RECHARGE ? "充值失败" : "支付失败";
            ToastUtils.getInstance().show(payTip);
          }
        }
        break;
      case MSG_CHECK_RESULT:
        ToastUtils.getInstance().show("检查结果为：" + msg.obj);
        break;
        default:break;
      }
    }
  };

  public static AlipayHelper getInstance() {
    if (instance == null) {
      synchronized (AlipayHelper.class) {
        if (instance == null) {
          instance = new AlipayHelper();
        }
      }
    }
    return instance;
  }

  /**
   * 发起支付
   */
  public void pay(Context context, final String alipayPayLoad, int payType) {
    this.payType = payType;
    final Runnable payRunnable = () -> doPay(context, alipayPayLoad);

    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  private void doPay(Context context, String alipayPayLoad) {
    // The context must be an Activity; any other Context throws ClassCastException on the payment
    // thread.
    PayTask alipay = new PayTask((Activity) context);
    String result = alipay.pay(alipayPayLoad, true);

    Message msg = new Message();
    msg.what = MSG_PAY_RESULT;
    msg.obj = result;
    handler.sendMessage(msg);
  }
}
