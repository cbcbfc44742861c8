/*
 * Binds the evaluation dialog's views into the target's fields and sends both the confirm and the
 * cancel click to the target's onClick, then undoes all of it in unbind. The constructor looks up
 * each view by id in the source view. A missing id makes Butter Knife's lookup throw, with the
 * field or method named in the message. The two clicked views are kept in fields only so that
 * unbind can clear their listeners. unbind runs once after the constructor, and a second call
 * throws IllegalStateException.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.FlowLayout;

public class EvaluatingDialog_ViewBinding<T extends EvaluatingDialog> implements Unbinder {
  protected T target;

  private View viewConfirm;

  private View viewCancel;

  public EvaluatingDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRbEvaluatingStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_stars, "field 'mRbEvaluatingStars'", RatingBar.class);
    target.mRbEvaluatingPreStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluating_pre_stars, "field 'mRbEvaluatingPreStars'", RatingBar.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'tagFlowLayout'", FlowLayout.class);
    target.mEtEvaluating = Utils.findRequiredViewAsType(source, R.id.et_evaluating, "field 'mEtEvaluating'", EditText.class);
    target.mRvEvaluating = Utils.findRequiredViewAsType(source, R.id.rv_evaluating, "field 'mRvEvaluating'", RelativeLayout.class);
    target.mFlEvaluatingPre = Utils.findRequiredViewAsType(source, R.id.fl_evaluating_pre, "field 'mFlEvaluatingPre'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluating_confirm, "method 'onClick'");
    viewConfirm = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted on the
    // main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluating_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because by then the view fields are already null and
    // clearing the listeners below would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbEvaluatingStars = null;
    target.mRbEvaluatingPreStars = null;
    target.tagFlowLayout = null;
    target.mEtEvaluating = null;
    target.mRvEvaluating = null;
    target.mFlEvaluatingPre = null;

    // Clearing the listeners removes the anonymous listeners' hold on target, so the two views no
    // longer keep the dialog reachable.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
