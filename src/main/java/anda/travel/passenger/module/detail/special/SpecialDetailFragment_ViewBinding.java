/*
 * Binds the fragment's head-left image and title text from the source view, and sends image clicks
 * to the fragment's onClick. unbind clears both fields and the listener, and may run only once.
 */
package anda.travel.passenger.module.detail.special;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpecialDetailFragment_ViewBinding<T extends SpecialDetailFragment> implements Unbinder {
  protected T target;

  private View viewImgHeadLeft;

  public SpecialDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click hook. A missing id fails with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    viewImgHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so nothing for it is kept for unbind.
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title, "field 'mTvHeadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeadLeft = null;
    target.mTvHeadTitle = null;

    // The stored view reference lets unbind detach the listener even though the fragment field is
    // already nulled.
    viewImgHeadLeft.setOnClickListener(null);
    viewImgHeadLeft = null;

    // Target is nulled last, so a second unbind throws at the check above.
    this.target = null;
  }
}
