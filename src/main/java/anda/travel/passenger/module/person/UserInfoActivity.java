/*
 * Shows a read-only profile: avatar, nickname with a sex icon, phone number and real-name status.
 * Each onStart fetches the passenger through AccountServiceImpl and renders it with showUserInfo;
 * failures end up as toasts. The header's right action opens PersonActivity for editing, and
 * because onStart reloads, the edits show up on return. The cert row opens a CertDialog for a
 * verified passenger and CertActivity otherwise. The subscription from each fetch is added to
 * subscriptions, which onDestroy unsubscribes.
 */
package anda.travel.passenger.module.person;

import anda.travel.network.RequestError;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.event.OrderRefreshEvent;
import anda.travel.passenger.module.certification.CertActivity;
import anda.travel.passenger.util.user.UserManager;
import anda.travel.passenger.view.dialog.CertDialog;
import anda.travel.passenger.widget.HeadView;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_cert)
    TextView tvCert;
    @BindView(R.id.img_arrow)
    ImageView imgArrow;
    @BindView(R.id.ll_cert)
    LinearLayout llCert;
    /**
     * Copied from the last loaded passenger for CertDialog and CertActivity. Null until the first
     * load succeeds.
     */
    private String actualName;
    private String idcard;

    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    @javax.inject.Inject
    AccountServiceImpl repository;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // Injection has to finish before onStart, which is the first place repository is used.
        Application.getAppComponent().injectUserInfoActivity(this);
        EventBus.getDefault().register(this);

        // This reads the cached passenger from UserManager, not the fetched one. Putting the
        // "true" literal first keeps the comparison safe when isRealNameVerified returns null.
        // This check alone decides whether the cert row is visible; later loads never change it.
        if (UserManager.getInstance().getPassenger() != null && "true".equals(UserManager.getInstance().getPassenger().isRealNameVerified())) {
            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_realname);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(drawable, null, null, null);
            llCert.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_realname_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCert.setCompoundDrawables(drawable, null, null, null);
            llCert.setVisibility(View.GONE);
        }

        headView.findViewById(R.id.tx_head_right).setOnClickListener(this::openPersonInfo);
    }

    private void openPersonInfo(View view) {
        PersonActivity.start(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the data every time the activity comes
        // back, for example after PersonActivity finishes.
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }

    private void loadUserInfo() {
        // The fetch's result is rendered by showUserInfo and its errors by showLoadError.
        // showLoadingView and hideLoadingView are hooked into the same chain, and
        // RxSchedulers.mainThread() is passed so the UI work gets a main-thread scheduler.
        subscriptions.add(repository.fetchPassenger()
                .compose(RxSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingView)
                .doAfterTerminate(this::hideLoadingView)
                .subscribe(this::showUserInfo, this::showLoadError));
    }

    public void showLoadingView() {
        showLoading(false);
    }

    private void showLoadError(Throwable err) {
        // A RequestError carries the server's message. Any other failure shows the generic network
        // error string.
        if (err instanceof RequestError) {
            showToast(((RequestError) err).getMsg());
        } else {
            showToast(R.string.network_error);
        }
    }

    public void showUserInfo(PassengerEntity passenger) {

        Glide.with(this)
                .load(passenger.getAvatar())
                .placeholder(R.drawable.celan_touxiang)
                .dontAnimate()
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(this)})
                .into(imgAvatar);
        if (TextUtils.isEmpty(passenger.getNickname())) {
            tvName.setText(getResources().getString(R.string.not_name));
        } else {
            tvName.setText(passenger.getNickname());
        }
        // A null sex shows no icon. Otherwise 2 means female and any other number means male,
        // while a non-numeric value throws NumberFormatException.
        if (passenger.getSex() != null) {
            Drawable drawable;
            if (Integer.parseInt(passenger.getSex()) == 2) {
                drawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_sex_female);
            } else {
                drawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.ic_sex_male);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, drawable, null);
        }
        tvPhone.setText(passenger.getMobile());
        actualName = passenger.getActualName();
        idcard = passenger.getIdcard();
        // onClick ignores the cert row while tvCert is disabled. Enabling it here lets the row
        // respond only once data has loaded.
        tvCert.setEnabled(true);
        // Only certStatus 1 counts as verified. The selected state stores that result, and onClick
        // reads it to choose between the dialog and CertActivity.
        if (passenger.getCertStatus() == 1) {
            tvCert.setSelected(true);
            tvCert.setText(R.string.cert_pass_yes);
            imgArrow.setVisibility(View.INVISIBLE);
        } else {
            tvCert.setSelected(false);
            tvCert.setText(R.string.cert_pass_no);
            imgArrow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_cert})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_cert:
                if (!tvCert.isEnabled()) {
                    return;
                }

                // A verified passenger sees the stored name and ID. Otherwise CertActivity starts
                // with the known name.
                if (tvCert.isSelected()) {

                    showRealNameDialog();//显示实名认证信息
                } else {
                    CertActivity.start(this, actualName);
                }
                break;
        }
    }

    public void showRealNameDialog() {
        new CertDialog(this, actualName, idcard).show();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        // Only status 1 or 3 opens the real-name dialog. Every other status is ignored.
        int status = event.status;
        if (status == 1 || status == 3) {
            showRealNameDialog();
        }
    }
}
