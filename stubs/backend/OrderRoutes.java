// Stand-in for the app's backend server, which can't be had: airports, nearby cars, vehicle levels, fare valuation, talk tags and orders, state in memory.
package backend;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The terminals of an airport business, its free cars near a point, its vehicle levels, the fare of a planned
 * route for each level, the tags a passenger can send the driver, and the orders passengers create. Orders are
 * kept by uuid with the JSON keys OrderVO reads; {@link #advance} moves one along its life cycle as a driver
 * and the trip would.
 */
public class OrderRoutes {

    public static final int CODE_UNFINISHED_ORDER = 31001;
    public static final int CODE_ACCEPTED_ORDER = 31002;
    public static final int CODE_MESSAGE = 90000;

    /** mainStatus of an order waiting for a driver */
    public static final int MAIN_WAITING = 10;
    /** mainStatus of an order a driver accepted, until the trip ends */
    public static final int MAIN_ONGOING = 20;

    /**
     * A vehicle level and its price: start fare, per km and per minute.
     */
    private static class Level {
        final String code;
        final String name;
        final double startFare;
        final double perKm;
        final double perMinute;

        Level(String code, String name, double startFare, double perKm, double perMinute) {
            this.code = code;
            this.name = name;
            this.startFare = startFare;
            this.perKm = perKm;
            this.perMinute = perMinute;
        }
    }

    private static final List<Level> LEVELS = Arrays.asList(
            new Level("comfort", "舒适型", 12, 2.6, 0.5),
            new Level("business", "商务型", 18, 3.5, 0.7),
            new Level("luxury", "豪华型", 30, 5.0, 1.0));

    private static final List<String> TALK_TAGS = Arrays.asList(
            "有大件行李", "航班可能延误", "请在到达口等候", "请举牌接机", "带小孩出行", "请勿吸烟");

    private final AccountRoutes account;
    private final ConfigRoutes config;
    /** terminals by the adcode of their city */
    private final Map<String, List<Map<String, Object>>> airports = new LinkedHashMap<>();
    /** orders by uuid */
    private final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    public OrderRoutes(AccountRoutes account, ConfigRoutes config) {
        this.account = account;
        this.config = config;
        addAirport("330100", "杭州萧山国际机场T3航站楼", "萧山区空港大道", "杭州市", "330109", 30.2295, 120.4344);
        addAirport("330100", "杭州萧山国际机场T4航站楼", "萧山区空港大道", "杭州市", "330109", 30.2412, 120.4291);
        addAirport("310100", "上海浦东国际机场T1航站楼", "浦东新区迎宾大道", "上海市", "310115", 31.1519, 121.8020);
        addAirport("310100", "上海浦东国际机场T2航站楼", "浦东新区迎宾大道", "上海市", "310115", 31.1500, 121.8070);
        addAirport("310100", "上海虹桥国际机场T2航站楼", "闵行区申达一路", "上海市", "310112", 31.1940, 121.3270);
        addAirport("110100", "北京首都国际机场T3航站楼", "顺义区首都机场路", "北京市", "110113", 40.0520, 116.6100);
        addAirport("110100", "北京大兴国际机场", "大兴区大兴机场高速", "北京市", "110115", 39.5100, 116.4100);
    }

    private void addAirport(String cityAdcode, String name, String address, String city, String adcode,
                            double lat, double lng) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uuid", adcode + "-" + (airports.containsKey(cityAdcode) ? airports.get(cityAdcode).size() : 0));
        json.put("name", name);
        json.put("address", address);
        json.put("city", city);
        json.put("adcode", adcode);
        json.put("lat", lat);
        json.put("lng", lng);
        airports.computeIfAbsent(cityAdcode, key -> new ArrayList<>()).add(json);
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/common/airport/lsit", this::airports);
        server.handle("/api/pass/order/vehLv/list", this::levels);
        server.handle("/api/pass/order/valuationFare/list", this::valuation);
        server.handle("/api/pass/common/tag/talk/list", request -> tags(TALK_TAGS));
        server.handle("/api/pass/common/map/around", this::nearbyCars);
        server.handle("/api/pass/token/order/addRealtime", request -> createOrder(request, true));
        server.handle("/api/pass/token/order/addAppotime", request -> createOrder(request, false));
    }

    /**
     * The order of this uuid (its JSON keys), or null.
     */
    public synchronized Map<String, Object> order(String uuid) {
        return orders.get(uuid);
    }

    /**
     * The orders in the order they were created.
     */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders.values());
    }

    /**
     * Moves the order to a state: 10 waiting, 20 accepted / on the trip (subStatus 20100-20500), 30 to pay,
     * 40 done, 90 cancelled.
     */
    public synchronized void advance(String uuid, int mainStatus, int subStatus) {
        Map<String, Object> order = orders.get(uuid);
        order.put("mainStatus", mainStatus);
        order.put("subStatus", subStatus);
        System.out.println("backend: order " + uuid + " now " + mainStatus + "/" + subStatus);
    }

    /**
     * The business line a busiUuid names (ConfigRoutes: "adcode-" and the last four characters of its
     * entBusiUuid), as {adcode, entBusiUuid}, or null.
     */
    private String[] businessOf(String busiUuid) {
        if (busiUuid == null || busiUuid.indexOf('-') < 0) {
            return null;
        }
        String adcode = busiUuid.substring(0, busiUuid.indexOf('-'));
        String suffix = busiUuid.substring(busiUuid.indexOf('-') + 1);
        if (config.cityOf(adcode) == null || suffix.length() != 4) {
            return null;
        }
        String entBusiUuid = ConfigRoutes.ENT_BUSI_AIRPORT.substring(0, ConfigRoutes.ENT_BUSI_AIRPORT.length() - 4)
                + suffix;
        return new String[]{adcode, entBusiUuid};
    }

    /**
     * The terminals of the airport business's city; none for any other business.
     */
    private Object airports(BackendServer.Request request) {
        String[] business = businessOf(request.param("busiUuid"));
        if (business == null || !ConfigRoutes.ENT_BUSI_AIRPORT.equals(business[1])) {
            return new ArrayList<>();
        }
        List<Map<String, Object>> list = airports.get(business[0]);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Three free cars of the business a few hundred metres around the point asked about (lat, lng), as
     * CarEntity reads them; none for a business this server doesn't serve.
     */
    private Object nearbyCars(BackendServer.Request request) {
        String busiUuid = request.param("busiUuid");
        List<Object> list = new ArrayList<>();
        if (businessOf(busiUuid) == null) {
            return list;
        }
        double lat = Double.parseDouble(request.param("lat", "0"));
        double lng = Double.parseDouble(request.param("lng", "0"));
        double[][] offsets = {{0.003, 0.002}, {-0.002, 0.004}, {0.001, -0.003}};
        for (int i = 0; i < offsets.length; i++) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uuid", busiUuid + "-car" + i);
            json.put("lat", lat + offsets[i][0]);
            json.put("lng", lng + offsets[i][1]);
            list.add(json);
        }
        return list;
    }

    private static String levelUuid(String busiUuid, Level level) {
        return busiUuid + "-" + level.code;
    }

    /**
     * The vehicle levels of a business line; none for an unknown one.
     */
    private Object levels(BackendServer.Request request) {
        String busiUuid = request.param("busiUuid", "");
        List<Object> list = new ArrayList<>();
        if (businessOf(busiUuid) != null) {
            for (Level level : LEVELS) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("uuid", levelUuid(busiUuid, level));
                json.put("name", level.name);
                list.add(json);
            }
        }
        return list;
    }

    /**
     * The fare of every vehicle level of the business for the distance (planTrip, km) and time (planTime, ms)
     * sent, plus the dispatch fee (serviceFare); keyed by the level's uuid.
     */
    private Object valuation(BackendServer.Request request) {
        String busiUuid = request.param("busiUuid", "");
        double km = Double.parseDouble(request.param("planTrip", "0"));
        double minutes = Long.parseLong(request.param("planTime", "0")) / 60000.0;
        double serviceFare = Double.parseDouble(request.param("serviceFare", "0"));
        Map<String, Object> fares = new LinkedHashMap<>();
        if (businessOf(busiUuid) == null) {
            return fares;
        }
        for (Level level : LEVELS) {
            List<Object> items = new ArrayList<>();
            items.add(costItem("起步价", level.startFare));
            items.add(costItem(String.format("里程费（%.1f公里）", km), round(km * level.perKm)));
            items.add(costItem(String.format("时长费（%.0f分钟）", minutes), round(minutes * level.perMinute)));
            if (serviceFare > 0) {
                items.add(costItem("调度费", serviceFare));
            }
            Map<String, Object> fare = new LinkedHashMap<>();
            fare.put("isDenominated", 2);
            fare.put("totalFare", round(level.startFare + km * level.perKm + minutes * level.perMinute + serviceFare));
            fare.put("isValuation", 1);
            fare.put("benefitUuid", "");
            fare.put("couponMoney", null);
            fare.put("remark", "预估费用，以实际行程计费为准");
            fare.put("costItemBean", items);
            fares.put(levelUuid(busiUuid, level), fare);
        }
        return fares;
    }

    static Map<String, Object> costItem(String item, double cost) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("item", item);
        json.put("cost", cost);
        json.put("isCounpon", 0);
        return json;
    }

    private static double round(double money) {
        return Math.round(money * 10) / 10.0;
    }

    /**
     * The tags as the app's TagEntity list: [{tagName}].
     */
    static Object tags(List<String> names) {
        List<Object> list = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("tagName", name);
            list.add(json);
        }
        return list;
    }

    /**
     * {status, orderUuid, entBusiUuid} of an order as HomeOrderEntity reads it (status 2 waiting for a driver,
     * 3 accepted or on the trip, 4 to pay, HomeRoutes.STATUS_NONE for any other), the data of the 31001 / 31002
     * answers and of the home screen's status.
     */
    static Map<String, Object> homeOrderOf(Map<String, Object> order) {
        int mainStatus = (Integer) order.get("mainStatus");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", mainStatus == MAIN_WAITING ? 2 : mainStatus == MAIN_ONGOING ? 3
                : mainStatus == OrderDetailRoutes.MAIN_PAYING ? 4 : HomeRoutes.STATUS_NONE);
        json.put("orderUuid", order.get("uuid"));
        json.put("entBusiUuid", order.get("entBusiUuid"));
        return json;
    }

    /**
     * Saves the order of the token's passenger: refused while one of theirs is open (31001 waiting, 31002
     * accepted), or with 90000 and a message when the request can't make an order.
     */
    private synchronized Object createOrder(BackendServer.Request request, boolean now) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        for (Map<String, Object> order : orders.values()) {
            if (!passenger.uuid.equals(order.get("passengerUuid"))) {
                continue;
            }
            int mainStatus = (Integer) order.get("mainStatus");
            if (mainStatus == MAIN_WAITING) {
                throw new BackendServer.Failure(CODE_UNFINISHED_ORDER, "您有一个未完成的订单", homeOrderOf(order));
            }
            if (mainStatus == MAIN_ONGOING) {
                throw new BackendServer.Failure(CODE_ACCEPTED_ORDER, "您有一个进行中的订单", homeOrderOf(order));
            }
        }
        String busiUuid = request.param("busiUuid", "");
        String[] business = businessOf(busiUuid);
        if (business == null) {
            throw new BackendServer.Failure(CODE_MESSAGE, "当前城市暂未开通该业务");
        }
        Level level = null;
        for (Level each : LEVELS) {
            if (levelUuid(busiUuid, each).equals(request.param("vehLvUuid"))) {
                level = each;
            }
        }
        if (level == null) {
            throw new BackendServer.Failure(CODE_MESSAGE, "请选择车型");
        }
        double originLat = Double.parseDouble(request.param("originLat", "0"));
        double originLng = Double.parseDouble(request.param("originLng", "0"));
        double destLat = Double.parseDouble(request.param("destLat", "0"));
        double destLng = Double.parseDouble(request.param("destLng", "0"));
        if (originLat == destLat && originLng == destLng) {
            throw new BackendServer.Failure(CODE_MESSAGE, "起点和终点不能相同");
        }
        long departTime = now ? System.currentTimeMillis() : Long.parseLong(request.param("departTime", "0"));
        if (!now && departTime < System.currentTimeMillis()) {
            throw new BackendServer.Failure(CODE_MESSAGE, "用车时间已过，请重新选择");
        }

        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uuid", AccountRoutes.newId());
        order.put("mainStatus", MAIN_WAITING);
        order.put("subStatus", 10100);
        order.put("typeTrip", "SPECIAL");
        order.put("busiUuid", busiUuid);
        order.put("entBusiUuid", business[1]);
        order.put("passengerUuid", passenger.uuid);
        order.put("passenger", passenger.toJson());
        order.put("actualName", request.param("actualName", ""));
        order.put("actualMobile", request.param("actualMobile", ""));
        order.put("vehLvUuid", request.param("vehLvUuid"));
        order.put("label", level.name);
        order.put("originAddress", request.param("originTitle", ""));
        order.put("originAddressDetail", request.param("origin", ""));
        order.put("originLat", originLat);
        order.put("originLng", originLng);
        order.put("destAddress", request.param("destTitle", ""));
        order.put("destAddressDetail", request.param("dest", ""));
        order.put("destLat", destLat);
        order.put("destLng", destLng);
        order.put("isNow", now);
        order.put("departTime", departTime);
        order.put("deparTime", departTime);
        order.put("planTrip", Double.parseDouble(request.param("planTrip", "0")));
        order.put("planTime", Long.parseLong(request.param("planTime", "0")));
        order.put("totalFare", Double.parseDouble(request.param("planFare", "0")));
        order.put("originalFare", Double.parseDouble(request.param("planFare", "0")));
        order.put("serviceFare", Double.parseDouble(request.param("tip", "0")));
        order.put("remark", request.param("content", ""));
        order.put("isDenominated", 2);
        order.put("isVrPhoneNum", 0);
        orders.put((String) order.get("uuid"), order);
        System.out.println("backend: order saved " + JSON.toJSONString(order));
        return order;
    }
}
