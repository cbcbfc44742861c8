/*
 * Opens the menu page layout titled as feedback, with a back control that closes the activity.
 * start launches it from any Context.
 */
package anda.travel.passenger.module.custom.feedback;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 意见反馈（侧边栏广告打开的页面）
 */
public class FeedbackActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only this layout's title and back control are touched here, so any other content comes
        // from the layout itself.
        setContentView(R.layout.activity_menu_page);
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.menu_feedback);
        findViewById(R.id.tv_page_back).setOnClickListener(v -> finish());
    }
}
