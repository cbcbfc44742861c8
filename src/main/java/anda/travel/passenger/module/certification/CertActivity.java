/*
 * Shows the passenger's real-name certification screen, filling the name field from the actualName
 * extra passed to start.
 */
package anda.travel.passenger.module.certification;

import anda.travel.passenger.R;
import anda.travel.passenger.common.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 实名认证：显示已知的姓名和认证须知
 */
public class CertActivity extends BaseActivity {

    private static final String KEY_ACTUAL_NAME = "actualName";

    public static void start(Context context, String actualName) {
        Intent intent = new Intent(context, CertActivity.class);
        intent.putExtra(KEY_ACTUAL_NAME, actualName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert);

        String actualName = getIntent().getStringExtra(KEY_ACTUAL_NAME);
        TextView tvName = (TextView) findViewById(R.id.tv_cert_name);
        // TextUtils.isEmpty is true for both a missing extra (null) and an empty string, so either
        // case shows the not_name placeholder text instead of leaving the field blank.
        if (TextUtils.isEmpty(actualName)) {
            tvName.setText(R.string.not_name);
        } else {
            tvName.setText(actualName);
        }
    }
}
