/*
 * Lets the passenger build a short message for the driver by tapping tags in a three-column grid.
 * The selected tags are joined into the content view, with a count of the characters left out of
 * 20. The selection flags live in TagAdapter's static array, which onTagClick toggles and
 * refreshContent reads. The presenter is injected in onAttach, loads tags on each resume and
 * returns them through showTags. The header's right button hands the content to the presenter and
 * closes the activity.
 */
package anda.travel.passenger.module.sendword;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.module.sendword.adapter.TagAdapter;
import anda.travel.passenger.module.vo.TagVO;
import anda.travel.passenger.widget.HeadView;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class SendwordFragment extends BaseFragment implements SendwordContract.View {

    @BindView(R.id.head_view)
    HeadView headView;

    @BindView(R.id.rv_money)
    RecyclerView rvMoney;

    @BindView(R.id.tv_nums)
    TextView tvNums;

    @BindView(R.id.tv_content)
    TextView tvContent;

    /* 字数部分 */
    private int remainingNums = 20;

    @Inject
    SendwordPresenter presenter;

    private TagAdapter adapter;

    public static SendwordFragment newInstance() {

        Bundle args = new Bundle();

        SendwordFragment fragment = new SendwordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sendword, container, false);
        ButterKnife.bind(this, rootView);

        //初始化RecyclerView
        initAdapter();
        // The send action sits on the header's right text, not in the fragment layout.
        headView.findViewById(R.id.tx_head_right).setOnClickListener(this::onSendClick);
        return rootView;
    }

    private void onSendClick(View v){
        // This sends whatever the content view shows, which is an empty string when no tag is
        // selected.
        presenter.sendWord(tvContent.getText().toString());
        getActivity().finish();
    }

    private void initAdapter() {
        adapter = new TagAdapter(getContext());

        rvMoney.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvMoney.setAdapter(adapter);

        adapter.setOnTagClickListener(this::onTagClick);
    }

    private void onTagClick(int position, View view, TagVO item) {
        // Deselecting a tag always succeeds. Selecting is refused with a toast when the tag is
        // longer than the characters left, for example 3 left and a 4-character tag. After a
        // refused tap, nothing is redrawn.
        if (TagAdapter.getSelectedStates().get(position)) {
            TagAdapter.getSelectedStates().put(position, false);
        } else {
            if (remainingNums < item.getTagName().length()){
                showToast(R.string.more_than_length);
                return;
            }
            TagAdapter.getSelectedStates().put(position, true);
        }
        adapter.notifyDataChanged();

        refreshContent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach, so the presenter is set before onCreateView and onResume use
        // it.
        DaggerSendwordComponent.builder()
                .appComponent(Application.getAppComponent())
                .module(new SendwordModule(this))
                .build().inject(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the tags are reloaded each time the fragment comes back to
        // the foreground.
        presenter.loadTags();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.onDestroy();
    }

    @Override
    public void showTags(List<TagVO> tags) {
        adapter.setData(tags);
    }

    private void refreshContent() {
        // The text and the count are rebuilt from all the flags, not adjusted. With the tags "AB"
        // and "CDE" selected, the text is "ABCDE" and 20 - 2 - 3 = 15 characters remain.
        remainingNums = 20;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TagAdapter.getSelectedStates().get(i)) {
                builder.append(adapter.getData().get(i).getTagName());

                remainingNums -= adapter.getData().get(i).getTagName().length();
            }
        }

        if (!builder.toString().isEmpty()){
            // The locale is fixed, so the count is formatted the same way whatever the device
            // language.
            tvNums.setText(String.format(Locale.CHINA, "%d", remainingNums));
            tvContent.setText(builder.toString());
        }else {
            tvContent.setText(""); // the hint R.string.sendword_to_driver shows; it is no message to send
            tvNums.setText(String.format(Locale.CHINA, "%d", remainingNums));
        }
    }

}
