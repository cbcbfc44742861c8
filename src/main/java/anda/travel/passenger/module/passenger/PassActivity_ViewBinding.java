/*
 * Links PassActivity's annotated view fields and click handlers to the inflated layout, and undoes
 * the link in unbind. The constructor looks up each view by id and assigns it to the target's
 * field. For the add button and the contact row, it also attaches click listeners that forward to
 * target.onClick. It keeps references to those two views so unbind can detach the listeners later.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.R;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PassActivity_ViewBinding<T extends PassActivity> implements Unbinder
{
	protected T target;

	/**
	 * Kept only so unbind can remove the listener. No target field is bound to it.
	 */
	private View contractView;

	private View addContactView;

	public PassActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		View view;
		// findRequiredViewAsType fails with an error naming the given field text when the id is
		// missing from the layout or the view has the wrong type.
		target.etPassenger = Utils.findRequiredViewAsType(source, R.id.et_passenger,
				"field 'etPassenger'",
				EditText.class);
		target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'",
				EditText.class);
		target.rvPass = Utils.findRequiredViewAsType(source, R.id.rv_pass, "field 'rvPass'",
				RecyclerView.class);
		target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'",
				TextView.class);
		// The add button is used as both a field and a click source, so it is first found as a
		// plain View and then cast to TextView.
		view = Utils.findRequiredView(source, R.id.btn_add_contact,
				"field 'btnAddContact' and method 'onClick'");
		target.btnAddContact = Utils.castView(view, R.id.btn_add_contact, "field 'btnAddContact'",
				TextView.class);
		addContactView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'",
				TextView.class);
		target.imgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left,
				"field 'imgHeadLeft'", ImageView.class);
		target.txHeadTitle = Utils.findRequiredViewAsType(source, R.id.tx_head_title,
				"field 'txHeadTitle'", TextView.class);
		target.txHeadRight = Utils.findRequiredViewAsType(source, R.id.tx_head_right,
				"field 'txHeadRight'", TextView.class);
		// The contact row is bound only for its click. The back icon is not wired here, because
		// PassActivity sets that listener itself.
		view = Utils.findRequiredView(source, R.id.ll_contract, "method 'onClick'");
		contractView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});

	}

	@Override
	public void unbind()
	{
		// A second call fails, because the first call sets target to null at the end.
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		target.etPassenger = null;
		target.etMobile = null;
		target.rvPass = null;
		target.tvRecord = null;
		target.btnAddContact = null;
		target.tvNotice = null;
		target.imgHeadLeft = null;
		target.txHeadTitle = null;
		target.txHeadRight = null;

		// Detaching the listeners stops the views from keeping a reference to the activity through
		// the click callbacks.
		addContactView.setOnClickListener(null);
		addContactView = null;
		contractView.setOnClickListener(null);
		contractView = null;

		this.target = null;
	}
}
