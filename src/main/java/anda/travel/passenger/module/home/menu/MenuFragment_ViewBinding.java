/*
 * Binds the side menu's views to MenuFragment fields, sends taps on eight of them to the
 * fragment's onClick, and undoes all of it on unbind. The constructor looks up each view by id in
 * the given root and fails at once if one is absent or of another type. Views that take clicks are
 * also kept here so unbind can remove their listeners. unbind clears the fragment's sixteen view
 * fields and the eight listeners, and it may run only once.
 */
package anda.travel.passenger.module.home.menu;

import anda.travel.passenger.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
    protected T target;
    /**
     * These are kept only to detach the click listeners in unbind. Two of them, the head row and
     * the wallet row, are not fields of the fragment at all.
     */
    private View viewLlMenuHead;
    private View viewTvMenuTrip;
    private View viewLlMenuWallet;
    private View viewTvMenuMessage;
    private View viewTvMenuShare;
    private View viewTvMenuSetting;
    private View viewTvMenuHelp;
    private View viewTvMenuSafe;

    public MenuFragment_ViewBinding(final T target, View source) {
        // The fragment is held until unbind; a null value here marks that unbind has already run.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source or the view has another class.
        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        target.mIvMenuHead = Utils.findRequiredViewAsType(source, R.id.iv_menu_head, "field 'mIvMenuHead'", CircleImageView.class);
        target.mTvMenuCert = Utils.findRequiredViewAsType(source, R.id.tv_menu_cert, "field 'mTvMenuCert'", TextView.class);
        target.mTvMenuFeedback = Utils.findRequiredViewAsType(source, R.id.tv_menu_feedback, "field 'mTvMenuFeedback'", TextView.class);
        target.mTvMenuLost = Utils.findRequiredViewAsType(source, R.id.tv_menu_lost, "field 'mTvMenuLost'", TextView.class);
        target.mTvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'mTvMenuName'", TextView.class);
        target.mTvMenuShop = Utils.findRequiredViewAsType(source, R.id.tv_menu_shop, "field 'mTvMenuShop'", TextView.class);
        target.tvMenuWallet = Utils.findRequiredViewAsType(source, R.id.tv_menu_wallet, "field 'tvMenuWallet'", TextView.class);
        target.tvVerson = Utils.findRequiredViewAsType(source, R.id.tv_verson, "field 'tvVerson'", TextView.class);
        target.tvWalletContent = Utils.findRequiredViewAsType(source, R.id.tv_wallet_content, "field 'tvWalletContent'", TextView.class);
        // The head row binds only a click, with no field; its description string is what an error
        // message would name.
        view = Utils.findRequiredView(source, R.id.ll_menu_head, "method 'onClick'");
        viewLlMenuHead = view;
        // DebouncingOnClickListener lets one click through and drops the rest until the next
        // main-thread frame, across all such listeners, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight targets share target.onClick, which has to tell them apart by the view
                // it receives.
                target.onClick(p0);
            }
        });
        // One lookup serves both the field and the click; castView checks the type of the view
        // already found.
        view = Utils.findRequiredView(source, R.id.tv_menu_trip, "field 'mTvMenuTrip' and method 'onClick'");
        target.mTvMenuTrip = Utils.castView(view, R.id.tv_menu_trip, "field 'mTvMenuTrip'", TextView.class);
        viewTvMenuTrip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_menu_wallet, "method 'onClick'");
        viewLlMenuWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_message, "field 'tvMenuMmessage' and method 'onClick'");
        target.tvMenuMmessage = Utils.castView(view, R.id.tv_menu_message, "field 'tvMenuMmessage'", TextView.class);
        viewTvMenuMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_share, "field 'mTvMenuShare' and method 'onClick'");
        target.mTvMenuShare = Utils.castView(view, R.id.tv_menu_share, "field 'mTvMenuShare'", TextView.class);
        viewTvMenuShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_setting, "field 'mTvMenuSetting' and method 'onClick'");
        target.mTvMenuSetting = Utils.castView(view, R.id.tv_menu_setting, "field 'mTvMenuSetting'", TextView.class);
        viewTvMenuSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_menu_help, "field 'mTvMenuHelp' and method 'onClick'");
        target.mTvMenuHelp = Utils.castView(view, R.id.tv_menu_help, "field 'mTvMenuHelp'", TextView.class);
        viewTvMenuHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is the last view bound, so a layout without tv_menu_safe fails only after every
        // earlier field has been set.
        view = Utils.findRequiredView(source, R.id.tv_menu_safe, "field 'tvMenuSafe' and method 'onClick'");
        target.tvMenuSafe = Utils.castView(view, R.id.tv_menu_safe, "field 'tvMenuSafe'", TextView.class);
        viewTvMenuSafe = view;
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Ten fields without a click and six with one are cleared, sixteen in all, matching what
        // the constructor bound.
        target.mIvBanner = null;
        target.mIvMenuHead = null;
        target.mTvMenuCert = null;
        target.mTvMenuFeedback = null;
        target.mTvMenuHelp = null;
        target.mTvMenuLost = null;
        target.mTvMenuName = null;
        target.mTvMenuSetting = null;
        target.mTvMenuShare = null;
        target.mTvMenuShop = null;
        target.mTvMenuTrip = null;
        target.tvMenuMmessage = null;
        target.tvMenuSafe = null;
        target.tvMenuWallet = null;
        target.tvVerson = null;
        target.tvWalletContent = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment after unbind.
        viewLlMenuHead.setOnClickListener(null);
        viewLlMenuHead = null;
        viewTvMenuTrip.setOnClickListener(null);
        viewTvMenuTrip = null;
        viewLlMenuWallet.setOnClickListener(null);
        viewLlMenuWallet = null;
        viewTvMenuMessage.setOnClickListener(null);
        viewTvMenuMessage = null;
        viewTvMenuShare.setOnClickListener(null);
        viewTvMenuShare = null;
        viewTvMenuSetting.setOnClickListener(null);
        viewTvMenuSetting = null;
        viewTvMenuHelp.setOnClickListener(null);
        viewTvMenuHelp = null;
        viewTvMenuSafe.setOnClickListener(null);
        viewTvMenuSafe = null;

        // Marks this binding as spent for the check at the top.
        this.target = null;
    }
}
