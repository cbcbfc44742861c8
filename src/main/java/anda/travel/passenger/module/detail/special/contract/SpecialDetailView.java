package anda.travel.passenger.module.detail.special.contract;

import anda.travel.passenger.module.detail.special.SpecialDetailContract;

/**
 * 订单详情页：与 SpecialDetailContract.View 是同一个视图
 */
public interface SpecialDetailView extends SpecialDetailContract.View {
}
