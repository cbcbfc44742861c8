// Stand-in for the app's backend server, which can't be had: the home screen's order status, state from the order routes.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The order the home screen reopens: the token's passenger's order that is not over yet.
 */
public class HomeRoutes {

    /** HomeOrderEntity.status: no order to reopen */
    public static final int STATUS_NONE = 1;

    private final AccountRoutes account;
    private final OrderRoutes order;

    public HomeRoutes(AccountRoutes account, OrderRoutes order) {
        this.account = account;
        this.order = order;
    }

    public void register(BackendServer server) {
        server.handle("/api/pass/token/order/homePage/status", this::homeStatus);
    }

    /**
     * {status, orderUuid, entBusiUuid}: 2 waiting for a driver, 3 accepted or on the trip, 4 to pay; 1 and no
     * order when the passenger has none of these.
     */
    private Object homeStatus(BackendServer.Request request) throws BackendServer.Failure {
        AccountRoutes.Account passenger = account.accountOf(request);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("status", STATUS_NONE);
        for (Map<String, Object> each : order.orders()) {
            if (!passenger.uuid.equals(each.get("passengerUuid"))) {
                continue;
            }
            Map<String, Object> open = OrderRoutes.homeOrderOf(each);
            if ((Integer) open.get("status") != STATUS_NONE) {
                json = open;
            }
        }
        return json;
    }
}
