package anda.travel.passenger.module.home.menu;

import anda.travel.network.RetrofitRequestTool;
import anda.travel.passenger.R;
import anda.travel.passenger.api.AppPreferences;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.core.DocumentType;
import anda.travel.passenger.core.SysConfigManager;
import anda.travel.passenger.data.entity.HomeAdEntity;
import anda.travel.passenger.data.params.UserLocationParams;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.module.custom.CustomActivity;
import anda.travel.passenger.module.custom.feedback.FeedbackActivity;
import anda.travel.passenger.module.message.MessageActivity;
import anda.travel.passenger.module.person.UserInfoActivity;
import anda.travel.passenger.module.route.RouteActivity;
import anda.travel.passenger.module.safety.SafetyActivity;
import anda.travel.passenger.module.setting.SettingActivity;
import anda.travel.passenger.module.wallet.WalletActivity;
import anda.travel.passenger.module.wallet.recharge.RechargeActivity;
import anda.travel.passenger.util.account.Customer;
import anda.travel.passenger.util.account.SessionManager;
import anda.travel.passenger.util.account.UserManager;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.SpanTextBuilder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 侧边栏 菜单
 */
public class MenuFragment extends BaseFragment implements MenuContract.MenuView {

    @Inject
    MenuPresenter presenter;

