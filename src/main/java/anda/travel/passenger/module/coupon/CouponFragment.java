/*
 * Shows the user's coupons in a pull-to-refresh list and leaves all loading to CouponPresenter.
 * onAttach injects the presenter, so it exists before the views and listeners are set up. onResume
 * asks the presenter to refresh and onPause cancels its requests. The presenter calls back
 * showCoupons for a first page, which replaces the list or shows the empty layout. It calls
 * appendCoupons for later pages, which adds the rows or, on an empty page, ends paging. A footer
 * linking to the activity center sits below loaded coupons.
 */
package anda.travel.passenger.module.coupon;

import anda.travel.passenger.R;
import anda.travel.passenger.common.Application;
import anda.travel.passenger.common.BaseFragment;
import anda.travel.passenger.module.activitycenter.ActCenterActivity;
import anda.travel.passenger.module.coupon.adapter.CouponAdapter;
import anda.travel.passenger.module.custom.CustomActivity;
import anda.travel.passenger.module.redeemcoupon.RedeemCouponActivity;
import anda.travel.passenger.module.vo.CouponVO;
import anda.travel.passenger.widget.HeadView;
import anda.travel.view.refreshview.ExRefreshView;
import anda.travel.view.refreshview.RefreshListener;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

/**
 * 优惠券列表
 */
public class CouponFragment extends BaseFragment implements CouponContract.View {
  @BindView(R.id.head_view)
  HeadView headView;
  @BindView(R.id.refresh_view)
  ExRefreshView mRefreshView;
  @BindView(R.id.ll_empty)
  LinearLayout llEmpty;
  @BindView(R.id.tv_to_activity_center)
  TextView tvToActivityCenter;

  @Inject
  CouponPresenter presenter;

  private CouponAdapter adapter;

  Unbinder unbinder;
  private View footerView;

  /**
   * The arguments bundle is always empty; the screen needs no parameters.
   */
  public static CouponFragment newInstance() {
    Bundle args = new Bundle();
    CouponFragment fragment = new CouponFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
    // Binding must come before initViews and initListeners, which use the bound fields.
    unbinder = ButterKnife.bind(this, rootView);
    initViews();
    initListeners();
    return rootView;
  }

  private void initViews() {
    adapter = new CouponAdapter(getContext());
    mRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRefreshView.setAdapter(adapter);
    // Inflated against the list so it gets layout params, but not attached; the adapter adds it
    // only when coupons are shown.
    footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_coupon, mRefreshView, false);
    footerView.findViewById(R.id.tv_goto).setOnClickListener(this::onActivityCenterClick);
  }

  private void onActivityCenterClick(View v) {
    ActCenterActivity.start(getContext());
  }

  private void initListeners() {
    mRefreshView.setRefreshListener(new RefreshListener() {
      @Override
      public void onRefresh() {
        presenter.loadFirstPage();
      }

      @Override
      public void onLoadMore() {
        presenter.loadNextPage();
      }
    });
    // The header's right icon opens CustomActivity.
    headView.setRightImageVisibility(true);
    headView.setOnRightClickListener(new HeadView.OnRightClickListener() {
      @Override
      public void onRightClick() {
        CustomActivity.start(getContext());
      }
    });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Injecting in onAttach ensures presenter is set before onCreateView wires the refresh
    // callbacks and before onResume calls refresh.
    DaggerCouponComponent.builder()
        .setCommonComponent(Application.getAppComponent())
        .setModule(new CouponModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.refresh();
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.unsubscribe();
  }

  @Override
  public void showCoupons(List<CouponVO> coupons) {
    // An empty first page only swaps visibility to the empty layout and leaves the adapter's old
    // contents as they were.
    if (coupons.size() > 0) {
      llEmpty.setVisibility(View.GONE);
      mRefreshView.setVisibility(View.VISIBLE);
      adapter.setAll(coupons);
      // Removing first keeps repeated refreshes from stacking extra copies of the footer, so it
      // stays once at the end.
      adapter.removeFooterView(footerView);
      adapter.addFooterView(footerView);
      adapter.notifyDataSetChanged();
    } else {
      llEmpty.setVisibility(View.VISIBLE);
      mRefreshView.setVisibility(View.GONE);
    }
  }

  @Override
  public void appendCoupons(List<CouponVO> couponVOS) {
    // A non-empty page ends the load-more indicator and appends. An empty page is read as the end:
    // the footer is dropped and the list is marked as having no more.
    if (couponVOS.size() > 0) {
      mRefreshView.setLoadingMore(false);
      adapter.addAll(couponVOS);
    } else {
      adapter.removeFooterView(footerView);
      adapter.notifyDataSetChanged();
      mRefreshView.setNoMore(true);
    }
  }

  @OnClick({R.id.ll_redeem_coupon, R.id.tv_to_activity_center})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_redeem_coupon:
        RedeemCouponActivity.start(getContext());
        break;
      case R.id.tv_to_activity_center:
        ActCenterActivity.start(getContext());
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the ButterKnife bindings once the view is gone, which clears the bound view fields.
    unbinder.unbind();
  }
}
