// Stand-in for the app's backend server, which can't be had: login and account endpoints, state in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Verification codes, login, the passenger of a token, unread counts, upgrade check, home ads and device upload.
 */
public class AccountRoutes {

    public static final int CODE_WRONG_VERIFY_CODE = 30001;
    public static final int CODE_FORBIDDEN = 30002;
    public static final int CODE_NOT_LOGGED_IN = 40001;

    /**
     * A passenger account as the server keeps it.
     */
    public static class Account {
        public final String uuid;
        public final String mobile;
        public String token;
        public String nickname = "";
        public String avatar = "";
        public String sex = "1";
        public String actualName = "";
        public String idcard = "";
        public int certStatus;
        public double balance;
        public int couponNum;
        public double invoiceBalance;
        public int actMsg;
        public int sysMsg;
        public int newCoupon;
        public String deviceToken;
        public String deviceVersion;
        public String appVersion;

        Account(String uuid, String mobile) {
            this.uuid = uuid;
            this.mobile = mobile;
        }

        /**
         * the keys of PassengerEntity
         */
        public Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uuid", uuid);
            json.put("token", token);
            json.put("mobile", mobile);
            json.put("name", nickname);
            json.put("nickname", nickname);
            json.put("avatar", avatar);
            json.put("sex", sex);
            json.put("actualName", actualName);
            json.put("idcard", idcard);
            json.put("certStatus", certStatus);
            json.put("balance", balance);
            json.put("couponNum", couponNum);
            json.put("recharge", "");
            json.put("invoiceBalance", invoiceBalance);
            return json;
        }
    }

    private final Map<String, String> codes = new HashMap<>();
    // in the order the accounts were made
    private final Map<String, Account> accountsByMobile = new LinkedHashMap<>();
    private final Map<String, Account> accountsByToken = new HashMap<>();
    private final Set<String> refused = new HashSet<>();
    private final Random random = new Random();
    private final List<Consumer<Account>> newAccountListeners = new ArrayList<>();

    public void register(BackendServer server) {
        server.handle("/api/pass/common/idCode/send", this::sendCode);
        server.handle("/api/pass/login", this::login);
        server.handle("/api/pass/token/passenger/info", this::passengerInfo);
        server.handle("/api/pass/token/message/unread", this::unread);
        server.handle("/api/pass/common/version/check", this::checkVersion);
        server.handle("/api/pass/common/ad/list", this::ads);
        server.handle("/api/pass/token/passenger/device", this::uploadDevice);
    }

    /**
     * Called with each account that the first login of a mobile creates (other areas give it its starting state).
     */
    public synchronized void onNewAccount(Consumer<Account> listener) {
        newAccountListeners.add(listener);
    }

    /**
     * Logins of this mobile are answered with CODE_FORBIDDEN.
     */
    public synchronized void refuse(String mobile) {
        refused.add(mobile);
    }

    /**
     * The code last sent to this mobile and not yet used, or null.
     */
    public synchronized String codeSentTo(String mobile) {
        return codes.get(mobile);
    }

    /**
     * The account of this mobile (made by its first login), or null.
     */
    public synchronized Account accountByMobile(String mobile) {
        return accountsByMobile.get(mobile);
    }

    /**
     * Every account, in the order their first logins made them.
     */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(accountsByMobile.values());
    }

    /**
     * The account of the request's "token" header; for the routes of other areas.
     */
    public synchronized Account accountOf(BackendServer.Request request) throws BackendServer.Failure {
        String token = request.header("token");
        Account account = token == null ? null : accountsByToken.get(token);
        if (account == null) {
            throw new BackendServer.Failure(CODE_NOT_LOGGED_IN, "请先登录");
        }
        return account;
    }

    private synchronized Object sendCode(BackendServer.Request request) throws BackendServer.Failure {
        String mobile = request.param("mobile", "");
        if (mobile.isEmpty()) {
            throw new BackendServer.Failure(10001, "请输入手机号码");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("backend: verify code " + code + " sent to " + mobile);
        return "";
    }

    private synchronized Object login(BackendServer.Request request) throws BackendServer.Failure {
        String mobile = request.param("mobile", "");
        String code = codes.get(mobile);
        if (code == null || !code.equals(request.param("identifyCode"))) {
            throw new BackendServer.Failure(CODE_WRONG_VERIFY_CODE, "验证码错误");
        }
        if (refused.contains(mobile)) {
            throw new BackendServer.Failure(CODE_FORBIDDEN, "该账号已被禁用，请联系客服");
        }
        codes.remove(mobile);
        Account account = accountsByMobile.get(mobile);
        if (account == null) {
            account = new Account(newId(), mobile);
            accountsByMobile.put(mobile, account);
            for (Consumer<Account> listener : newAccountListeners) {
                listener.accept(account);
            }
        }
        if (account.token != null) {
            accountsByToken.remove(account.token);
        }
        account.token = newId();
        accountsByToken.put(account.token, account);
        return account.toJson();
    }

    private Object passengerInfo(BackendServer.Request request) throws BackendServer.Failure {
        return accountOf(request).toJson();
    }

    private Object unread(BackendServer.Request request) throws BackendServer.Failure {
        Account account = accountOf(request);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("actMsg", account.actMsg);
        json.put("sysMsg", account.sysMsg);
        json.put("newCoupon", account.newCoupon);
        return json;
    }

    /**
     * The app's version is the newest one: nothing to upgrade.
     */
    private Object checkVersion(BackendServer.Request request) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("platform", request.param("platform", "android"));
        json.put("versionNo", request.param("versionNo", ""));
        json.put("isUpgrade", 0);
        return json;
    }

    private Object ads(BackendServer.Request request) {
        List<Object> list = new ArrayList<>();
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("title", "意见反馈");
        feedback.put("imgUrl", "");
        feedback.put("jumpType", 1);
        feedback.put("pageType", 3);
        feedback.put("href", "");
        list.add(feedback);
        return list;
    }

    private synchronized Object uploadDevice(BackendServer.Request request) throws BackendServer.Failure {
        Account account = accountOf(request);
        account.deviceToken = request.param("deviceToken");
        account.deviceVersion = request.param("deviceVersion");
        account.appVersion = request.param("appVersion");
        return null;
    }

    /**
     * A new id: a random UUID without its dashes; for the routes of other areas too.
     */
    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
