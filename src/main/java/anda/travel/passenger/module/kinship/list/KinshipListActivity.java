/*
 * Shows the family members this account pays for and a form to add one. onCreate binds the views,
 * sets up a list adapter, creates a KinshipListPresenter and subscribes it, which starts the first
 * load. The presenter then calls showKinships with each loaded list and onKinshipAdded after a
 * successful add. Input is trimmed here and validated in the presenter.
 */
package anda.travel.passenger.module.kinship.list;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.KinshipEntity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 亲情账户：本账户为之付款的家人列表，底部表单添加一位
 */
public class KinshipListActivity extends BaseActivity implements KinshipListContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, KinshipListActivity.class));
    }

    View tvEmpty;
    RecyclerView rvKinship;
    EditText etName;
    EditText etMobile;
    EditText etRelation;
    BaseListAdapter<KinshipEntity> adapter;
    KinshipListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kinship_list);
        tvEmpty = findViewById(R.id.tv_empty);
        rvKinship = (RecyclerView) findViewById(R.id.rv_kinship);
        etName = (EditText) findViewById(R.id.et_name);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etRelation = (EditText) findViewById(R.id.et_relation);
        // Starts empty; rows appear only once showKinships replaces the data.
        adapter = new BaseListAdapter<KinshipEntity>(this, new ArrayList<>(), R.layout.item_kinship) {
            @Override
            public void convert(ViewHolder holder, int viewType, int position, KinshipEntity data) {
                // Each row shows the nickname followed by the relation in full-width brackets:
                // nickname X and relation Y show as X（Y）.
                holder.setText(R.id.tv_name, data.getNickName() + "（" + data.getRelationShip() + "）");
                holder.setText(R.id.tv_mobile, data.getMobile());
            }
        };
        rvKinship.setLayoutManager(new LinearLayoutManager(this));
        rvKinship.setAdapter(adapter);
        // The presenter is built directly from the app component's user repository rather than
        // injected.
        presenter = new KinshipListPresenter(this, Application.getAppComponent().getUserRepository());
        // Fields are trimmed before validation, so spaces alone count as empty; on a failed check
        // the fields keep their text.
        findViewById(R.id.tv_add).setOnClickListener(v -> presenter.addKinship(
                etName.getText().toString().trim(),
                etMobile.getText().toString().trim(),
                etRelation.getText().toString().trim()));
        // Subscribed last, after the adapter and click handler are set, because it starts the
        // first load that fills the list.
        presenter.subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with subscribe in onCreate, once the activity is going away.
        presenter.unsubscribe();
    }

    @Override
    public void showLoadingView(boolean isCancel) {
        showLoadingView2(isCancel);
    }

    @Override
    public void showKinships(List<KinshipEntity> list) {
        // An empty list shows the empty text and hides the list; the adapter is still updated so
        // old rows do not remain.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        rvKinship.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setAll(list);
    }

    @Override
    public void onKinshipAdded() {
        toast(R.string.kinship_add_success);
        // The form is cleared only on success; the presenter reloads the list right after this
        // call.
        etName.setText("");
        etMobile.setText("");
        etRelation.setText("");
    }
}
