/*
 * Checks that the account and order repositories answer from what they already hold and only call
 * the backend when they must. Request counts are read from the paths the shared backend server has
 * served. Each test reads a baseline count first and asserts only the increase, so requests made
 * by earlier tests don't change the outcome.
 */
package anda.travel.passenger.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anda.travel.passenger.TestApp;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.data.account.AccountServiceImpl;
import anda.travel.passenger.data.entity.OrderEntity;
import anda.travel.passenger.data.entity.PassengerEntity;
import anda.travel.passenger.data.order.OrderRepository;

import backend.AccountRoutes;
import backend.Backend;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The repositories' caching: what is held locally answers without a request, what is dropped is fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    /**
     * Set once in startBackend and shared by every test in the class; served paths pile up across
     * tests, which is why each test compares against a baseline.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = TestApp.backend();
    }

    /**
     * Counts how many entries of the served list equal this path exactly; for example, two earlier
     * passenger info fetches give 2.
     */
    private static int requests(String path) {
        return Collections.frequency(backend.getServer().served(), path);
    }

    @Test
    public void passengerIsFetchedOnceThenServedLocally() throws Exception {
        AccountServiceImpl accounts = Application.getAppComponent().getUserRepository();
        String info = "/api/pass/token/passenger/info";
        int before = requests(info);
        // Before login, loadPassenger emits nothing, and the next assertion shows it made no
        // request either.
        assertTrue(accounts.loadPassenger().toList().toBlocking().single().isEmpty());
        assertEquals(before, requests(info));

        AccountRoutes.Account account = TestApp.login(backend);
        // After login the first load fetches once and the second is answered locally, so the count
        // stays at before + 1.
        PassengerEntity first = accounts.loadPassenger().toBlocking().single();
        assertEquals(account.mobile, first.getMobile());
        assertEquals(before + 1, requests(info));
        assertEquals(account.mobile, accounts.loadPassenger().toBlocking().single().getMobile());
        assertEquals(before + 1, requests(info));

        // fetching always asks the server and keeps what it answers
        accounts.fetchPassenger().toBlocking().single();
        assertEquals(before + 2, requests(info));
    }

    @Test
    public void orderIsKeptInMemoryUntilItsIdIsSetAgain() throws Exception {
        AccountRoutes.Account account = TestApp.login(backend);
        String uuid = TestApp.order(backend, account);
        OrderRepository orders = Application.getAppComponent().getTripRepository();
        String detail = "/api/pass/token/order/detail";
        int before = requests(detail);

        // The first getOrder fetches the detail; the repeat call below comes from memory, so the
        // count rises by only one.
        List<OrderEntity> first = orders.getOrder(null, uuid).toList().toBlocking().single();
        assertEquals(uuid, first.get(0).getUuid());
        orders.getOrder(null, uuid).toBlocking().single();
        assertEquals(before + 1, requests(detail));

        // Setting the same id again drops the held order, so the next getOrder must fetch and the
        // count reaches before + 2.
        orders.setOrderId(uuid);
        assertEquals(uuid, orders.getOrder(null, uuid).toBlocking().single().getUuid());
        assertEquals(before + 2, requests(detail));
    }
}
