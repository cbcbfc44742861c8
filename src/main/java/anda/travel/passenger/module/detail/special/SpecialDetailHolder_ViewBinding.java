/*
 * Binds SpecialDetailHolder's tip text, call and locate icons, and four action buttons from the
 * source view. Every click on those six views goes to the holder's single onEvent, which receives
 * the tapped view. The four buttons are also collected into mOnGoingBtns in btn0 to btn3 order.
 * unbind nulls the holder fields, detaches all six listeners and clears the target, so a second
 * call throws.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialDetailHolder_ViewBinding<T extends SpecialDetailHolder> implements Unbinder {
  protected T target;

  /**
   * These six view fields exist so unbind can detach listeners. The four buttons have no
   * individual holder fields.
   */
  private View viewIvDetailLocate;

  private View viewIvDriverInfoCall;

  private View viewTvDetailBtn0;

  private View viewTvDetailBtn1;

  private View viewTvDetailBtn2;

  private View viewTvDetailBtn3;

  public SpecialDetailHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tip is display-only, so no listener or extra view reference is kept for it.
    target.mTvDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_detail_tip, "field 'mTvDetailTip'", TextView.class);
    // One lookup serves both the icon field and the click hook. A missing id fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall' and method 'onEvent'");
    target.mIvDriverInfoCall = Utils.castView(view, R.id.iv_driver_info_call, "field 'mIvDriverInfoCall'", ImageView.class);
    viewIvDriverInfoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_detail_locate, "field 'mIvDetailLocate' and method 'onEvent'");
    target.mIvDetailLocate = Utils.castView(view, R.id.iv_detail_locate, "field 'mIvDetailLocate'", ImageView.class);
    viewIvDetailLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    // Buttons 0 to 3 are hooked for clicks only here. The holder reaches them by index through
    // mOnGoingBtns.
    view = Utils.findRequiredView(source, R.id.tv_detail_btn0, "method 'onEvent'");
    viewTvDetailBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn1, "method 'onEvent'");
    viewTvDetailBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn2, "method 'onEvent'");
    viewTvDetailBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_btn3, "method 'onEvent'");
    viewTvDetailBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvent(p0);
      }
    });
    // The buttons are looked up again by id and cast to TextView. List index 0 is tv_detail_btn0
    // through index 3, tv_detail_btn3, so code that picks buttons by position depends on this
    // order.
    target.mOnGoingBtns = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn0, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn1, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn2, "field 'mOnGoingBtns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_detail_btn3, "field 'mOnGoingBtns'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDetailTip = null;
    target.mIvDriverInfoCall = null;
    target.mIvDetailLocate = null;
    // Clearing the list drops all four buttons at once. Their listeners are detached separately
    // below.
    target.mOnGoingBtns = null;

    viewIvDriverInfoCall.setOnClickListener(null);
    viewIvDriverInfoCall = null;
    viewIvDetailLocate.setOnClickListener(null);
    viewIvDetailLocate = null;
    viewTvDetailBtn0.setOnClickListener(null);
    viewTvDetailBtn0 = null;
    viewTvDetailBtn1.setOnClickListener(null);
    viewTvDetailBtn1 = null;
    viewTvDetailBtn2.setOnClickListener(null);
    viewTvDetailBtn2 = null;
    viewTvDetailBtn3.setOnClickListener(null);
    viewTvDetailBtn3 = null;

    // Target is nulled last, so a repeated unbind hits the check above.
    this.target = null;
  }
}