    @Inject
    UserLocationParams locationParams;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.iv_menu_head)
    CircleImageView mIvMenuHead;
    @BindView(R.id.tv_menu_cert)
    TextView mTvMenuCert;
    @BindView(R.id.tv_menu_feedback)
    TextView mTvMenuFeedback;
    @BindView(R.id.tv_menu_help)
    TextView mTvMenuHelp;
    @BindView(R.id.tv_menu_lost)
    TextView mTvMenuLost;
    @BindView(R.id.tv_menu_name)
    TextView mTvMenuName;
    @BindView(R.id.tv_menu_setting)
    TextView mTvMenuSetting;
    @BindView(R.id.tv_menu_share)
    TextView mTvMenuShare;
    @BindView(R.id.tv_menu_shop)
    TextView mTvMenuShop;
    @BindView(R.id.tv_menu_trip)
    TextView mTvMenuTrip;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMmessage;
    @BindView(R.id.tv_menu_safe)
    TextView tvMenuSafe;
    @BindView(R.id.tv_menu_wallet)
    TextView tvMenuWallet;
    @BindView(R.id.tv_verson)
    TextView tvVerson;
    @BindView(R.id.tv_wallet_content)
    TextView tvWalletContent;
    @Inject
    PreferenceHelper prefs;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        refreshBanner();
        return rootView;
    }

    private void refreshBanner() {
        if (!TextUtils.isEmpty(prefs.getString("CE_LAN_AD"))) {
            final HomeAdEntity menuAd = JSON.parseObject(prefs.getString("CE_LAN_AD"), HomeAdEntity.class);
            if (menuAd != null) {
                mIvBanner.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(menuAd.getImgUrl()).into(mIvBanner);
                mIvBanner.setOnClickListener(view -> onBannerClick(menuAd, view));
                prefs.putString("CE_LAN_AD", "");
            }
        }
    }

    private void onBannerClick(HomeAdEntity menuAd, View view) {
        if (menuAd.getJumpType() == 1) {
            if (TextUtils.isEmpty(RetrofitRequestTool.getToken(prefs))) {
                toLogin();
            } else {
                if (menuAd.getPageType() == 1 && UserManager.getInstance().getUser() == null) {
                    SessionManager.getInstance().reload(AppPreferences.getInstance());
                    toast("获取数据失败,请稍后重试");
                } else if (menuAd.getPageType() == 1) {
                    try {
                        H5Activity.start(getContext(), DocumentType.TELL_FRIEND, UserManager.getInstance().getUser().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode") + "&token=" + RetrofitRequestTool.getToken(prefs));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (menuAd.getPageType() == 2) {
                    RechargeActivity.start(getContext());
                } else if (menuAd.getPageType() == 3) {
                    FeedbackActivity.start(getContext());
                }
            }
        } else if (menuAd.getJumpType() == 2) {
            H5Activity.start(getContext(), menuAd.getTitle(), menuAd.getHref());
        }
    }

    public static MenuFragment newInstance() {
        Bundle args = new Bundle();
        MenuFragment fragment = new MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        switch (event.getCode()) {
            case 888:
                if ((Boolean) event.getPayload()) {
                    Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.celan_qianbao_red);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvMenuWallet.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.celan_qianbao);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvMenuWallet.setCompoundDrawables(drawableLeft, null, null, null);
                }
                break;
            case 999:
                if ((Boolean) event.getPayload()) {
                    Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.celan_xiaoxi_red);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvMenuMmessage.setCompoundDrawables(drawableLeft, null, null, null);
                } else {
                    Drawable drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.celan_xiaoxi);
                    drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                    tvMenuMmessage.setCompoundDrawables(drawableLeft, null, null, null);
                }
                break;
            case 111:
                refreshBanner();
                break;


        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerMenuComponent.builder().appComponent(Application.getAppComponent())
                .menuModule(new MenuModule(this))
                .build().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadData();
        if (SysConfigManager.getInstance().getConfig().getRchgInlet() == 1) {
            tvWalletContent.setText("余额、券、发票");
        } else {
            tvWalletContent.setText("券、发票");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void showUserInfo(String headImageUrl, String name, String mobile, int cert) {
        Customer customer = UserManager.getInstance().getUser();
        if (customer != null) {
            if ("true".equals(customer.getCertSwitch())) {
                mTvMenuCert.setVisibility(View.VISIBLE);
                if (cert == 1) {
                    mTvMenuCert.setSelected(true);
                    mTvMenuCert.setText(R.string.cert_menu_pass_yes);
                } else {
                    mTvMenuCert.setSelected(false);
                    mTvMenuCert.setText(R.string.cert_menu_pass_no);
                }
            }
        } else {
            SessionManager.getInstance().reload(AppPreferences.getInstance());
        }
        Glide.with(this)
                .load(headImageUrl)
                .error(R.drawable.celan_touxiang)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext())})
                .into(mIvMenuHead);
        if (name == null)
            name = getString(R.string.not_name);
        RetrofitRequestTool.savePhone(prefs, mobile);
        mTvMenuName.setText(name);
    }

    @Override
    public void showLoginPrompt() {
        mTvMenuCert.setVisibility(View.GONE);
        mIvMenuHead.setImageResource(R.drawable.celan_touxiang);
        SpanTextBuilder.from(getString(R.string.login_immediately))
                .setColor(ContextCompat.getColor(getContext(), R.color.menu_login_text_color))
                .into(mTvMenuName);
    }

    @OnClick({R.id.ll_menu_head, R.id.tv_menu_trip, R.id.ll_menu_wallet, R.id.tv_menu_message, R.id.tv_menu_share,
            R.id.tv_menu_setting, R.id.tv_menu_help, R.id.tv_menu_safe})
    public void onClick(View view) {
        if (TextUtils.isEmpty(RetrofitRequestTool.getToken(prefs))) {
            if (view.getId() != R.id.tv_menu_setting) {
                toLogin();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ll_menu_head:
                UserInfoActivity.start(getContext());
                break;
            case R.id.ll_menu_wallet:
                WalletActivity.start(getContext());
                break;
            case R.id.tv_menu_trip:
                RouteActivity.start(getContext());
                break;
            case R.id.tv_menu_share:
                if (UserManager.getInstance().getUser() == null) {
                    SessionManager.getInstance().reload(AppPreferences.getInstance());
                    toast("获取数据失败,请稍后重试");
                } else {
                    try {
                        H5Activity.start(getContext(), DocumentType.TELL_FRIEND, UserManager.getInstance().getUser().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode") + "&token=" + RetrofitRequestTool.getToken(prefs));
                        KLog.e(UserManager.getInstance().getUser().getShareUrl() + "?adcode=" + locationParams.getLocParamsBuilder().get("adcode"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.tv_menu_help:
                CustomActivity.start(getContext());
                break;
            case R.id.tv_menu_message:
                MessageActivity.start(getContext());

                break;
            case R.id.tv_menu_safe:
                SafetyActivity.start(getContext());
                break;
            case R.id.tv_menu_setting:
                SettingActivity.start(getContext());
                break;
        }

    }

}
