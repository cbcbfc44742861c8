/*
 * Builds the location parameters for requests from the last location saved in preferences. It
 * reads the JSON stored under LocationRepository.LAST_LOCATION_KEY, so its values are only as
 * fresh as the last write to that key.
 */
package anda.travel.passenger.data.params;

import anda.travel.passenger.data.location.LocationRepository;
import anda.travel.utils.PreferenceHelper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 请求携带的位置参数：最近一次位置的 adcode、lat、lng
 */
@Singleton
public class UserLocationParams {

    private final PreferenceHelper prefs;

    @Inject
    public UserLocationParams(PreferenceHelper prefs) {
        this.prefs = prefs;
    }

    /**
     * 每次返回新的 map；还没有位置时 adcode 为 ""，lat、lng 为 0
     */
    public HashMap<String, Object> getLocParamsBuilder() {
        String info = prefs.getString(LocationRepository.LAST_LOCATION_KEY);
        // A null or empty stored string yields an empty JSONObject. getString then gives null,
        // which becomes "", and getDoubleValue gives 0. Text that fastjson cannot parse as an
        // object makes parseObject throw to the caller.
        JSONObject location = TextUtils.isEmpty(info) ? new JSONObject() : JSON.parseObject(info);
        String adcode = location.getString("adcode");
        HashMap<String, Object> params = new HashMap<>();
        params.put("adcode", adcode == null ? "" : adcode);
        params.put("lat", location.getDoubleValue("lat"));
        params.put("lng", location.getDoubleValue("lng"));
        return params;
    }
}
