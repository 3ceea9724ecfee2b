/*
 * Shows the VIP goods and the user's membership, places an order when goods are picked, then polls
 * the order status on the main thread until the server reports it paid. The poll runnable reads
 * currentOrder when it runs, so it queries the latest order. Every place that posts a poll first
 * removes any pending one, keeping at most one queued, and onDestroy removes it so no query starts
 * after the screen is gone.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.databinding.ActivityVipCenterBinding;
import com.qualezo.note.adapter.VipGoodsAdapter;
import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.VipCenterPresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.VipCenterView;
import com.qualezo.note.widget.BuyVipDialog;

/**
 * The VIP centre: the goods, my membership, placing an order and polling its status until it is
 * paid. Buying asks a user who is not a member first, through BuyVipDialog.
 */
public class VipCenterActivity extends BaseActivity<VipCenterPresenter, ActivityVipCenterBinding> implements VipCenterView {

    /** 订单状态的轮询间隔 */
    public static final long POLL_MILLIS = 3000;

    private VipGoodsAdapter adapter;
    /**
     * Null until getUserVipInfo succeeds; buy treats null as not a member.
     */
    private VipBean vip;
    private OrderBean currentOrder;
    /**
     * Bound to the main looper, so each queued poll starts on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = () -> mPresenter.queryOderNum(currentOrder);

    @Override
    protected VipCenterPresenter createPresenter() {
        return new VipCenterPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new VipGoodsAdapter(null);
        mBinding.rvVipGoods.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvVipGoods.setAdapter(adapter);
        mPresenter.getVipGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Membership is refreshed on each resume, and again after an order is paid.
        mPresenter.getUserVipInfo();
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> buy(adapter.getData().get(position)));
        mBinding.btnCheckOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A manual check cancels any queued poll first; if the order is still unpaid, the success
        // callback queues a new one.
        handler.removeCallbacks(poll);
        mPresenter.queryOderNum(currentOrder);
    }

    /** A member renews at once; anyone else is asked first. */
    private void buy(VipGoodsServerBean.VipType goods) {
        if (vip != null) {
            // A known member goes straight to payment with no dialog.
            mPresenter.doPay(UserManager.getUserId(), goods);
            return;
        }
        BuyVipDialog dialog = new BuyVipDialog(this);
        dialog.setOnMenuClickListener(new BuyVipDialog.OnMenuClickListener() {
            @Override
            public void onSubmitClicked() {
                // Payment starts only from the dialog's submit; dismissing the dialog does
                // nothing, so no order is placed.
                mPresenter.doPay(UserManager.getUserId(), goods);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        });
        dialog.show();
    }

    @Override
    public void onGetVipInfoSuccess(VipBean bean) {
        vip = bean;
        mBinding.tvVipStatus.setText(bean.getName() + "，有效期至 " + bean.getExpireDate());
    }

    @Override
    public void onGetVipInfoFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onGetOrderSuccess(OrderBean bean) {
        currentOrder = bean;
        mBinding.tvOrderStatus.setText("订单 " + bean.getData().getOut_trade_no() + "：已下单，等待支付");
        handler.removeCallbacks(poll);
        // Starts the polling loop: the first status check runs after POLL_MILLIS, 3 seconds.
        handler.postDelayed(poll, POLL_MILLIS);
    }

    @Override
    public void onGetOrderFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onCheckOrderStatusSuccess(OrderStatusBean bean) {
        String tradeNo = currentOrder.getData().getOut_trade_no();
        // Paid ends the loop, because nothing is posted again, and refreshes membership. Any other
        // status shows the order as pending and queues the next check, so an unpaid order is
        // checked every 3 seconds until it is paid or the screen is destroyed.
        if (bean.getData().getStatus() == OrderStatusBean.PAID) {
            mBinding.tvOrderStatus.setText("订单 " + tradeNo + "：已支付");
            ToastUtil.showToast("支付成功");
            mPresenter.getUserVipInfo();
        } else {
            mBinding.tvOrderStatus.setText("订单 " + tradeNo + "：待支付");
            handler.removeCallbacks(poll);
            handler.postDelayed(poll, POLL_MILLIS);
        }
    }

    @Override
    public void onCheckOrderStatusFail(String errorMsg) {
        // A failed check posts nothing, so polling stops until the user presses the check button.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onGoodsInfoSuccess(VipGoodsServerBean bean) {
        adapter.setNewData(bean.getData());
    }

    @Override
    public void onGoodsInfoFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
