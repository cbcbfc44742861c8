// Stand-in for the app's backend server, which can't be had: open cities, business lines and app configuration.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Open cities, the safety notice of the launch page, business lines by adcode, system config and the app config.
 */
public class ConfigRoutes {

    /**
     * The airport business line (AirportPresenter looks for it in a city's business list).
     */
    public static final String ENT_BUSI_AIRPORT = "ENTBUSINESS100000000000000000003";
    public static final String ENT_BUSI_SPECIAL = "ENTBUSINESS100000000000000000001";

    /**
     * An open city: the keys of OpenListEntity and CityEntity, which share the city list endpoint.
     */
    private static Map<String, Object> city(String adcode, String cityName, String sortLetters, double lat, double lng,
                                            int isDefault) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("adcode", adcode);
        json.put("cityName", cityName);
        json.put("sortLetters", sortLetters);
        json.put("lat", lat);
        json.put("lng", lng);
        json.put("isDefault", isDefault);
        return json;
    }

    private final List<Map<String, Object>> cities = new ArrayList<>();

    public ConfigRoutes() {
        cities.add(city("330100", "杭州市", "H", 30.274085, 120.155070, 1));
        cities.add(city("310100", "上海市", "S", 31.230416, 121.473701, 0));
        cities.add(city("110100", "北京市", "B", 39.904989, 116.405285, 0));
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/common/auth/city/list", request -> cities);
        server.handle("/api/pass/safeWarn/query", request -> safeWarn(server, request));
        server.handle("/api/pass/common/auth/busi/list", this::businesses);
        server.handle("/api/pass/common/sysConfig", this::sysConfig);
        server.handle("/api/pass/config/android", request -> appConfig(server));
    }

    /**
     * The open city an adcode (a city's or one of its districts') belongs to, or null.
     */
    public Map<String, Object> cityOf(String adcode) {
        if (adcode == null || adcode.length() < 4) {
            return null;
        }
        for (Map<String, Object> city : cities) {
            if (((String) city.get("adcode")).startsWith(adcode.substring(0, 4))) {
                return city;
            }
        }
        return null;
    }

    /**
     * No picture (the launch page keeps its own background); the link is a page of this server.
     */
    private Object safeWarn(BackendServer server, BackendServer.Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("warnType", Integer.valueOf(request.param("warnType", "1")));
        json.put("warnName", "安全出行提示");
        json.put("warnPic", "");
        json.put("warnLink", "https://" + server.getHost() + "/h5/safeWarn.html");
        return json;
    }

    /**
     * The business lines of an open city; none elsewhere.
     */
    private Object businesses(BackendServer.Request request) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> city = cityOf(request.param("adcode"));
        if (city != null) {
            list.add(business(city, ENT_BUSI_SPECIAL, "专车"));
            list.add(business(city, ENT_BUSI_AIRPORT, "接送机"));
        }
        return list;
    }

    private static Map<String, Object> business(Map<String, Object> city, String entBusiUuid, String name) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uuid", city.get("adcode") + "-" + entBusiUuid.substring(entBusiUuid.length() - 4));
        json.put("entBusiUuid", entBusiUuid);
        json.put("name", name);
        json.put("adcode", city.get("adcode"));
        return json;
    }

    /**
     * The keys of SysConfigEntity.
     */
    private Object sysConfig(BackendServer.Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("freeShippingAmount", "200");
        json.put("invoiceContent", "客运服务费");
        json.put("rchgInlet", 0);
        json.put("emergency_methods", "1");
        return json;
    }

    /**
     * The app config read from AppPreferences.getConfigUrl(); its pages are addressed on this server.
     */
    private static Object appConfig(BackendServer server) {
        String h5Host = "https://" + server.getHost() + "/h5/";
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("h5Host", h5Host);
        json.put("userAgreementUrl", h5Host + "userAgreement.html");
        json.put("userProtocolUrl", h5Host + "userProtocol.html");
        json.put("privacyProtocolUrl", h5Host + "privacyProtocol.html");
        json.put("legalProvisionsUrl", h5Host + "legalProvisions.html");
        json.put("invoiceRuleUrl", h5Host + "invoiceRule.html");
        json.put("shareUrl", h5Host + "share.html");
        json.put("certSwitch", "false");
        // the switches of the signed-in passenger (util.account.Customer): real-name state shown in the user info
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("realNameVerified", "true");
        customer.put("shareUrl", h5Host + "share.html");
        // the wallet's rows for the passenger's cards and family accounts
        customer.put("cardEnabled", "true");
        customer.put("kinshipEnabled", "true");
        json.put("customer", customer);
        json.put("wechatAppId", "");
        json.put("wechatAppSecret", "");
        return json;
    }
}
