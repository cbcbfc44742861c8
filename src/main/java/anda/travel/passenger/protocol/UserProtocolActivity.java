/*
 * Full-screen page without a title that loads the URL passed in its intent into a WebView; a close
 * icon finishes the activity.
 */
package anda.travel.passenger.protocol;

import anda.travel.passenger.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 描    述：用户协议
 */
public class UserProtocolActivity extends FragmentActivity{

    @BindView(R.id.wb_protocol)
    WebView webView;
    @BindView(R.id.ad_close)
    ImageView ad_close;

    private String url;

    /**
     * NEW_TASK lets callers start this from a context that is not an activity; the URL travels
     * under the key "url".
     */
    public  static void start(Context context,String url){
        Intent intent = new Intent(context,UserProtocolActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
        ButterKnife.bind(this);
        // A missing extra gives null, which is passed straight to loadUrl.
        url = getIntent().getStringExtra("url");

        webView.loadUrl(url);

        ad_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
