/*
 * Lists protocol and rule entries and opens the chosen document in H5Activity. The user agreement
 * and the privacy policy use the URL from the shared config when online and the URL is set.
 * Otherwise they ask for a config refresh and open a local copy. The legal entry opens only when a
 * config exists. The price and cancel entries do nothing. Click wiring lives in the generated
 * binding, which is kept in unbinder and released in onDestroy.
 */
package anda.travel.passenger.module.rule;

import anda.travel.passenger.R;
import anda.travel.passenger.constants.RuleType;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.common.H5Activity;
import anda.travel.passenger.util.config.AppConfig;
import anda.travel.passenger.util.config.ConfigFetcher;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.params.ProtocolParams;
import anda.travel.utils.NetworkUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.socks.library.KLog;

//相关协议规则首页
public class ProtocolRuleActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind; it must be unbound exactly once, because a second unbind
     * throws.
     */
    private Unbinder unbinder;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_protocol_rule);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the click listeners of the five entries so they no longer point at this
        // destroyed activity.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_user_protocol, R.id.ll_conceal_protocol, R.id.ll_price_rule, R.id.ll_cancel_rule,
                    R.id.ll_legal})
    public void onViewClicked(View view) {
        // Logs the current config on every click, before any entry is handled.
        if (ConfigManager.getInstance().getConfig() != null) {
            KLog.e(ConfigManager.getInstance().getConfig().toString());
        }
        switch (view.getId()) {
            // 用户协议
            case R.id.ll_user_protocol:
                String userAgreement;
                // Online with a config URL opens that URL; online without one starts a config
                // request but opens the local path now; offline always opens the local path.
                if (NetworkUtil.isNetworkAvailable(this)) {
                    AppConfig config = ConfigManager.getInstance().getConfig();
                    if (config == null || TextUtils.isEmpty(config.getUserProtocolUrl())) {
                        // The request result is not awaited, so only later clicks can pick up a
                        // fetched URL.
                        ConfigFetcher.getInstance().requestConfig(ProtocolParams.create());
                        userAgreement = getString(R.string.user_protocol_local_path);
                    } else {
                        userAgreement = config.getUserProtocolUrl();
                    }
                } else {
                    userAgreement = getString(R.string.user_protocol_local_path);
                }
                // The title comes from the same string resource as the entry label, and the chosen
                // URL is passed unchanged.
                H5Activity.start(this, getResources().getString(R.string.user_protocol), userAgreement);
                break;
            // 隐私协议
            case R.id.ll_conceal_protocol:
                String privacyPolicy;
                if (NetworkUtil.isNetworkAvailable(this)) {
                    AppConfig config = ConfigManager.getInstance().getConfig();
                    if (config == null || TextUtils.isEmpty(config.getPrivacyProtocolUrl())) {
                        ConfigFetcher.getInstance().requestConfig(ProtocolParams.create());
                        privacyPolicy = getString(R.string.private_protocol_local_path);
                    } else {
                        privacyPolicy = config.getPrivacyProtocolUrl();
                    }
                } else {
                    privacyPolicy = getString(R.string.private_protocol_local_path);
                }
                H5Activity.start(this, getResources().getString(R.string.private_protocol), privacyPolicy);
                break;
            // Both entries are bound for clicks but have no action.
            case R.id.ll_price_rule:
                break;
            case R.id.ll_cancel_rule:
                break;
            // 法律条款
            case R.id.ll_legal:
                // There is no local fallback: with a null config nothing opens, and an empty URL
                // is passed on as is.
                if (ConfigManager.getInstance().getConfig() != null) {
                    H5Activity.start(this, RuleType.LEGAL_PROVISIONS,
                                    ConfigManager.getInstance().getConfig().getLegalProvisionsUrl());
                }
                break;
            default:
                break;
        }
    }
}
