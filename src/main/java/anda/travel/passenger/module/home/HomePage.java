/*
 * The three pages the home screen can show, as passed to HomeView.showPage.
 */
package anda.travel.passenger.module.home;

/**
 * 首页当前页面。
 */
public enum HomePage {
    HOME, CONFIRM, WAITING
}
