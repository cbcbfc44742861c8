/*
 * What the side menu presenter can ask the menu view to show: the signed-in user or a login
 * prompt.
 */
package anda.travel.passenger.module.home.menu;

/**
 * 侧边栏 菜单
 */
public interface MenuContract {

    interface MenuView {

        /**
         * 已登录：头像、昵称（没有时为 null）、手机号与实名状态（1 = 已实名）
         */
        void showUserInfo(String headImageUrl, String name, String mobile, int cert);

        /**
         * 未登录：提示登录
         */
        void showLoginPrompt();
    }
}
