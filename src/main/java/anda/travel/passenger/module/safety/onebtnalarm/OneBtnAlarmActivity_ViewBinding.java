/*
 * Binds the four text views of OneBtnAlarmActivity by id and routes clicks on the call-police view
 * to onViewClicked through a debouncing listener. unbind sets those fields to null and removes the
 * listener. Because target is cleared at the end, a second unbind throws.
 */
package anda.travel.passenger.module.safety.onebtnalarm;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OneBtnAlarmActivity_ViewBinding<T extends OneBtnAlarmActivity> implements Unbinder {
  protected T target;

  private View viewCallPolice;

  public OneBtnAlarmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
    target.tvDriverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driver_info, "field 'tvDriverInfo'", TextView.class);
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    // Looked up once as a plain View so it can be cast into the field and also receive the click
    // listener; a missing view throws with the description given here.
    view = Utils.findRequiredView(source, R.id.tv_call_police, "field 'tvCallPolice' and method 'onViewClicked'");
    target.tvCallPolice = Utils.castView(view, R.id.tv_call_police, "field 'tvCallPolice'", TextView.class);
    viewCallPolice = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid
    // repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvDriver = null;
    target.tvDriverInfo = null;
    target.tvMyLocation = null;
    target.tvCallPolice = null;

    // viewCallPolice keeps its own reference because target.tvCallPolice has already been set to
    // null above.
    viewCallPolice.setOnClickListener(null);
    viewCallPolice = null;

    this.target = null;
  }
}
