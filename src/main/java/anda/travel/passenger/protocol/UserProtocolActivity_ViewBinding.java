/*
 * Generated binding that assigns the WebView and the close icon to the activity's fields and nulls
 * them again on unbind; it may be unbound once only.
 */
package anda.travel.passenger.protocol;

import anda.travel.passenger.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProtocolActivity_ViewBinding<T extends UserProtocolActivity> implements Unbinder {
    protected T target;

    public UserProtocolActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not of the expected class, naming the field in
        // its message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wb_protocol, "field 'webView'", WebView.class);
        target.ad_close = Utils.findRequiredViewAsType(source, R.id.ad_close, "field 'ad_close'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, before touching the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.webView = null;
        target.ad_close = null;

        this.target = null;
    }
}
