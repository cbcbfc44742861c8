/*
 * Login screen view: it reads a phone number and a verification code, keeps the login button
 * enabled only for the expected lengths, and passes button taps to the injected LoginPresenter.
 * The presenter calls back into the ViewContract methods here to show the resend countdown, show
 * the forbidden-account dialog, bind the push alias and close the page. Injection runs in
 * onAttach, before onCreateView needs the presenter, and onDestroy stops it.
 */
package anda.travel.passenger.module.login;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.common.icon.TxIcons;
import anda.travel.passenger.core.DocumentType;
import anda.travel.passenger.jpush.JPushHelper;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.util.PhoneUtils;
import anda.travel.passenger.util.manager.SessionManager;
import anda.travel.passenger.util.manager.UserManager;
import anda.travel.passenger.view.dialog.ConfirmDialog2;
import anda.travel.utils.IconBuilder;
import anda.travel.utils.MyEditText;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

/**
 * 登录
 */

public class LoginFragment extends BaseFragment implements LoginContract.ViewContract {

    /**
     * Set by DaggerLoginComponent in onAttach; each attach builds a new component and so a new
     * presenter.
     */
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.et_login_phone)
    MyEditText mEtLoginPhone;
    @BindView(R.id.et_login_verify)
    MyEditText mEtLoginVerify;
    @BindView(R.id.tx_login_verify_btn)
    TextView mTxLoginVerifyBtn;
    @BindView(R.id.btn_login)
    TextView mBtnLogin;
    @BindView(R.id.iv_top_left)
    ImageView mIvTopLeft;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before initNavBack and refreshLoginButton, which touch the bound
        // views.
        ButterKnife.bind(this, rootView);
        initNavBack();

        // Sets the button state from whatever the two fields hold right now.
        refreshLoginButton();
        // Runs only after the views exist, since the presenter reports back through them.
        presenter.start();

        return rootView;
    }

    /**
     * 初始化导航返回按钮
     */
    private void initNavBack() {
        IconBuilder.create(true, TxIcons.Icon.txi_nav_icon_back)
                .sizeDp(16).colorRes(R.color.common_white_pressed)
                .normalIcon(TxIcons.Icon.txi_nav_icon_back)
                .sizeDp(16).colorRes(R.color.common_white)
                .into(mIvTopLeft);
    }

    /**
     * 初始注入
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreateView, so presenter is non-null when start() is called there.
        DaggerLoginComponent.builder()
                .appComponent(Application.getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    /**
     * 显示倒计时
     */
    @Override
    public void showCountdown(int countdown) {
        // Zero or below means the countdown ended, so the button reads re_send and can be tapped
        // again. The presenter's last tick of 0 re-enables it, while 60 down to 1 show the
        // formatted seconds label and keep it disabled.
        if (countdown <= 0) {
            mTxLoginVerifyBtn.setText(R.string.re_send);
            mTxLoginVerifyBtn.setEnabled(true);
        } else {
            mTxLoginVerifyBtn.setText(getString(R.string.second, countdown));
            mTxLoginVerifyBtn.setEnabled(false);
        }
    }

    /**
     * 显示账户被禁用
     */
    @Override
    public void showForbiddenDialog(String msg) {
        // The positive button dismisses and then dials the contact number via callContactUs; the
        // negative one only dismisses.
        new ConfirmDialog2(getContext(), getString(R.string.forbid_accout), msg)
                .setPositiveText(getString(R.string.contract_custom))
                .setPositiveListener(baseDialog -> callContactUs(baseDialog))
                .setNegativeText(getString(R.string.continue_know))
                .setNegativeListener(BaseDialog::dismissDialog)
                .show();
    }

    private void callContactUs(BaseDialog baseDialog) {
        baseDialog.dismissDialog();
        PhoneUtils.callPhone(getContext(), getString(R.string.app_config_contact_us_phone));
    }

    /**
     * 关闭页面
     */
    @Override
    public void closePage() {
        // Ends the hosting activity; getActivity() is non-null only while attached, so this must
        // be called while the fragment is attached.
        getActivity().finish();
    }

    /**
     * 绑定Jpush id
     */
    @Override
    public void bindPushAlias(String uuid) {
        // Registers the user's uuid as the push alias through JPushHelper.
        JPushHelper.setAlias(getContext(), uuid);
    }

    /**
     * 拦截点击
     */
    @OnClick({R.id.iv_top_left, R.id.tx_login_verify_btn, R.id.btn_login, R.id.tvAgreement})
    public void onClick(View view) {
        // Taps that isFastClick flags are dropped before any action.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_top_left:
                closePage();
                break;
            case R.id.tx_login_verify_btn:
                // Raw text goes to the presenter, which does its own empty and format checks.
                presenter.sendVerifyCode(mEtLoginPhone.getText().toString());
                break;
            case R.id.btn_login:
                presenter.login(mEtLoginPhone.getText().toString(), mEtLoginVerify.getText().toString());
                break;
            case R.id.tvAgreement:
                // Without a loaded config this tap opens nothing; it only asks SessionManager to
                // request the config.
                if(UserManager.getInstance().getConfig() != null) {
                    H5Activity.start(getContext(), DocumentType.USER_AGREEMENT,
                            UserManager.getInstance().getConfig().getUserAgreementUrl());
                } else {
                    SessionManager.getInstance().requestConfig(AppPreferences.getInstance());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拦截编辑框改变
     */
    @OnTextChanged({R.id.et_login_phone, R.id.et_login_verify})
    public void onEditTextChanged(CharSequence s) {
        // 输入变化时，刷新登录按钮显示
        refreshLoginButton();
    }

    /**
     * 刷新登录按钮是否是可点击的
     */
    private void refreshLoginButton() {
        // Re-evaluated on every text change in either field, so the button tracks the current
        // input.
        mBtnLogin.setEnabled(isInputValid());
    }

    /**
     * 手机号和验证码输入是否合法
     */
    private boolean isInputValid() {
        // True only for exactly 11 phone characters and exactly 4 code characters; a 10-character
        // phone with a 4-character code keeps the button disabled.
        return !TextUtils.isEmpty(mEtLoginPhone.getText().toString())
                && !TextUtils.isEmpty(mEtLoginVerify.getText().toString())
                && mEtLoginPhone.getText().toString().length() == 11
                && mEtLoginVerify.getText().toString().length() == 4;
    }
}
