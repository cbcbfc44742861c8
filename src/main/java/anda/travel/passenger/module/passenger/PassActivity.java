/*
 * Screen for entering a person's name and mobile number. It runs in one of three modes taken from
 * the launch intent's "type" extra. In the default mode it lists stored passengers and the
 * header-right button saves the entry locally. Type 10 (add) and type 11 (edit) hide the list and
 * send the entry through presenter.saveContact, which calls closePage on success. Loading is
 * chained: setupRecyclerView calls loadPassengers, the presenter answers with showPassengers, and
 * that then asks for loadSelf, whose result is put at the top of the list by addPassenger. The
 * phone contact picker can also fill both fields through onActivityResult.
 */
package anda.travel.passenger.module.passenger;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.module.vo.PassengerVO;
import anda.travel.passenger.util.ContactPicker;
import anda.travel.passenger.util.MaxLengthFilter;
import anda.travel.passenger.view.dialog.ConfirmDialog2;
import anda.travel.utils.PreferenceHelper;
import anda.travel.utils.Validators;
import anda.travel.view.dialog.BaseDialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

public class PassActivity extends BaseActivity implements PassContract.View, TextWatcher, View.OnClickListener {

    @Inject
    PreferenceHelper utils;

    @Inject
    AccountServiceImpl passengerRepository;

    @Inject
    PassPresenter presenter;

    @BindView(R.id.rv_pass)
    RecyclerView rvPass;

