/*
 * Shows the user agreement and the privacy policy in one WebView, with one tab for each, and
 * records the user's consent. Adding the first tab selects it, and that runs onTabSelected, which
 * loads a page. Each tab uses the URL from the shared config when the network is up and the URL is
 * set. In every other case it uses a local path. Agree saves a flag, closes the screen and
 * broadcasts an event. Disagree only shows a toast.
 */
package anda.travel.passenger.module.login.protocol;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.event.MessageEvent;
import anda.travel.passenger.util.config.AppConfig;
import anda.travel.passenger.util.config.ConfigManager;
import anda.travel.passenger.util.config.ConfigFetcher;
import anda.travel.passenger.params.ProtocolParams;
import anda.travel.utils.NetworkUtil;
import anda.travel.utils.PreferenceHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Inject;

public class ProtocolActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Injected in onCreate and used only to store the consent flag.
     */
    @Inject
    PreferenceHelper preferenceHelper;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.web_view)
    WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_procotol);
        Application.getAppComponent().inject(this);
        ButterKnife.bind(this);

        // The listener is registered before any tab exists, so the automatic selection of the
        // first added tab fires onTabSelected and the user agreement loads at once.
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.user_protocol)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.private_protocol)));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 is the user agreement; every other position is treated as the privacy policy.
        if (tab.getPosition() == 0) {
            if (NetworkUtil.isNetworkAvailable(this)) {
                AppConfig config = ConfigManager.getInstance().getConfig();
                // A null config or an empty URL falls back to the bundled local page, just as it
                // does offline.
                if (config == null || TextUtils.isEmpty(config.getUserProtocolUrl())) {
                    webView.loadUrl(getString(R.string.user_protocol_local_path));
                } else {
                    webView.loadUrl(config.getUserProtocolUrl());
                }
            } else {
                webView.loadUrl(getString(R.string.user_protocol_local_path));
            }
        } else {
            String privacyPolicy;
            if (NetworkUtil.isNetworkAvailable(this)) {
                AppConfig config = ConfigManager.getInstance().getConfig();
                if (config == null || TextUtils.isEmpty(config.getPrivacyProtocolUrl())) {
                    // Only the privacy branch asks for a config refresh here; the page still loads
                    // the local copy now, and a fetched URL helps only on a later selection.
                    ConfigFetcher.getInstance().requestConfig(ProtocolParams.create());
                    privacyPolicy = getString(R.string.private_protocol_local_path);
                } else {
                    privacyPolicy = config.getPrivacyProtocolUrl();
                }
            } else {
                privacyPolicy = getString(R.string.private_protocol_local_path);
            }
            webView.loadUrl(privacyPolicy);
        }
    }

    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                // Stores consent under FIRST_INSTALL before leaving, so the flag is written even
                // if the event has no subscriber.
                preferenceHelper.put("FIRST_INSTALL", true);
                finish();
                // finish() does not stop this method, so the event is still posted after the
                // activity starts closing.
                EventBus.getDefault().post(new MessageEvent(101121));
                break;
            case R.id.tv_disagree:
                // Disagree leaves the activity open; the user cannot dismiss it from here without
                // agreeing.
                showToast("请同意条款后使用" + getString(R.string.app_name) + "服务");
                break;
        }
    }

    /**
     * A reselected tab is not reloaded; only a change of tab loads a new page.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

}
