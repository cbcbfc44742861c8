/*
 * Shows the user's emergency contacts and the trip auto-share switch with its time period. Each
 * user action goes to the injected presenter, and the presenter draws its results through the show
 * methods. onAttach must build the presenter before onCreateView wires the listeners that call it,
 * and onResume reloads the data each time the page becomes visible. One flag holds edit mode for
 * both the header button and item clicks. The period on screen is kept in two fields, so toggling
 * the switch resends the same period.
 */
package anda.travel.passenger.module.safety.energencycontact;

import anda.travel.passenger.R;
import anda.travel.passenger.common.AppComponent;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.data.entity.AutoShareEntity;
import anda.travel.passenger.data.entity.EmergencyContractsEntity;
import anda.travel.passenger.module.passenger.PassActivity;
import anda.travel.passenger.module.safety.energencycontact.EmergencyContactContract.EmergencyContactView;
import anda.travel.passenger.view.dialog.OpenTimeDialog;
import anda.travel.utils.DateFormatUtils;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

/**
 * 紧急联系人列表（新增、编辑、删除）与行程自动分享设置
 */
public class EmergencyContactFragment extends BaseFragment implements EmergencyContactView {

    /**
     * 新增 / 编辑紧急联系人（PassActivity 的页面类型）
     */
    private static final int TYPE_ADD_CONTACT = 10;
    private static final int TYPE_EDIT_CONTACT = 11;

    /**
     * Set in onAttach, which runs before onCreateView, so every listener and lifecycle method
     * below can dereference it.
     */
    EmergencyContactPresenterImpl presenter;

    private EmergencyContactAdapter adapter;
    private TextView tvEdit;
    private TextView tvDelete;
    private CompoundButton swAutoShare;
    private TextView tvSharePeriod;
    /**
     * False lets item clicks open a contact for editing; true turns them into selection toggles
     * and shows the delete button.
     */
    private boolean editMode;
    /**
     * Last period passed to showSharePeriod, both 0 until the presenter first reports one; the
     * switch listener resends these values unchanged.
     */
    private long startPeriod;
    private long endPeriod;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppComponent appComponent = Application.getAppComponent();
        // Builds the presenter from the app component's preference helper and user repository,
        // plus a module wrapping this fragment as its view, then stores it in the presenter field.
        EmergencyContactFragmentMembersInjector.create(
                EmergencyContactPresenterImpl_Factory.create(
                        EmergencyContactPresenterImpl_MembersInjector.create(appComponent::getPreferenceHelper),
                        EmergencyContactModule_ProvideViewFactory.create(new EmergencyContactModule(this)),
                        appComponent::getUserRepository))
                .injectMembers(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_emergency_contact, container, false);
        tvEdit = rootView.findViewById(R.id.tv_edit);
        tvDelete = rootView.findViewById(R.id.tv_delete);
        swAutoShare = rootView.findViewById(R.id.sw_auto_share);
        tvSharePeriod = rootView.findViewById(R.id.tv_share_period);

        adapter = new EmergencyContactAdapter(getContext());
        RecyclerView rvContacts = rootView.findViewById(R.id.rv_contacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContacts.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onContactClick);

        rootView.findViewById(R.id.tv_add_contact).setOnClickListener(v -> PassActivity.startWithType(getContext(), TYPE_ADD_CONTACT));
        // Each tap flips the flag, so the same button enters and leaves edit mode.
        tvEdit.setOnClickListener(v -> setEditMode(!editMode));
        tvDelete.setOnClickListener(v -> deleteSelected());
        swAutoShare.setOnCheckedChangeListener(this::onAutoShareChanged);
        // The dialog gets the presenter's loadAutoShare as its callback, so a chosen period goes
        // straight to the presenter.
        tvSharePeriod.setOnClickListener(v -> new OpenTimeDialog(getContext(), presenter::loadAutoShare).show());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both lists are fetched again after returning from the add or
        // edit page.
        presenter.loadUrgentList();
        presenter.loadEmergencyContacts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    private void onContactClick(int position, View view, EmergencyContractsEntity item) {
        if (editMode) {
            // Any status other than 1 becomes 1, and 1 becomes 0: 0 gives 1, 1 gives 0, 2 gives 1.
            // The refresh only redraws the marks; nothing reaches the server until delete.
            item.setSelectStatus(item.getSelectStatus() == 1 ? 0 : 1);
            adapter.refresh();
        } else {
            PassActivity.startWithContact(getContext(), TYPE_EDIT_CONTACT, item.getName(), item.getMobile(), item.getUuid());
        }
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        tvEdit.setText(editMode ? R.string.emergency_contact_done : R.string.emergency_contact_edit);
        tvDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditMode(editMode);
        adapter.refresh();
    }

    private void deleteSelected() {
        // One delete call per contact whose status is 1. With none selected, no call is made and
        // the page just leaves edit mode.
        for (EmergencyContractsEntity contact : adapter.getData()) {
            if (contact.getSelectStatus() == 1) {
                presenter.deleteEmergencyContact(contact.getUuid());
            }
        }
        setEditMode(false);
    }

    private void onAutoShareChanged(CompoundButton button, boolean checked) {
        presenter.updateAutoShare(checked ? 1 : 0, startPeriod, endPeriod);
    }

    @Override
    public void showAutoShare(AutoShareEntity autoShareEntity) {
        // The listener is detached while the server's state is applied, because setChecked fires
        // it on a change and would send that same value straight back as an update.
        swAutoShare.setOnCheckedChangeListener(null);
        swAutoShare.setChecked(autoShareEntity.getIsShare() == 1);
        swAutoShare.setOnCheckedChangeListener(this::onAutoShareChanged);
        showSharePeriod(autoShareEntity.getStartPeriod(), autoShareEntity.getEndPeriod());
    }

    @Override
    public void showSharePeriod(long startPeriod, long endPeriod) {
        this.startPeriod = startPeriod;
        this.endPeriod = endPeriod;
        tvSharePeriod.setText(getString(R.string.emergency_share_period,
                DateFormatUtils.formatTime(startPeriod), DateFormatUtils.formatTime(endPeriod)));
    }

    @Override
    public void showEmergencyContacts(List<EmergencyContractsEntity> contacts) {
        // Replaces the whole list with the presenter's result.
        adapter.setAll(contacts);
    }
}
