// Stand-in for the app's backend server, which can't be had: the order detail endpoints (detail, wait fare, fare, driven route, cancel, pay, rate), state in memory on the order routes' orders.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a passenger sees of an order after a driver accepted it: the driver and car, the waiting fee, the fare
 * with a coupon of the passenger's wallet, the driven route, and the endpoints that cancel, pay and rate it.
 * Orders are those of {@link OrderRoutes} (a test or a run moves them with {@link OrderRoutes#advance}); paying
 * moves the order to completed (40100) and rating to rated (40200), cancelling to 90. Only the order's passenger
 * (by the "token" header) reaches it.
 */
public class OrderDetailRoutes {

    public static final int CODE_ORDER = 70001;
    public static final int CODE_BALANCE = 70002;
    public static final int CODE_SMS_CODE = 70003;

    public static final int MAIN_PAYING = 30;
    public static final int MAIN_DONE = 40;
    public static final int MAIN_CANCELED = 90;
    public static final int SUB_ARRIVED = 20300;
    public static final int SUB_TO_RATE = 40100;
    public static final int SUB_RATED = 40200;

    /** payStatus: a fare (or cancel fee) to pay, and paid */
    public static final int PAY_DUE = 200;
    public static final int PAY_DONE = 300;

    /** PayTypeEntity.payType */
    public static final int PAY_BALANCE = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_ALIPAY = 3;
    public static final int PAY_KINSHIP = 4;
    public static final int PAY_BANK_CARD = 5;
    public static final int PAY_CASH = 6;

    /** the fee of cancelling once the driver waits at the pick-up point */
    public static final double CANCEL_FEE = 5;
    /** waiting is free for this long, then costs WAIT_FARE_PER_MINUTE */
    public static final long FREE_WAIT_MILLIS = 3 * 60 * 1000;
    public static final double WAIT_FARE_PER_MINUTE = 0.5;
    /** a discount coupon takes at most this much off */
    public static final double DISCOUNT_CAP = 20;

    private static final String[] DRIVER_NAMES = {"王师傅", "李师傅", "张师傅", "刘师傅", "陈师傅"};
    private static final String[] CARS = {"白色 · 大众帕萨特", "黑色 · 别克GL8", "银色 · 丰田凯美瑞", "黑色 · 奥迪A6L"};
    private static final String[][] RATE_TAGS = {
            {"态度恶劣", "绕路", "车内有异味", "危险驾驶"},
            {"服务一般", "车内不整洁", "接驾慢"},
            {"服务还行", "车况一般"},
            {"准时接驾", "车内整洁", "驾驶平稳"},
            {"服务周到", "准时接驾", "车内整洁", "驾驶平稳", "路线熟悉"}};
    private static final List<String> CANCEL_REASONS = Arrays.asList(
            "行程有变，暂时不需要用车", "司机迟迟不来", "司机要求取消", "等待时间太长", "地址填错了");
    private static final List<String> HELP_PROBLEMS = Arrays.asList(
            "司机绕路", "司机态度不好", "车辆与信息不符", "物品遗失", "费用有疑问");
    private static final Pattern COUPON_THRESHOLD = Pattern.compile("满(\\d+(\\.\\d+)?)元可用");

    private final AccountRoutes accounts;
    private final OrderRoutes orders;
    private final WalletRoutes wallets;
    private final InvoiceRoutes invoices;
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    /** the bank card pay code sent for each order */
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();

    public OrderDetailRoutes(AccountRoutes accounts, OrderRoutes orders, WalletRoutes wallets, InvoiceRoutes invoices) {
        this.accounts = accounts;
        this.orders = orders;
        this.wallets = wallets;
        this.invoices = invoices;
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/order/detail", this::detail);
        server.handle("/api/pass/token/order/waitFare/detail", this::waitFare);
        server.handle("/api/pass/token/order/fare/detail", this::fareDetail);
        server.handle("/api/pass/token/order/position/list", this::realPoints);
        server.handle("/api/pass/token/order/cancel", this::cancel);
        server.handle("/api/pass/token/order/comment", this::comment);
        server.handle("/api/pass/common/tag/rate/list", request -> rateTags());
        server.handle("/api/pass/common/tag/cancel/list", request -> OrderRoutes.tags(CANCEL_REASONS));
        server.handle("/api/pass/common/tag/complain/list", request -> OrderRoutes.tags(HELP_PROBLEMS));
        server.handle("/api/pass/token/user/feedback/add", this::feedback);
        server.handle("/api/pass/token/coupon/pay/list", this::payCoupons);
        server.handle("/api/pass/token/pay/types", this::payTypes);
        server.handle("/api/pass/token/pay/balance", this::payByBalance);
        server.handle("/api/pass/token/pay/alipay", this::alipayOrder);
        server.handle("/api/pass/token/pay/wechat", this::wechatOrder);
        server.handle("/api/pass/token/pay/cash", this::cash);
        server.handle("/api/pass/token/pay/result", this::payResult);
        server.handle("/api/pass/token/pay/family", this::payByFamily);
        server.handle("/api/pass/token/bankcard/bind", this::bindCard);
        server.handle("/api/pass/token/pay/bankcard/code", this::bankCardCode);
        server.handle("/api/pass/token/pay/bankcard", this::payByBankCard);
    }

    /**
     * The help requests sent ({title, content}), oldest first.
     */
    public synchronized List<Map<String, Object>> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * The verification code last sent for paying this order by bank card, or null.
     */
    public synchronized String smsCodeOf(String orderUuid) {
        return smsCodes.get(orderUuid);
    }

    /**
     * The order of the request's "orderUuid", when it is the token's passenger's.
     */
    private Map<String, Object> order(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = accounts.accountOf(request);
        Map<String, Object> order = orders.order(request.param("orderUuid", ""));
        if (order == null || !passenger.uuid.equals(order.get("passengerUuid"))) {
            throw new BackendServer.Failure(CODE_ORDER, "订单不存在");
        }
        return order;
    }

    private static int mainStatus(Map<String, Object> order) {
        return (Integer) order.get("mainStatus");
    }

    private static int subStatus(Map<String, Object> order) {
        return (Integer) order.get("subStatus");
    }

    private static double number(Map<String, Object> order, String key) {
        Object value = order.get(key);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    /**
     * The order with the state it has reached: the driver from acceptance on (where the car is follows the
     * sub-status), the passenger's current balance, the fare to pay once the trip is over.
     */
    private Object detail(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        synchronized (orders) {
            int main = mainStatus(order);
            int sub = subStatus(order);
            order.put("passenger", passenger.toJson());
            if (main >= OrderRoutes.MAIN_ONGOING && main <= MAIN_DONE) {
                placeDriver(order, main, sub);
            }
            if (sub == SUB_ARRIVED && !order.containsKey("arrivedAt")) {
                order.put("arrivedAt", System.currentTimeMillis());
            }
            if (main == MAIN_PAYING && !order.containsKey("payStatus")) {
                order.put("payStatus", PAY_DUE);
            }
            if (main == MAIN_DONE && !order.containsKey("payStatus")) {
                order.put("payStatus", PAY_DONE);
            }
            if (main == MAIN_CANCELED && !order.containsKey("payStatus")) {
                order.put("payStatus", number(order, "cancelFare") > 0 ? PAY_DUE : PAY_DONE);
            }
            return order;
        }
    }

    /**
     * The driver of the order, made when it is first needed, and where the car is: coming to the pick-up point
     * (20200), waiting there (20300), on the way (20400) or at the destination (20500 and later).
     */
    private void placeDriver(Map<String, Object> order, int main, int sub) {
        @SuppressWarnings("unchecked")
        Map<String, Object> driver = (Map<String, Object>) order.get("driver");
        if (driver == null) {
            int pick = Math.abs(order.get("uuid").hashCode());
            driver = new LinkedHashMap<>();
            driver.put("uuid", "driver-" + order.get("uuid"));
            driver.put("name", DRIVER_NAMES[pick % DRIVER_NAMES.length]);
            driver.put("phone", String.format("1380000%04d", pick % 10000));
            driver.put("plateNumber", String.format("浙A%05d", pick % 100000));
            String[] car = CARS[pick % CARS.length].split(" · ");
            driver.put("vehicleColor", car[0]);
            driver.put("vehicleBrand", car[1]);
            order.put("driver", driver);
        }
        double originLat = number(order, "originLat");
        double originLng = number(order, "originLng");
        double destLat = number(order, "destLat");
        double destLng = number(order, "destLng");
        double share = sub <= 20200 && main == OrderRoutes.MAIN_ONGOING ? -0.5
                : sub == SUB_ARRIVED ? 0 : sub == 20400 ? 0.5 : 1;
        if (share < 0) { // coming: a bit before the pick-up point
            driver.put("lat", originLat - 0.01);
            driver.put("lng", originLng - 0.01);
        } else {
            driver.put("lat", originLat + (destLat - originLat) * share);
            driver.put("lng", originLng + (destLng - originLng) * share);
        }
    }

    /**
     * How long the driver has waited at the pick-up point (ms) and the fee beyond the free minutes.
     */
    private Object waitFare(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            if (subStatus(order) != SUB_ARRIVED) {
                throw new BackendServer.Failure(CODE_ORDER, "订单状态异常");
            }
            if (!order.containsKey("arrivedAt")) {
                order.put("arrivedAt", System.currentTimeMillis());
            }
            long waited = System.currentTimeMillis() - (Long) order.get("arrivedAt");
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("waitTime", waited);
            json.put("beyondWaitFare", Math.max(0, waited - FREE_WAIT_MILLIS) / 60000 * WAIT_FARE_PER_MINUTE);
            return json;
        }
    }

    /**
     * What the order costs: the trip fare, or the cancel fee of a cancelled order.
     */
    private static double fareOf(Map<String, Object> order) {
        return mainStatus(order) == MAIN_CANCELED ? number(order, "cancelFare") : number(order, "totalFare");
    }

    /**
     * The coupon of the passenger's wallet with this uuid, or null (none asked, or not the passenger's).
     */
    private Map<String, Object> couponOf(AccountRoutes.Account passenger, String couponUuid) {
        WalletRoutes.Wallet wallet = wallets.walletOf(passenger);
        if (wallet == null || couponUuid == null || couponUuid.isEmpty()) {
            return null;
        }
        synchronized (wallets) {
            for (Map<String, Object> coupon : wallet.coupons) {
                if (couponUuid.equals(coupon.get("uuid"))) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /**
     * What a coupon takes off a fare: its money (type 1, once the fare reaches its "满N元可用"), or the
     * discount (type 2, e.g. "8.5" is 15% off) up to DISCOUNT_CAP; never more than the fare.
     */
    private static double couponMoney(Map<String, Object> coupon, double fare) {
        if (coupon == null) {
            return 0;
        }
        double value = Double.parseDouble(coupon.get("money").toString());
        if ((Integer) coupon.get("type") == 2) {
            return round(Math.min(DISCOUNT_CAP, fare * (1 - value / 10)));
        }
        Matcher threshold = COUPON_THRESHOLD.matcher(String.valueOf(coupon.get("instruction")));
        if (threshold.find() && fare < Double.parseDouble(threshold.group(1))) {
            return 0;
        }
        return Math.min(value, fare);
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private Object fareDetail(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            double fare = fareOf(order);
            Map<String, Object> coupon = couponOf(accounts.accountOf(request), request.param("couponUuid"));
            List<Object> items = new ArrayList<>();
            if (mainStatus(order) == MAIN_CANCELED) {
                items.add(OrderRoutes.costItem("取消费", fare));
            } else {
                double serviceFare = number(order, "serviceFare");
                items.add(OrderRoutes.costItem(String.format("行程费（%.1f公里，%d分钟）", number(order, "planTrip"),
                        (long) number(order, "planTime") / 60000), round(fare - serviceFare)));
                if (serviceFare > 0) {
                    items.add(OrderRoutes.costItem("调度费", serviceFare));
                }
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("isDenominated", 2);
            json.put("totalFare", fare);
            json.put("isValuation", 1);
            json.put("couponMoney", coupon == null ? null : couponMoney(coupon, fare));
            json.put("remark", "");
            json.put("costItemBean", items);
            return json;
        }
    }

    /**
     * The route the car drove: from the pick-up point to where it is now (the destination once the trip is
     * over), 20 points on the way.
     */
    private Object realPoints(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            List<Object> points = new ArrayList<>();
            int main = mainStatus(order);
            int sub = subStatus(order);
            double share = main == MAIN_PAYING || main == MAIN_DONE ? 1
                    : main == OrderRoutes.MAIN_ONGOING && sub >= 20400 ? (sub == 20400 ? 0.5 : 1) : 0;
            if (share > 0) {
                double originLat = number(order, "originLat");
                double originLng = number(order, "originLng");
                for (int i = 0; i <= 20; i++) {
                    Map<String, Object> point = new LinkedHashMap<>();
                    point.put("lat", originLat + (number(order, "destLat") - originLat) * share * i / 20);
                    point.put("lng", originLng + (number(order, "destLng") - originLng) * share * i / 20);
                    points.add(point);
                }
            }
            return points;
        }
    }

    /**
     * Cancels an order before the trip starts; once the driver waits at the pick-up point it costs CANCEL_FEE.
     */
    private Object cancel(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            int main = mainStatus(order);
            int sub = subStatus(order);
            if (main != OrderRoutes.MAIN_WAITING && !(main == OrderRoutes.MAIN_ONGOING && sub <= SUB_ARRIVED)) {
                throw new BackendServer.Failure(CODE_ORDER, "行程已开始，无法取消订单");
            }
            double fee = sub == SUB_ARRIVED ? CANCEL_FEE : 0;
            order.put("cancelReason", request.param("cancelMsg", ""));
            order.put("cancelDescription", fee > 0 ? "司机已到达上车点，取消需支付取消费" : "乘客取消");
            order.put("cancelObject", 1);
            order.put("cancelFare", fee);
            order.put("payStatus", fee > 0 ? PAY_DUE : PAY_DONE);
            orders.advance((String) order.get("uuid"), MAIN_CANCELED, 90100);
            return "";
        }
    }

    /**
     * Rates a completed order: score 1-5, the tags and the remark.
     */
    private Object comment(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            if (subStatus(order) != SUB_TO_RATE) {
                throw new BackendServer.Failure(CODE_ORDER, subStatus(order) == SUB_RATED ? "订单已评价" : "订单还不能评价");
            }
            int score = Integer.parseInt(request.param("score", "5"));
            if (score < 1 || score > 5) {
                throw new BackendServer.Failure(CODE_ORDER, "评分无效");
            }
            Map<String, Object> rate = new LinkedHashMap<>();
            rate.put("score", score);
            rate.put("commentTag", request.param("commentTag", ""));
            rate.put("comment", request.param("comment", ""));
            order.put("orderRate", rate);
            orders.advance((String) order.get("uuid"), MAIN_DONE, SUB_RATED);
            return "";
        }
    }

    private static Object rateTags() {
        List<Object> list = new ArrayList<>();
        for (int star = 1; star <= RATE_TAGS.length; star++) {
            for (String name : RATE_TAGS[star - 1]) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tagName", name);
                tag.put("star", star);
                list.add(tag);
            }
        }
        return list;
    }

    private Object feedback(BackendServer.Request request) throws BackendServer.Failure {
        accounts.accountOf(request);
        String content = request.param("content", "").trim();
        if (content.isEmpty()) {
            throw new BackendServer.Failure(CODE_ORDER, "请输入内容");
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("title", request.param("title", ""));
        json.put("content", content);
        synchronized (this) {
            feedbacks.add(json);
        }
        return "";
    }

    /**
     * The coupons of the passenger's wallet that take something off this order's fare.
     */
    private Object payCoupons(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        WalletRoutes.Wallet wallet = wallets.walletOf(passenger);
        List<Object> usable = new ArrayList<>();
        double fare = fareOf(order);
        if (wallet != null) {
            synchronized (wallets) {
                for (Map<String, Object> coupon : wallet.coupons) {
                    if (couponMoney(coupon, fare) > 0) {
                        usable.add(coupon);
                    }
                }
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("couponList", usable);
        return json;
    }

    /**
     * The ways the passenger can pay: balance, WeChat, Alipay, the family accounts that pay for them (when
     * any), bank card and cash.
     */
    private Object payTypes(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = accounts.accountOf(request);
        List<Object> list = new ArrayList<>();
        list.add(payType(PAY_BALANCE, "余额支付"));
        list.add(payType(PAY_WECHAT, "微信支付"));
        list.add(payType(PAY_ALIPAY, "支付宝支付"));
        List<Object> payers = new ArrayList<>();
        for (Payer payer : familyPayers(passenger)) {
            payers.add(payer.json);
        }
        if (!payers.isEmpty()) {
            Map<String, Object> kinship = payType(PAY_KINSHIP, "亲情账户支付");
            kinship.put("familyAccounts", payers);
            list.add(kinship);
        }
        list.add(payType(PAY_BANK_CARD, "银行卡支付"));
        list.add(payType(PAY_CASH, "现金支付"));
        return list;
    }

    private static Map<String, Object> payType(int type, String name) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("payType", type);
        json.put("name", name);
        return json;
    }

    /**
     * An account that added the passenger as family, and that entry as the app shows it: {uuid,
     * mainAccountNickname, mainAccountAmount} with the payer's current balance.
     */
    private static class Payer {
        final AccountRoutes.Account account;
        final Map<String, Object> json = new LinkedHashMap<>();

        Payer(AccountRoutes.Account account, Map<String, Object> member) {
            this.account = account;
            json.put("uuid", member.get("uuid"));
            json.put("mainAccountNickname", member.get("mainAccountNickname"));
            json.put("mainAccountAmount", account.balance);
        }
    }

    private List<Payer> familyPayers(AccountRoutes.Account passenger) {
        List<Payer> payers = new ArrayList<>();
        for (AccountRoutes.Account payer : accounts.accounts()) {
            WalletRoutes.Wallet wallet = wallets.walletOf(payer);
            if (wallet == null || payer == passenger) {
                continue;
            }
            synchronized (wallets) {
                for (Map<String, Object> member : wallet.family) {
                    if (passenger.mobile.equals(member.get("mobile"))) {
                        payers.add(new Payer(payer, member));
                    }
                }
            }
        }
        return payers;
    }

    /**
     * The amount due for the order with the coupon sent; fails when nothing is due.
     */
    private double amountDue(Map<String, Object> order, Map<String, Object> coupon) throws BackendServer.Failure {
        boolean due = mainStatus(order) == MAIN_PAYING
                || mainStatus(order) == MAIN_CANCELED && Integer.valueOf(PAY_DUE).equals(order.get("payStatus"));
        if (!due) {
            throw new BackendServer.Failure(CODE_ORDER, "订单无需支付");
        }
        double fare = fareOf(order);
        return round(fare - couponMoney(coupon, fare));
    }

    /**
     * Marks the order paid: the coupon leaves the wallet, the order moves on (a trip to be rated, a cancelled
     * order stays cancelled) and a finished trip can be invoiced.
     */
    private void paid(Map<String, Object> order, AccountRoutes.Account passenger, Map<String, Object> coupon,
                      double amount, int payType) {
        if (coupon != null) {
            WalletRoutes.Wallet wallet = wallets.walletOf(passenger);
            synchronized (wallets) {
                wallet.coupons.remove(coupon);
                passenger.couponNum = wallet.coupons.size();
            }
            order.put("couponUuid", coupon.get("uuid"));
            order.put("couponFare", round(fareOf(order) - amount));
        }
        order.put("actualFare", amount);
        order.put("payType", payType);
        order.put("payStatus", PAY_DONE);
        if (mainStatus(order) == MAIN_PAYING) {
            orders.advance((String) order.get("uuid"), MAIN_DONE, SUB_TO_RATE);
            invoices.addTrip(passenger, (String) order.get("uuid"), (String) order.get("originAddress"),
                    (String) order.get("destAddress"), amount);
        }
    }

    private Object payByBalance(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        synchronized (orders) {
            Map<String, Object> coupon = couponOf(passenger, request.param("couponUuid"));
            double amount = amountDue(order, coupon);
            if (passenger.balance < amount) {
                throw new BackendServer.Failure(CODE_BALANCE, "余额不足");
            }
            wallets.changeBalance(passenger, -amount, "行程支付");
            paid(order, passenger, coupon, amount, PAY_BALANCE);
            return "";
        }
    }

    /**
     * The Alipay order string of the amount due; the order is paid only when Alipay confirms it.
     */
    private Object alipayOrder(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            double amount = amountDue(order, couponOf(accounts.accountOf(request), request.param("couponUuid")));
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + order.get("uuid") + "\",\"total_amount\":\""
                    + String.format("%.2f", amount) + "\",\"subject\":\"专车行程\"}";
        }
    }

    /**
     * The WeChat pay request of the amount due; the order is paid only when WeChat confirms it.
     */
    private Object wechatOrder(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            amountDue(order, couponOf(accounts.accountOf(request), request.param("couponUuid")));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("appid", "wx0000000000000000");
            json.put("partnerid", "1900000000");
            json.put("prepayid", "wx" + order.get("uuid"));
            json.put("package", "Sign=WXPay");
            json.put("noncestr", AccountRoutes.newId());
            json.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            json.put("sign", Integer.toHexString(order.get("uuid").hashCode()));
            return json;
        }
    }

    private Object cash(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            double amount = amountDue(order, null);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("title", "现金支付");
            json.put("content", String.format("请向司机支付现金%.2f元，司机确认收款后订单完成", amount));
            return json;
        }
    }

    /**
     * Whether the order has been paid, in the message of the answer (code 200, no data).
     */
    private Object payResult(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        synchronized (orders) {
            boolean paidAlready = Integer.valueOf(PAY_DONE).equals(order.get("payStatus"));
            // a Failure is the only way to set the message; with the success code it is a plain answer
            throw new BackendServer.Failure(BackendServer.CODE_SUCCESS, paidAlready ? "订单已支付" : "订单尚未支付，请重新支付");
        }
    }

    /**
     * Pays from the balance of a family account that pays for the passenger.
     */
    private Object payByFamily(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        String familyAccountUuid = request.param("familyAccountUuid", "");
        synchronized (orders) {
            AccountRoutes.Account payer = null;
            for (Payer each : familyPayers(passenger)) {
                if (familyAccountUuid.equals(each.json.get("uuid"))) {
                    payer = each.account;
                }
            }
            if (payer == null) {
                throw new BackendServer.Failure(CODE_ORDER, "亲情账户不存在");
            }
            Map<String, Object> coupon = couponOf(passenger, request.param("couponUuid"));
            double amount = amountDue(order, coupon);
            if (payer.balance < amount) {
                throw new BackendServer.Failure(CODE_BALANCE, "亲情账户余额不足");
            }
            wallets.changeBalance(payer, -amount, "亲情账户代付");
            paid(order, passenger, coupon, amount, PAY_KINSHIP);
            return "";
        }
    }

    /**
     * Adds a bank card to the passenger's wallet, signed for paying (its passengerPayChannelId).
     */
    private Object bindCard(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = accounts.accountOf(request);
        String cardNo = request.param("cardNo", "").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new BackendServer.Failure(CODE_ORDER, "银行卡号格式错误");
        }
        WalletRoutes.Wallet wallet = wallets.walletOf(passenger);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("bankName", "银行卡");
        card.put("cardNo", cardNo);
        card.put("passengerPayChannelId", AccountRoutes.newId());
        card.put("payChannelId", "BANKCARD");
        synchronized (wallets) {
            wallet.cards.add(card);
        }
        return card;
    }

    private Map<String, Object> cardOf(AccountRoutes.Account passenger, String passengerPayChannelId)
            throws BackendServer.Failure {
        WalletRoutes.Wallet wallet = wallets.walletOf(passenger);
        if (wallet != null) {
            synchronized (wallets) {
                for (Map<String, Object> card : wallet.cards) {
                    if (card.get("passengerPayChannelId") != null
                            && card.get("passengerPayChannelId").equals(passengerPayChannelId)) {
                        return card;
                    }
                }
            }
        }
        throw new BackendServer.Failure(CODE_ORDER, "银行卡未签约");
    }

    /**
     * Sends a verification code for paying the order with a signed card.
     */
    private Object bankCardCode(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        cardOf(passenger, request.param("passengerPayChannelId"));
        synchronized (orders) {
            amountDue(order, null);
            String code = String.format("%06d", random.nextInt(1000000));
            synchronized (this) {
                smsCodes.put((String) order.get("uuid"), code);
            }
            System.out.println("backend: bank card pay code " + code + " sent to " + passenger.mobile);
            return "";
        }
    }

    private Object payByBankCard(BackendServer.Request request) throws BackendServer.Failure {
        Map<String, Object> order = order(request);
        AccountRoutes.Account passenger = accounts.accountOf(request);
        cardOf(passenger, request.param("passengerPayChannelId"));
        synchronized (orders) {
            String code = smsCodeOf((String) order.get("uuid"));
            if (code == null || !code.equals(request.param("smsCode"))) {
                throw new BackendServer.Failure(CODE_SMS_CODE, "验证码错误");
            }
            Map<String, Object> coupon = couponOf(passenger, request.param("couponUuid"));
            double amount = amountDue(order, coupon);
            synchronized (this) {
                smsCodes.remove(order.get("uuid"));
            }
            paid(order, passenger, coupon, amount, PAY_BANK_CARD);
            return new LinkedHashMap<>();
        }
    }
}
