// Stand-in for the app's backend server, which can't be had: emergency contacts, trip auto-share, alarms and message tags, state in memory.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A passenger's emergency contacts and trip auto-share setting, the alarms passengers raise, and the tags
 * offered for a message to the driver.
 */
public class SafetyRoutes {

    public static final int CODE_BAD_REQUEST = 10001;
    public static final int CODE_NO_CONTACT = 60001;
    public static final long ONE_DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * An emergency contact of a passenger.
     */
    public static class Contact {
        public final String uuid;
        public String name;
        public String mobile;
        public int selectStatus;

        Contact(String uuid) {
            this.uuid = uuid;
        }

        /**
         * the keys of EmergencyContractsEntity
         */
        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uuid", uuid);
            json.put("name", name);
            json.put("mobile", mobile);
            json.put("selectStatus", selectStatus);
            return json;
        }
    }

    /**
     * A passenger's trip auto-share setting: on or off, and the hours of the day (milliseconds from midnight).
     */
    public static class AutoShare {
        public int isShare;
        public long startPeriod;
        public long endPeriod = ONE_DAY_MILLIS;

        /**
         * the keys of AutoShareEntity
         */
        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("isShare", isShare);
            json.put("startPeriod", startPeriod);
            json.put("endPeriod", endPeriod);
            return json;
        }
    }

    /**
     * An alarm as it was raised: who, for which order (or none), where.
     */
    public static class Alarm {
        public final String passengerUuid;
        public final String orderUuid;
        public final String address;
        public final String lat;
        public final String lng;

        Alarm(String passengerUuid, String orderUuid, String address, String lat, String lng) {
            this.passengerUuid = passengerUuid;
            this.orderUuid = orderUuid;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private final AccountRoutes account;
    // by account uuid, in the order they were added
    private final Map<String, List<Contact>> contacts = new HashMap<>();
    private final Map<String, AutoShare> shares = new HashMap<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<String> messageTags = new ArrayList<>(Arrays.asList(
            "我在路口等", "请尽快到达", "我有大件行李", "我带着小孩", "请打电话联系我", "请开空调"));

    public SafetyRoutes(AccountRoutes account) {
        this.account = account;
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/urgentContact/list", this::contactList);
        server.handle("/api/pass/token/urgentContact/deal", this::saveContact);
        server.handle("/api/pass/token/urgentContact/del", this::deleteContact);
        server.handle("/api/pass/token/travelShare/list", this::shareSetting);
        server.handle("/api/pass/token/travelShare/deal", this::saveShareSetting);
        server.handle("/api/pass/token/alarm/deal", this::alarm);
        server.handle("/api/pass/tag/takemsg", this::messageTags);
    }

    public synchronized List<Contact> contactsOf(AccountRoutes.Account passenger) {
        return new ArrayList<>(contactList(passenger));
    }

    public synchronized AutoShare shareOf(AccountRoutes.Account passenger) {
        return share(passenger);
    }

    public synchronized List<Alarm> getAlarms() {
        return new ArrayList<>(alarms);
    }

    private List<Contact> contactList(AccountRoutes.Account passenger) {
        return contacts.computeIfAbsent(passenger.uuid, key -> new ArrayList<>());
    }

    private AutoShare share(AccountRoutes.Account passenger) {
        return shares.computeIfAbsent(passenger.uuid, key -> new AutoShare());
    }

    private synchronized Object contactList(BackendServer.Request request) throws BackendServer.Failure {
        List<Object> list = new ArrayList<>();
        for (Contact contact : contactList(account.accountOf(request))) {
            list.add(contact.toJson());
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("passUrgentList", list);
        return json;
    }

    /**
     * Adds a contact, or changes the one of contactUuid.
     */
    private synchronized Object saveContact(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        String mobile = request.param("contactMobile", "");
        if (mobile.isEmpty()) {
            throw new BackendServer.Failure(CODE_BAD_REQUEST, "请输入紧急联系人电话");
        }
        String uuid = request.param("contactUuid");
        Contact contact;
        if (uuid == null) {
            contact = new Contact(AccountRoutes.newId());
            contactList(passenger).add(contact);
        } else {
            contact = find(passenger, uuid);
        }
        contact.name = request.param("contactName", "");
        contact.mobile = mobile;
        contact.selectStatus = Integer.parseInt(request.param("selectStatus", String.valueOf(contact.selectStatus)));
        return share(passenger).toJson();
    }

    private synchronized Object deleteContact(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        contactList(passenger).remove(find(passenger, request.param("contactUuid", "")));
        return "";
    }

    private Contact find(AccountRoutes.Account passenger, String uuid) throws BackendServer.Failure {
        for (Contact contact : contactList(passenger)) {
            if (contact.uuid.equals(uuid)) {
                return contact;
            }
        }
        throw new BackendServer.Failure(CODE_NO_CONTACT, "紧急联系人不存在");
    }

    private synchronized Object shareSetting(BackendServer.Request request) throws BackendServer.Failure {
        return share(account.accountOf(request)).toJson();
    }

    /**
     * Sets the hours of the day to share trips in, and turns sharing on or off when isShare is sent.
     */
    private synchronized Object saveShareSetting(BackendServer.Request request) throws BackendServer.Failure {
        AutoShare share = share(account.accountOf(request));
        share.startPeriod = Long.parseLong(request.param("startPeriod", String.valueOf(share.startPeriod)));
        share.endPeriod = Long.parseLong(request.param("endPeriod", String.valueOf(share.endPeriod)));
        share.isShare = Integer.parseInt(request.param("isShare", String.valueOf(share.isShare)));
        return share.toJson();
    }

    private synchronized Object alarm(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        Alarm alarm = new Alarm(passenger.uuid, request.param("orderUuid"), request.param("alarmAddress", ""),
                request.param("lat"), request.param("lng"));
        alarms.add(alarm);
        System.out.println("backend: ALARM from " + passenger.mobile + " order " + alarm.orderUuid
                + " at " + alarm.address + " (" + alarm.lat + "," + alarm.lng + ")");
        return "";
    }

    private synchronized Object messageTags(BackendServer.Request request) {
        return OrderRoutes.tags(messageTags);
    }
}
