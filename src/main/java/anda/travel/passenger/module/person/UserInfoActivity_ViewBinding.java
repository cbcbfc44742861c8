/*
 * Fills UserInfoActivity's view fields by id and sends clicks on the cert row to target.onClick
 * through DebouncingOnClickListener. The cert row is kept in a field so unbind can remove its
 * listener. unbind nulls every bound field and target, so a second call throws
 * IllegalStateException.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.R;
import anda.travel.passenger.widget.HeadView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View view2131296608;

  /**
   * Each findRequired helper throws if its id is missing from source or has the wrong type, so a
   * layout without any of these views fails right here.
   */
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeadView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvCert = Utils.findRequiredViewAsType(source, R.id.tv_cert, "field 'tvCert'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'imgArrow'", ImageView.class);
    // ll_cert is both a field and the click target, so one lookup is cast for llCert and reused
    // for the listener.
    view = Utils.findRequiredView(source, R.id.ll_cert, "field 'llCert' and method 'onClick'");
    target.llCert = Utils.castView(view, R.id.ll_cert, "field 'llCert'", LinearLayout.class);
    view2131296608 = view;
    // The debouncing listener suppresses rapid repeated taps before they reach onClick, which
    // could otherwise open the dialog or CertActivity twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headView = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvCert = null;
    target.imgArrow = null;
    target.llCert = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // activity, alive after unbinding.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;

    this.target = null;
  }
}
