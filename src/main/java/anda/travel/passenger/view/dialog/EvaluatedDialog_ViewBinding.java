/*
 * Binds EvaluatedDialog's views from the given root view: the star rating, the content text, the
 * four item texts as one list, and a click handler on the cancel view that calls target.onClick.
 * unbind undoes this once by nulling the fields and the click listener. A second unbind throws
 * IllegalStateException.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EvaluatedDialog_ViewBinding<T extends EvaluatedDialog> implements Unbinder {
  protected T target;

  private View viewCancel;

  public EvaluatedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if an id is missing or the view has the wrong type, and names the field
    // or method in the message.
    target.mRbEvaluatedStars = Utils.findRequiredViewAsType(source, R.id.rb_evaluated_stars, "field 'mRbEvaluatedStars'", RatingBar.class);
    target.mTvEvaluatedContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluated_content, "field 'mTvEvaluatedContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluated_cancel, "method 'onClick'");
    viewCancel = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order follows item1 to item4, so index 0 is item1.
    target.mTvEvaluatedItems = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item1, "field 'mTvEvaluatedItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item2, "field 'mTvEvaluatedItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item3, "field 'mTvEvaluatedItems'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_evaluated_item4, "field 'mTvEvaluatedItems'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRbEvaluatedStars = null;
    target.mTvEvaluatedContent = null;
    target.mTvEvaluatedItems = null;

    // Removing the listener stops the view from keeping the target reachable through it.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
