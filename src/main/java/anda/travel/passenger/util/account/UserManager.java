/*
 * A singleton whose getUser returns the Customer held by the user UserManager, which may restore
 * it from saved preferences. The result is null before any session is known.
 */
package anda.travel.passenger.util.account;

/**
 * 会话配置：{@link anda.travel.passenger.util.user.UserManager} 的另一个名字
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public Customer getUser() {
        return anda.travel.passenger.util.user.UserManager.getInstance().getUser();
    }
}
