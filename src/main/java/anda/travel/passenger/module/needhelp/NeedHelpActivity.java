/*
 * Lets the user tick complaint tags for an order, add an optional remark, and send them as one
 * feedback text. onCreate loads the tags from the feedback service into a checkable list. submit
 * combines the selected tag names, the order id from the launch intent and the remark, then posts
 * the result. Both requests join one CompositeSubscription, which is cleared in onDestroy so late
 * results are dropped.
 */
package anda.travel.passenger.module.needhelp;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.module.needhelp.tag.NeedHelpAdapter;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 需要帮助：勾选遇到的问题（可补充说明），提交给客服
 */
public class NeedHelpActivity extends BaseActivity {

    /**
     * Intent extra key for the order id; start writes it and submit reads it back.
     */
    private static final String KEY_ORDER_UUID = "KEY_ORDER_UUID";

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, NeedHelpActivity.class);
        intent.putExtra(KEY_ORDER_UUID, orderUuid);
        context.startActivity(intent);
    }

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private NeedHelpAdapter adapter;
    private EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.need_help_title);
        etInput = (EditText) findViewById(R.id.et_input);
        etInput.setHint(R.string.need_help_hint);
        etInput.setVisibility(View.VISIBLE);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setText(R.string.need_help_submit);
        tvSubmit.setOnClickListener(v -> submit());

        adapter = new NeedHelpAdapter(this);
        // A tap flips that tag's checked state inside the adapter, and submit later reads the
        // states from there.
        adapter.setOnItemClickListener((position, view, vo) -> adapter.toggleChecked(position, view, vo));
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // Flattens the tag list, maps each tag to a TagVO and collects them into one list, so
        // showTags is called once with all of them, on the threads RxSchedulers chooses.
        subscriptions.add(Application.getAppComponent().getFeedbackService().getComplainTags()
                .flatMapIterable(tags -> tags)
                .map(TagVO::createFrom)
                .toList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showTags, this::showError));
    }

    private void showTags(List<TagVO> tags) {
        adapter.setData(tags);
        // Runs after setData, so the checked states are built against the new tags.
        adapter.initCheckedStates();
    }

    private void submit() {
        String problems = adapter.getSelectedTagNames();
        // An empty selection stops here with a toast, so a remark is never sent without a tag.
        if (TextUtils.isEmpty(problems)) {
            toast(R.string.need_help_empty);
            return;
        }
        String remark = etInput.getText().toString().trim();
        // The format string gets the order id and the tag names. A non-empty trimmed remark
        // follows a full-width semicolon, so input "  late " adds "；late", while a blank box adds
        // nothing.
        String info = getString(R.string.need_help_info, getIntent().getStringExtra(KEY_ORDER_UUID), problems)
                + (remark.isEmpty() ? "" : "；" + remark);
        // An empty list goes as the second argument. The response value is ignored, and only
        // success leads to onSubmitted.
        subscriptions.add(Application.getAppComponent().getFeedbackService().submitFeedback(info, new ArrayList<>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(s -> onSubmitted(), this::showError));
    }

    private void onSubmitted() {
        toast(R.string.need_help_success);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes any pending request, so neither showTags nor onSubmitted can run
        // after destruction.
        subscriptions.clear();
    }
}
