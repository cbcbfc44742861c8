/*
 * Contract for a screen that callers drive: setting its title, visibility, messages and loading
 * state, and asking whether it is active.
 */
package anda.travel.passenger.common.base;

import android.support.annotation.StringRes;

public interface BaseView<T> {

  void setTitle(@StringRes int resId);

  void setVisible2(boolean visible);

  void showMessage(String message);

  void showLoading();

  void hideLoading();

  /**
   * 页面是否处于激活状态
   */
  boolean isActive();
}
