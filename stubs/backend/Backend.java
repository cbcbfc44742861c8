// Stand-in for the app's backend server, which can't be had: the server with every area's routes, and its main.
package backend;

import java.io.IOException;

/**
 * The server with the routes of all areas; each area keeps its own state.
 */
public class Backend {

    private final BackendServer server;
    private final AccountRoutes account = new AccountRoutes();
    private final ConfigRoutes config = new ConfigRoutes();
    private final WalletRoutes wallet = new WalletRoutes(account);
    private final InvoiceRoutes invoice = new InvoiceRoutes(account);
    private final SafetyRoutes safety = new SafetyRoutes(account);
    private final OrderRoutes order = new OrderRoutes(account, config);
    private final PersonRoutes person = new PersonRoutes(account);
    private final HomeRoutes home = new HomeRoutes(account, order);
    private final OrderDetailRoutes orderDetail = new OrderDetailRoutes(account, order, wallet, invoice);

    /**
     * @param port the port to bind on 127.0.0.1, 0 for a free one; call getServer().start() to serve
     */
    public Backend(int port) throws IOException {
        server = new BackendServer(port);
        account.register(server);
        config.register(server);
        wallet.register(server);
        invoice.register(server);
        safety.register(server);
        order.register(server);
        person.register(server);
        home.register(server);
        orderDetail.register(server);
    }

    public BackendServer getServer() {
        return server;
    }

    public AccountRoutes getAccount() {
        return account;
    }

    public ConfigRoutes getConfig() {
        return config;
    }

    public WalletRoutes getWallet() {
        return wallet;
    }

    public InvoiceRoutes getInvoice() {
        return invoice;
    }

    public SafetyRoutes getSafety() {
        return safety;
    }

    public OrderRoutes getOrder() {
        return order;
    }

    public PersonRoutes getPerson() {
        return person;
    }

    public HomeRoutes getHome() {
        return home;
    }

    public OrderDetailRoutes getOrderDetail() {
        return orderDetail;
    }

    /**
     * Runs the server on the port of the first argument (default 8080) until the process is ended.
     */
    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        backend.getServer().start();
        System.out.println("backend: listening on " + backend.getServer().getHost());
        Thread.currentThread().join();
    }
}