    @BindView(R.id.et_passenger)
    EditText etPassenger;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.tx_head_right)
    TextView txHeadRight;

    @BindView(R.id.tv_record)
    TextView tvRecord;

    @BindView(R.id.btn_add_contact)
    TextView btnAddContact;

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @BindView(R.id.img_head_left)
    ImageView imgHeadLeft;

    @BindView(R.id.tx_head_title)
    TextView txHeadTitle;

    /**
     * Rows hold PassengerVO items. After loadSelf, the user's own entry sits at index 0.
     */
    PassAdapter adapter;
    /**
     * Set from the "type" extra. It is 0 when the extra is absent. It selects the layout in
     * initFromIntent and the exit rule in confirmExit.
     */
    private int contactType;
    /**
     * Values from the launch intent. In edit mode confirmExit compares the fields against them to
     * tell whether anything changed.
     */
    private String contactName;
    private String contactMobile;
    /**
     * Passed unchanged to saveContact. It is null when the activity was not opened through
     * startWithContact.
     */
    private String contactUuid;


    /**
     * Opens the default mode, since no "type" extra is set and contactType falls back to 0.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PassActivity.class));
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, PassActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens with the two fields filled in. The name and mobile are only used when both are
     * non-empty, and the uuid is sent along with saveContact.
     */
    public static void startWithContact(Context context,int type,String name,String mobile,String uuid) {
        Intent intent = new Intent(context, PassActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        ButterKnife.bind(this);

        // Injection has to finish before setupRecyclerView, because that method calls
        // presenter.loadPassengers.
        PassComponentImpl.builder()
                .setAppComponent(Application.getAppComponent())
                .setPassModule(new PassModule(this))
                .build().inject(this);

        // Listeners are attached before initFromIntent, so the prefill's setText calls go through
        // onTextChanged. That enables the add button when both prefilled values are non-empty.
        setupListeners();
        initFromIntent();
        setupRecyclerView();
        setupHeaderListener();
    }

    /**
     * 监听
     */
    private void setupListeners() {
        etPassenger.addTextChangedListener(this);
        etMobile.addTextChangedListener(this);

        imgHeadLeft.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initFromIntent() {
        txHeadRight.setVisibility(View.VISIBLE);
        contactName = getIntent().getStringExtra("name");
        contactMobile = getIntent().getStringExtra("mobile");
        contactUuid = getIntent().getStringExtra("uuid");

        // Both values must be present. A prefill with only one of them leaves both fields empty.
        if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(contactMobile)) {
            etPassenger.setText(contactName);
            etMobile.setText(contactMobile);
        }
        contactType = getIntent().getIntExtra("type", 0);

        // 10：新增紧急联系人，11：编辑紧急联系人
        if (contactType == 10) {
            txHeadRight.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
            rvPass.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            txHeadTitle.setText("添加紧急联系人");
            etPassenger.setHint("请输入紧急联系人姓名");
            etMobile.setHint("请输入紧急联系人电话");
            btnAddContact.setVisibility(View.VISIBLE);
            btnAddContact.setText("确认新增");
        } else if (contactType == 11) {
            txHeadRight.setVisibility(View.GONE);
            tvRecord.setVisibility(View.GONE);
            rvPass.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            etPassenger.setHint("请输入紧急联系人姓名");
            etMobile.setHint("请输入紧急联系人电话");
            txHeadTitle.setText("编辑紧急联系人");
            btnAddContact.setVisibility(View.VISIBLE);
            btnAddContact.setText("保存编辑");
        }
    }

    /**
     * The adapter has to be attached before loadPassengers, because showPassengers writes into it
     * when the result comes back.
     */
    private void setupRecyclerView() {
        adapter = new PassAdapter(this);

        rvPass.setLayoutManager(new LinearLayoutManager(this));
        rvPass.setAdapter(adapter);

        presenter.loadPassengers();

        etPassenger.setFilters(new InputFilter[]{new MaxLengthFilter(10)});

        // Tapping a stored passenger copies its name and mobile into the two fields. Nothing is
        // saved until a button is pressed.
        adapter.setOnItemClickListener((position, view, vo) -> {
            fillFieldsFromPassenger(position, view, vo);
        });
    }

    private void fillFieldsFromPassenger(int position, View view, PassengerVO vo) {
        etPassenger.setText(vo.getName());
        etMobile.setText(vo.getMobile());
    }

    private void setupHeaderListener() {
        txHeadRight.setOnClickListener(view -> savePassenger(view));
    }

    /**
     * An empty mobile gives the "empty" toast and a malformed one gives the "error" toast.
     * Otherwise the entry is stored locally and the page closes. A blank name becomes "乘客"
     * followed by the mobile from index 7 onward. For example, 13812345678 gives 乘客5678.
     */
    private void savePassenger(View view) {
        if (!TextUtils.isEmpty(etMobile.getText())) {
            if (Validators.PhoneValidator.isMobile(etMobile.getText().toString())) {
                PassengerVO passengerVO = new PassengerVO();
                if (!TextUtils.isEmpty(etPassenger.getText())) {
                    passengerVO.setName(etPassenger.getText().toString());
                } else {
                    passengerVO.setName("乘客" + etMobile.getText().toString().substring(7));
                }
                passengerVO.setMobile(etMobile.getText().toString());

                // Two separate entities are built from the same value object, one for the save
                // call and one for the update call.
                passengerRepository.saveLocalPassenger(passengerVO.toEntity());
                passengerRepository.updateLocalPassenger(passengerVO.toEntity());

                finish();
            } else {
                toast(R.string.pass_phone_error);
            }
        } else {
            toast(R.string.pass_phone_empty);
        }
    }


    /**
     * Handles clicks on the add button and the contact row, which are bound by annotation. It also
     * handles the back icon, whose listener is set in setupListeners.
     */
    @OnClick({R.id.btn_add_contact, R.id.ll_contract})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_contact:
                // Only the mobile is checked here. The name is not, but onTextChanged keeps the
                // button disabled while either field is empty.
                if (Validators.PhoneValidator.isMobile(etMobile.getText().toString())) {
                    presenter.saveContact(etPassenger.getText().toString(), etMobile.getText().toString(), contactUuid);
                } else {
                    toast("信息填写有误，请修改后重新提交");
                }
                break;
            case R.id.img_head_left:
                confirmExit();
                break;
            case R.id.ll_contract:
                // The contact picker only opens through the permission request, with
                // openContactPicker passed as the code to run.
                requestPermission(new String[]{Manifest.permission.READ_CONTACTS}, this::openContactPicker, R.string.contract_permission_needed);
                break;
            default:
                break;
        }

    }

    private void openContactPicker() {
        ContactPicker.pickContact(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1 are handled. A null data intent leaves the fields as
        // they are.
        if (requestCode == 1) {
            if (data == null) {
                return;
            } else {
                try {
                    // Dashes and spaces are removed from the number, so "138-1234 5678" becomes
                    // "13812345678". If an exception occurs it is only printed, and the name may
                    // already have been set when the number step fails.
                    String[] contact = ContactPicker.getContact(this, data.getData());
                    etPassenger.setText(contact[0]);
                    etMobile.setText(contact[1].replaceAll("-", "").replaceAll(" ", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 屏蔽回车键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        // Returning true consumes every Enter and D-pad-centre event, both press and release, so
        // neither reaches the focused view.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity watches both fields, so this runs on every edit to either one. The add
        // button is enabled only while both fields are non-empty.
        if (!TextUtils.isEmpty(etPassenger.getText().toString()) && !TextUtils.isEmpty(etMobile.getText().toString())) {
            btnAddContact.setEnabled(true);
        } else {
            btnAddContact.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The leave-confirmation dialog appears only when unsaved input may be lost. In add mode the
     * page closes at once if both fields are empty. In edit mode it closes at once if both fields
     * still match the intent values, or if both are empty. The default mode always closes at once.
     */
    private void confirmExit() {
        if (contactType == 10) {
            if (TextUtils.isEmpty(etPassenger.getText().toString()) && TextUtils.isEmpty(etMobile.getText().toString())) {
                finish();
            } else {
                new ConfirmDialog2(this, null, "内容暂未保存，是否离开页面？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmListener(dialog -> exitAddMode(dialog))
                        .setCancelListener(dialog -> dialog.close())
                        .show();
            }
        } else if (contactType == 11) {
            if ((contactName.equals(etPassenger.getText().toString()) && contactMobile.equals(etMobile.getText().toString()))
                    || (TextUtils.isEmpty(etPassenger.getText().toString()) && TextUtils.isEmpty(etMobile.getText().toString()))) {
                finish();
            } else {
                new ConfirmDialog2(this, null, "内容暂未保存，是否离开页面？")
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setConfirmListener(dialog -> exitEditMode(dialog))
                        .setCancelListener(dialog -> dialog.close())
                        .show();
            }
        } else {
            finish();
        }
    }

    private void exitAddMode(BaseDialog dialog) {
        finish();
    }

    private void exitEditMode(BaseDialog dialog) {
        finish();
    }

    /**
     * Routes the system back key through the same unsaved-input check as the header back icon.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release the subscriptions it added in loadPassengers, loadSelf and
        // saveContact.
        presenter.unsubscribe();
    }

    @Override
    public void showPassengers(List<PassengerVO> passengers) {
        adapter.setAll(passengers);
        // The user's own entry therefore ends up at index 0, which is the row PassAdapter labels
        // with the "oneself" string.
        presenter.loadSelf(); // after the list, so that setAll does not drop the row of oneself
    }

    @Override
    public void addPassenger(PassengerVO self) {
        // Inserts at the front, ahead of the stored passengers set by showPassengers.
        adapter.add(0, self);
    }

    @Override
    public void closePage() {
        // Called by the presenter only after saveUrgentContact succeeds. On failure the page stays
        // open.
        finish();
    }
}
