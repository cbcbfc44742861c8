/*
 * Lists the bank cards bound to the passenger. On creation it fetches them once from the user
 * repository and hands the result to a list adapter, which shows each card's bank name and the
 * last four characters of its number. When the fetch returns no cards, the list is hidden and an
 * empty-state message is shown instead. Errors go to the shared error display.
 */
package anda.travel.passenger.module.bankcard.list;

import anda.travel.adapter.BaseListAdapter;
import anda.travel.adapter.holder.ViewHolder;
import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseActivity;
import anda.travel.passenger.data.entity.BankCardEntity;
import anda.travel.utils.RxSchedulers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 乘车公务卡：已绑定的卡（银行、卡号尾号），没有时显示空状态
 */
public class CardListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CardListActivity.class));
    }

    private RecyclerView rvList;
    private TextView tvEmpty;
    private BaseListAdapter<BankCardEntity> adapter;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_list);
        ((TextView) findViewById(R.id.tx_head_title)).setText(R.string.card_list_title);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.card_list_empty);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        adapter = new BaseListAdapter<BankCardEntity>(this, new ArrayList<>(), R.layout.item_wallet_line) {
            @Override
            public void convert(ViewHolder holder, int viewType, int position, BankCardEntity data) {
                // A missing card number is treated as an empty string so the suffix logic below
                // still works.
                String cardNo = data.getCardNo() == null ? "" : data.getCardNo();
                holder.setText(R.id.tv_title, data.getBankName());
                // Math.max clamps the start index. "6222001234567890" shows "7890", a
                // two-character "12" starts at 0 and shows "12", and an empty number shows nothing
                // after the label.
                holder.setText(R.id.tv_content, "尾号 " + cardNo.substring(Math.max(cardNo.length() - 4, 0)));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        subscription = Application.getAppComponent().getUserRepository().getBankCards()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showCards, this::showError);
    }

    private void showCards(List<BankCardEntity> cards) {
        // The empty text and the list always have opposite visibility, since both are decided by
        // the same isEmpty check.
        tvEmpty.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        rvList.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.setAll(cards);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }
}
