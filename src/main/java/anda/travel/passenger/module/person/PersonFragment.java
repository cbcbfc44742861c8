/*
 * Edits the passenger's nickname, sex and avatar. presenter.loadProfile fills the form through
 * showUserInfo, which keeps the loaded PassengerEntity as the baseline. Every edit calls
 * updateSaveButton, which compares the form against that baseline, sets modified and recolours the
 * header's right action. Saving puts sex into the shared params map, next to the nickName written
 * by afterTextChanged. With a pending avatarPath the image is uploaded first, and onAvatarUploaded
 * adds the returned avatar before calling saveInfo. The presenter is injected in onAttach, so it
 * exists before onCreateView uses it, and the lifecycle callbacks forward to it.
 */
package anda.travel.passenger.module.person;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.util.InputChecker;
import anda.travel.passenger.view.dialog.CertDialog;
import anda.travel.passenger.view.dialog.PhotoSelectorDialog;
import anda.travel.passenger.view.dialog.SexDialog;
import anda.travel.passenger.widget.HeadView;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * 个人资料页面
 */

public class PersonFragment extends BaseFragment implements PersonContract.PersonView, TextWatcher {
    /**
     * Set by the PersonComponent built in onAttach. A new component is built on every attach.
     */
    @javax.inject.Inject
    PersonPresenter presenter;
    @BindView(R.id.head_view)
    HeadView headView;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    // 1 = male, 2 = female
    private int sex = 1;
    /**
     * Collects the request fields across edits and save attempts. Keys are overwritten, never
     * removed.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private String uuid;
    private String actualName;
    private String idcard;
    private PassengerEntity passenger;
    /**
     * Null until a cropped image is shown. A non-null value counts as a change and sends the save
     * through the avatar upload.
     */
    private String avatarPath;
    /**
     * Written only by updateSaveButton. It stays false until a passenger has loaded, so saving is
     * refused before then.
     */
    private boolean modified;

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_person, container, false);
        ButterKnife.bind(this, rootView);
        etName.addTextChangedListener(this);
        // The save action is the header's right text view, found by id inside headView rather than
        // bound by ButterKnife.
        headView.findViewById(R.id.tx_head_right).setOnClickListener(this::onSaveClick);
        presenter.loadProfile();
        return rootView;
    }

    private void onSaveClick(View view) {
        saveProfile();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    private void saveProfile() {
        // Nothing is sent unless updateSaveButton found a difference from the loaded profile.
        if (!modified) {
            showToast("未修改，无需保存");
            return;
        }

        if (etName.getText().toString().isEmpty()) {
            showToast("请输入昵称");
            return;
        }
        params.put("sex", sex);
        // Without a new avatar the save request is sent at once. With one, the upload runs first
        // and onAvatarUploaded finishes the save.
        if(TextUtils.isEmpty(avatarPath)) {
            presenter.saveInfo(params);
        }
        else {
            presenter.uploadAvatar(avatarPath);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerPersonComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new PersonModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @OnClick({R.id.img_avatar, R.id.ll_head, R.id.ll_sex, R.id.ll_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_avatar:
            case R.id.ll_head:
                new PhotoSelectorDialog(getActivity(), this::pickAvatar).show();
                break;
            case R.id.ll_sex:
                new SexDialog(getContext())
                        .build()
                        .setSelectedSex(sex)
                        .setOnMaleSelected(this::selectMale)
                        .setOnFemaleSelected(this::selectFemale)
                        .show();
                break;
            case R.id.ll_phone:
                // The phone row only shows a message. The number cannot be edited here.
                showToast(R.string.if_change_mobile);
                break;
        }
    }

    private void pickAvatar(PhotoSelectorDialog.PhotoSource photoSource) {
        if (photoSource == PhotoSelectorDialog.PhotoSource.FROM_ALBUM) {
            PhotoSelectorDialog.openAlbum(getActivity());
        } else if (photoSource == PhotoSelectorDialog.PhotoSource.TAKE_PHOTO) {
            // On API 23 and up the CAMERA permission is checked at run time. Request code 2000 is
            // the one PersonActivity.onRequestPermissionsResult handles. Below 23 the permission
            // is granted at install, so the camera opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 2000);
                } else {
                    PhotoSelectorDialog.openCamera(getActivity());
                }
            } else {
                PhotoSelectorDialog.openCamera(getActivity());
            }
        }
    }

    private void selectMale() {
        sex = 1;
        tvSex.setText(getString(R.string.sex_male));
        updateSaveButton();
    }

    private void selectFemale() {
        sex = 2;
        tvSex.setText(getString(R.string.sex_female));
        updateSaveButton();
    }

    @Override
    public void showCertDialog() {
        new CertDialog(getContext(), actualName, idcard).show();
    }

    /**
     * Called by PersonActivity after cropping. It records the local path as the pending upload and
     * shows it in place of the current avatar.
     */
    public void showAvatar(String url) {
        avatarPath = url;
        Glide.with(getContext())
          .load(url)
          .placeholder(R.drawable.celan_touxiang)
          .dontAnimate()
        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext())})
                .into(imgAvatar);
        updateSaveButton();
    }

    @Override
    public void showUserInfo(PassengerEntity passenger) {
        this.passenger = passenger;

        Glide.with(getContext())
          .load(passenger.getAvatar())
          .placeholder(R.drawable.celan_touxiang)
          .dontAnimate()
        .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(getContext())})
                .into(imgAvatar);
        // setText fires the TextWatcher, which calls updateSaveButton. Because passenger was
        // assigned first, that check compares the text against the same nickname and finds no
        // change.
        if (TextUtils.isEmpty(passenger.getNickname())) {
            etName.setText("");
            etName.setHint(getContext().getResources().getString(R.string.not_name));
        } else {
            etName.setText(passenger.getNickname());
        }
        etName.setSelection(etName.getText().toString().length());
        if (passenger.getSex() != null) {
            // A non-numeric sex string throws NumberFormatException. Any number other than 2 is
            // shown as male but kept as parsed; for example, "0" displays male while sex stays 0.
            sex = Integer.parseInt(passenger.getSex());
            if (sex == 2) {
                tvSex.setText(getString(R.string.sex_female));
            } else {
                tvSex.setText(getString(R.string.sex_male));
            }
        }
        tvPhone.setText(passenger.getMobile());
        uuid = passenger.getUuid();
        actualName = passenger.getActualName();
        idcard = passenger.getIdcard();
        updateSaveButton();
    }

    @Override
    public void onAvatarUploaded(String avatar) {
        // The server-side avatar value joins the earlier params, and saveInfo sends everything in
        // one request.
        params.put("avatar", avatar);
        presenter.saveInfo(params);
    }

    @Override
    public void onSaveSuccess() {
        showToast(R.string.save_success);
        getActivity().finish();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher checks only the newly inserted span. For example, typing "x" after "Bob"
        // gives start=3 and count=1, so just "x" is checked. If that span is invalid it is cut
        // out, the text is reset and the cursor goes back to start. The reset re-enters this
        // watcher with the remaining text, which passed before.
        if (InputChecker.isInvalid(s.toString().substring(start, start + count))) {
            showToast("输入格式不正确");
            String subStr = etName.getText().toString();
            subStr = subStr.substring(0, start) + subStr.substring(start + count, subStr.length());
            etName.setText(subStr);
            Selection.setSelection(etName.getEditableText(), start);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field adds nothing, so an earlier nickName stays in params. saveProfile still
        // refuses to save an empty name.
        if (s.length() > 0) {
            params.put("nickName", s.toString());
        }
        updateSaveButton();
    }

    /**
     * The checks run in order: nickname, then sex, then avatar, and the first difference returns.
     * For example, a loaded sex of "2" and a male choice compare "1" with "2", which marks the
     * profile modified. Before a passenger loads, nothing is changed.
     */
    private void updateSaveButton() {
        if(passenger != null) {
            if (!TextUtils.equals(passenger.getNickname() == null ? "" : passenger.getNickname(), etName.getText().toString())) {
                modified = true;
                headView.setRightTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.tool_bar_right_text_color));
                return;
            }
            if (!(sex + "").equals(passenger.getSex())) {
                headView.setRightTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.tool_bar_right_text_color));
                modified = true;
                return;
            }
            if(avatarPath != null) {
                headView.setRightTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.tool_bar_right_text_color));
                modified = true;
                return;
            }
            headView.setRightTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.tool_bar_hint_text_color));
            modified = false;
        }
    }
}
