// Stand-in for the app's backend server, which can't be had: wallet endpoints (coupons, balance changes, family accounts, cards, recharge, activities), state in memory.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The wallet of each account: its coupons, balance changes, family accounts and bank cards. A new account gets
 * the welcome pack (coupons and a balance credit); the account's balance and coupon count, which the passenger
 * endpoint returns, follow the wallet. Lists are paged by "nowPage" (from 1, {@link #PAGE_SIZE} a page; a page
 * past the end is empty).
 */
public class WalletRoutes {

    public static final int PAGE_SIZE = 10;
    public static final int CODE_INVALID = 50001;

    /** The redeem code that gives the coupons of {@link #REDEEM_COUPONS}, once per account. */
    public static final String REDEEM_CODE = "NEWYEAR";
    public static final int REDEEM_COUPONS = 2;

    private static final long DAY = 24L * 3600 * 1000;

    /**
     * What the server keeps for one account.
     */
    public static class Wallet {
        public final List<Map<String, Object>> coupons = new ArrayList<>();
        /** newest first */
        public final List<Map<String, Object>> balanceChanges = new ArrayList<>();
        public final List<Map<String, Object>> family = new ArrayList<>();
        public final List<Map<String, Object>> cards = new ArrayList<>();
        public final Set<String> redeemed = new HashSet<>();
        public final List<String> rechargeOrders = new ArrayList<>();
    }

    private final AccountRoutes accounts;
    private final Map<String, Wallet> wallets = new HashMap<>();
    private int welcomeCoupons = 15;
    private double welcomeBalance = 20;

    public WalletRoutes(AccountRoutes accounts) {
        this.accounts = accounts;
        accounts.onNewAccount(this::giveWelcomePack);
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/coupon/list", this::coupons);
        server.handle("/api/pass/token/coupon/redeem", this::redeem);
        server.handle("/api/pass/token/balance/list", this::balanceChanges);
        server.handle("/api/pass/token/family/list", this::familyList);
        server.handle("/api/pass/token/family/add", this::addFamily);
        server.handle("/api/pass/token/bankcard/list", this::cards);
        server.handle("/api/pass/token/recharge/list", this::rechargeSettings);
        server.handle("/api/pass/token/recharge/alipay", this::alipayRecharge);
        server.handle("/api/pass/token/activity/list", this::activities);
    }

    /**
     * Sets what accounts created from now on get: that many coupons and that balance credit.
     */
    public synchronized void setWelcomePack(int coupons, double balance) {
        welcomeCoupons = coupons;
        welcomeBalance = balance;
    }

    /**
     * The wallet of an account that has logged in, or null.
     */
    public synchronized Wallet walletOf(AccountRoutes.Account account) {
        return wallets.get(account.uuid);
    }

    /**
     * Adds a balance change (negative money for a payment) and moves the account's balance by it.
     */
    public synchronized void changeBalance(AccountRoutes.Account account, double money, String remark) {
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("remark", remark);
        change.put("createTime", System.currentTimeMillis());
        change.put("money", String.format(Locale.US, "%.2f", money));
        wallet(account).balanceChanges.add(0, change);
        account.balance = Math.round((account.balance + money) * 100) / 100.0;
    }

    private synchronized void giveWelcomePack(AccountRoutes.Account account) {
        Wallet wallet = wallet(account);
        for (int i = 0; i < welcomeCoupons; i++) {
            // money coupons of 5, 10, 15 yuan, every third one a discount of 8.5 / 9
            if (i % 3 == 2) {
                wallet.coupons.add(coupon(2, i % 2 == 0 ? "8.5" : "9", "专车折扣券", "最高抵扣20元", 30 + i));
            } else {
                wallet.coupons.add(coupon(1, String.valueOf(5 * (i % 3 + 1)), "专车立减券",
                        "满" + (20 * (i % 3 + 1)) + "元可用", 30 + i));
            }
        }
        account.couponNum = wallet.coupons.size();
        if (welcomeBalance != 0) {
            changeBalance(account, welcomeBalance, "新用户注册奖励");
        }
    }

    private static Map<String, Object> coupon(int type, String money, String name, String instruction, int days) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("uuid", AccountRoutes.newId());
        json.put("type", type);
        json.put("money", money);
        json.put("name", name);
        json.put("useEndTime", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + days * DAY)));
        json.put("instruction", instruction);
        return json;
    }

    private Wallet wallet(AccountRoutes.Account account) {
        Wallet wallet = wallets.get(account.uuid);
        if (wallet == null) {
            wallet = new Wallet();
            wallets.put(account.uuid, wallet);
        }
        return wallet;
    }

    /**
     * The page "nowPage" of the list; for the invoice routes too.
     */
    static <T> List<T> page(List<T> list, BackendServer.Request request) throws BackendServer.Failure {
        int page;
        try {
            page = Integer.parseInt(request.param("nowPage", "1"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(CODE_INVALID, "页码错误");
        }
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE_SIZE, list.size())));
    }

    private Object coupons(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        synchronized (this) {
            return page(wallet(account).coupons, request);
        }
    }

    private Object redeem(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        String code = request.param("redeemCode", "").trim();
        synchronized (this) {
            Wallet wallet = wallet(account);
            if (!REDEEM_CODE.equalsIgnoreCase(code)) {
                throw new BackendServer.Failure(CODE_INVALID, "兑换码无效");
            }
            if (!wallet.redeemed.add(REDEEM_CODE)) {
                throw new BackendServer.Failure(CODE_INVALID, "兑换码已使用");
            }
            List<Map<String, Object>> given = new ArrayList<>();
            for (int i = 0; i < REDEEM_COUPONS; i++) {
                given.add(coupon(1, "10", "兑换码专享券", "无门槛", 15));
            }
            wallet.coupons.addAll(0, given);
            account.couponNum = wallet.coupons.size();
            return given;
        }
    }

    private Object balanceChanges(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        synchronized (this) {
            return page(wallet(account).balanceChanges, request);
        }
    }

    /**
     * The keys of KinshipListEntity: the family accounts this account pays for.
     */
    private Object familyList(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        synchronized (this) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("familyList", new ArrayList<>(wallet(account).family));
            return json;
        }
    }

    private Object addFamily(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        String nickName = request.param("nickName", "").trim();
        String mobile = request.param("mobile", "").trim();
        String relationShip = request.param("relationShip", "").trim();
        if (nickName.isEmpty()) {
            throw new BackendServer.Failure(CODE_INVALID, "请输入称呼");
        }
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Failure(CODE_INVALID, "手机号码格式错误");
        }
        if (mobile.equals(account.mobile)) {
            throw new BackendServer.Failure(CODE_INVALID, "不能添加自己为亲情账户");
        }
        synchronized (this) {
            Wallet wallet = wallet(account);
            for (Map<String, Object> member : wallet.family) {
                if (mobile.equals(member.get("mobile"))) {
                    throw new BackendServer.Failure(CODE_INVALID, "该号码已是亲情账户");
                }
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("uuid", AccountRoutes.newId());
            member.put("nickName", nickName);
            member.put("mobile", mobile);
            member.put("relationShip", relationShip);
            member.put("mainAccountNickname", account.nickname);
            member.put("mainAccountAmount", account.balance);
            wallet.family.add(member);
            return member;
        }
    }

    private Object cards(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        synchronized (this) {
            return new ArrayList<>(wallet(account).cards);
        }
    }

    /**
     * The keys of RechargeEntity: the amounts one can recharge and what each gives on top.
     */
    private Object rechargeSettings(BackendServer.Request request) throws BackendServer.Failure {
        accounts.accountOf(request);
        List<Object> list = new ArrayList<>();
        int[][] settings = {{50, 0}, {100, 5}, {200, 15}, {500, 50}};
        for (int[] setting : settings) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("money", String.valueOf(setting[0]));
            json.put("giveMoney", String.valueOf(setting[1]));
            list.add(json);
        }
        return list;
    }

    /**
     * An Alipay order string for the amount; the balance moves only when the payment is confirmed, which never
     * happens here (no payment service).
     */
    private Object alipayRecharge(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account account = accounts.accountOf(request);
        double money;
        try {
            money = Double.parseDouble(request.param("money", ""));
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(CODE_INVALID, "充值金额错误");
        }
        if (money <= 0) {
            throw new BackendServer.Failure(CODE_INVALID, "充值金额错误");
        }
        String order = "out_trade_no=" + AccountRoutes.newId()
                + "&total_amount=" + String.format(Locale.US, "%.2f", money) + "&subject=余额充值";
        synchronized (this) {
            wallet(account).rechargeOrders.add(order);
        }
        return order;
    }

    /**
     * The keys of ActivityCenterEntity; type 1 the running activities, 2 the ended ones.
     */
    private Object activities(BackendServer.Request request) throws BackendServer.Failure {
        accounts.accountOf(request);
        String type = request.param("type", "1");
        List<Object> list = new ArrayList<>();
        long now = System.currentTimeMillis();
        if ("1".equals(type)) {
            list.add(activity("充值有礼", "充值100元送5元，充值500元送50元", now - 3 * DAY, now + 27 * DAY));
            list.add(activity("兑换码领券", "输入兑换码 " + REDEEM_CODE + " 领取" + REDEEM_COUPONS + "张10元券",
                    now - DAY, now + 29 * DAY));
        } else if ("2".equals(type)) {
            list.add(activity("新春出行季", "活动期间专车8折", now - 60 * DAY, now - 30 * DAY));
        }
        return list;
    }

    private static Map<String, Object> activity(String title, String content, long startTime, long endTime) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("title", title);
        json.put("content", content);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        return json;
    }
}
