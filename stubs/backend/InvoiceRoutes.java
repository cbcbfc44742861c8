// Stand-in for the app's backend server, which can't be had: invoices (invoiceable trips and amount, requests, history), state in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The trips a passenger may still have invoiced and the amount they add up to (the passenger's invoiceBalance),
 * invoice requests by trip or by amount, and the history of the requests, page by page.
 */
public class InvoiceRoutes {

    public static final int CODE_BAD_REQUEST = 10001;
    public static final int CODE_NOT_INVOICEABLE = 50001;

    /**
     * A finished trip of a passenger and how much of its fare has been invoiced.
     */
    public static class Trip {
        public final String uuid;
        public final long departTime;
        public final String originAddress;
        public final String destAddress;
        public final double fare;
        public double invoiced;

        Trip(String uuid, long departTime, String originAddress, String destAddress, double fare) {
            this.uuid = uuid;
            this.departTime = departTime;
            this.originAddress = originAddress;
            this.destAddress = destAddress;
            this.fare = fare;
        }

        /**
         * the keys of OrderInvoiceEntity
         */
        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("uuid", uuid);
            json.put("departTime", departTime);
            json.put("originAddress", originAddress);
            json.put("destAddress", destAddress);
            json.put("totalFare", fare);
            return json;
        }
    }

    private final AccountRoutes account;
    // oldest first, by account uuid
    private final Map<String, List<Trip>> trips = new HashMap<>();
    // newest first, by account uuid; the keys of HistoryInvoiceEntity
    private final Map<String, List<Map<String, Object>>> invoices = new HashMap<>();
    private int invoiceCount;

    public InvoiceRoutes(AccountRoutes account) {
        this.account = account;
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/order/invoice/list", this::tripList);
        server.handle("/api/pass/token/invoice/add", this::add);
        server.handle("/api/pass/token/invoice/list", this::history);
    }

    /**
     * A trip of the passenger has ended: its fare may be invoiced from now on.
     */
    public synchronized Trip addTrip(AccountRoutes.Account passenger, String orderUuid, String originAddress,
                                     String destAddress, double fare) {
        Trip trip = new Trip(orderUuid, System.currentTimeMillis(), originAddress, destAddress, fare);
        tripsOf(passenger).add(trip);
        updateBalance(passenger);
        return trip;
    }

    /**
     * The invoice requests of the passenger as listed, newest first.
     */
    public synchronized List<Map<String, Object>> invoicesOf(AccountRoutes.Account passenger) {
        return new ArrayList<>(invoices.computeIfAbsent(passenger.uuid, k -> new ArrayList<>()));
    }

    /**
     * The trips not invoiced at all, newest first.
     */
    private synchronized Object tripList(BackendServer.Request request) throws BackendServer.Failure {
        List<Object> open = new ArrayList<>();
        List<Trip> all = tripsOf(account.accountOf(request));
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).invoiced == 0) {
                open.add(all.get(i).toJson());
            }
        }
        return WalletRoutes.page(open, request);
    }

    private synchronized Object add(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        for (String key : new String[]{"header", "recipient", "mobile", "area", "detailAddress"}) {
            if (request.param(key, "").trim().isEmpty()) {
                throw new BackendServer.Failure(CODE_BAD_REQUEST, "开票信息不完整");
            }
        }
        double money;
        if ("1".equals(request.param("type"))) {
            List<Trip> chosen = new ArrayList<>();
            money = 0;
            for (String uuid : request.param("orderUuids", "").split(",")) {
                Trip trip = openTrip(passenger, uuid);
                if (trip == null || chosen.contains(trip)) {
                    throw new BackendServer.Failure(CODE_NOT_INVOICEABLE, "行程不可开票");
                }
                chosen.add(trip);
                money += trip.fare;
            }
            for (Trip trip : chosen) {
                trip.invoiced = trip.fare;
            }
        } else {
            try {
                money = Double.parseDouble(request.param("money", ""));
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure(CODE_BAD_REQUEST, "请输入开票金额");
            }
            if (money <= 0 || money > passenger.invoiceBalance + 0.001) {
                throw new BackendServer.Failure(CODE_NOT_INVOICEABLE, "开票金额超出可开票金额");
            }
            // the amount is taken from the oldest trips first
            double left = money;
            for (Trip trip : tripsOf(passenger)) {
                double part = Math.min(left, trip.fare - trip.invoiced);
                trip.invoiced += part;
                left -= part;
            }
        }
        updateBalance(passenger);

        // the back office issues the invoice at once and books its parcel: it waits to be sent
        invoiceCount++;
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("uuid", AccountRoutes.newId());
        invoice.put("createTime", System.currentTimeMillis());
        invoice.put("money", money);
        invoice.put("header", request.param("header"));
        invoice.put("content", request.param("content"));
        invoice.put("recipient", request.param("recipient"));
        invoice.put("mobile", request.param("mobile"));
        invoice.put("area", request.param("area"));
        invoice.put("detailAddress", request.param("detailAddress"));
        invoice.put("expressName", "顺丰速运");
        invoice.put("singleNumber", String.format(Locale.US, "SF%010d", 1000000 + invoiceCount));
        invoice.put("invoiceNo", String.format(Locale.US, "%08d", 20000000 + invoiceCount));
        invoice.put("remark", null);
        invoice.put("status", 2);
        invoices.computeIfAbsent(passenger.uuid, k -> new ArrayList<>()).add(0, invoice);
        return null;
    }

    private synchronized Object history(BackendServer.Request request) throws BackendServer.Failure {
        return WalletRoutes.page(invoicesOf(account.accountOf(request)), request);
    }

    private Trip openTrip(AccountRoutes.Account passenger, String uuid) {
        for (Trip trip : tripsOf(passenger)) {
            if (trip.uuid.equals(uuid) && trip.invoiced == 0) {
                return trip;
            }
        }
        return null;
    }

    private List<Trip> tripsOf(AccountRoutes.Account passenger) {
        return trips.computeIfAbsent(passenger.uuid, k -> new ArrayList<>());
    }

    private void updateBalance(AccountRoutes.Account passenger) {
        double balance = 0;
        for (Trip trip : tripsOf(passenger)) {
            balance += trip.fare - trip.invoiced;
        }
        passenger.invoiceBalance = Math.round(balance * 100) / 100.0;
    }
}
