/*
 * Declares what the home controls screen and its presenter offer each other. The view shows pages,
 * business lines, badges, status and upgrades, and the presenter loads that data and changes the
 * selected business line.
 */
package anda.travel.passenger.module.home.controls;

import anda.travel.passenger.data.entity.BusinessEntity;
import anda.travel.passenger.data.entity.UpgradeEntity;
import anda.travel.passenger.module.home.HomePage;

import java.util.List;

/**
 * 首页控件
 */
public interface HomeContract {

    /**
     * Implemented by the home controls screen; every method is a display command with no return
     * value.
     */
    interface HomeView {

        /**
         * 从其他页面回到首页
         */
        void restoreView();

        /**
         * 按当前数据刷新界面
         */
        void refreshView();

        /**
         * 显示业务线
         */
        void showBusinesses(List<BusinessEntity> businesses);

        /**
         * 选中业务线
         */
        void showBusiness(BusinessEntity business);

        /**
         * 显示首页的某一页
         */
        void showPage(HomePage page);

        /**
         * 网络不可用提示
         */
        void showNetworkError(boolean show);

        /**
         * 业务是否可用
         */
        void updateStatus(boolean available);

        /**
         * 活动角标
         */
        void showActivityBadge(boolean show);

        /**
         * 消息与优惠券角标
         */
        void showMessageBadge(boolean sysMsg, boolean newCoupon);

        /**
         * 版本升级
         */
        void showUpgrade(UpgradeEntity upgrade);
    }

    /**
     * Apart from loading and selection, it offers registerBus and unregisterBus as a pair, and
     * isOnline as the only method that returns a result.
     */
    interface HomePresenterContract {

        void loadData();

        void pause();

        void selectBusiness(BusinessEntity businessEntity);

        void reset();

        boolean isOnline();

        void registerBus();

        void unregisterBus();

        void loadHomeAds();

        void loadUnreadMsg();

        void loadUpgradeInfo(String appVersionCode);

        void checkAppVersion();

        void loadLocation();
    }
}
