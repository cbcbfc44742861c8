/*
 * Shows family accounts in a vertical list 70% of the screen wide and lets the user pick one that
 * can cover the fare. The adapter starts with the main account's uuid selected, or an empty id
 * when no main account is given. A tap on a row's text is accepted only under the adapter's
 * highlight rule. When accepted, the adapter's selection moves first, then the listener receives
 * the entity together with this dialog.
 */
package anda.travel.passenger.view.dialog;

import anda.travel.passenger.R;
import anda.travel.passenger.data.entity.KinshipEntity;
import anda.travel.utils.ScreenUtils;
import anda.travel.view.dialog.BaseDialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public class KinshipDialog extends BaseDialog {

    private KinshipAdapter adapter;

    public KinshipDialog(Context context, List<KinshipEntity> kinshipEntityList, KinshipEntity mainAccount,
                         double money, KinshipSelectListener listener) {
        super(context, R.layout.dialog_kinship_list);
        setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.7));

        RecyclerView recList = (RecyclerView) findViewById(R.id.rec_dialog_list);
        recList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new KinshipAdapter(context, kinshipEntityList, money, null == mainAccount ? "" : mainAccount.getUuid());
        adapter.setOnItemClickListener(R.id.tv_content, (position, view, kinshipEntity) -> {
            // Same test the adapter uses for highlighting. A rejected tap therefore neither
            // changes the selection nor calls the listener.
            if (money <= kinshipEntity.getMainAccountAmount() && money != 0) {
                adapter.setSelectedUuid(kinshipEntity.getUuid());
                if (null != listener) {
                    listener.onSelect(kinshipEntity, KinshipDialog.this);
                }
            }
        });
        recList.setAdapter(adapter);

        findViewById(R.id.tv_dialog_close).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Receives the dialog as well, so the caller can dismiss it after handling the choice.
     */
    public interface KinshipSelectListener {
        void onSelect(KinshipEntity entity, KinshipDialog dialog);
    }
}
