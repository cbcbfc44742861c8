/*
 * Injection entry point that fills a LoginFragment's injected fields.
 */
package anda.travel.passenger.module.login;

/**
 * 登录
 */
public interface LoginComponent {

    void inject(LoginFragment fragment);
}
