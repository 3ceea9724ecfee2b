/*
 * Drives the membership screen: it loads purchasable plans, creates a payment order, reads the
 * user's current membership and checks an order's status, each through VipModel with results sent
 * to VipCenterView. getUserVipInfo keeps an in-flight flag so that overlapping calls collapse into
 * one request. queryOderNum needs the OrderBean returned by the order step, because it builds its
 * request path from that order's out_trade_no.
 */
package com.qualezo.note.presenter;

import androidx.annotation.Nullable;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.bean.VipInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.model.VipModel;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.view.VipCenterView;
import com.fz.fzst.R;

import java.util.List;

public class VipCenterPresenter extends BasePresenter<VipCenterView, VipModel> {
    /**
     * Set from the start of a getUserVipInfo request until its success or failure callback runs;
     * the other methods ignore it.
     */
    private boolean isRequesting;

    public VipCenterPresenter(VipCenterView mView) {
        super(mView);
    }

    @Nullable
    @Override
    public VipModel getModel() {
        return new VipModel();
    }

    /**
     * 获取会员数据
     */
    public void getVipGoods() {

        mModel.getVipGoodsInfo(new IResponseView<VipGoodsServerBean>() {
            @Override
            public void onSuccess(@Nullable VipGoodsServerBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.onGoodsInfoSuccess(data);
                }

            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    mView.onGoodsInfoFail(errorMsg);
                }

            }
        });
    }


    /**
     * 获取支付订单
     */
    public void doPay(String userId, VipGoodsServerBean.VipType dataBean) {
        // userId and the selected VipType go to the model unchanged, and the resulting OrderBean,
        // possibly null, is handed to the view.
        mModel.doPayOrder(userId, dataBean, new IResponseView<OrderBean>() {
            @Override
            public void onSuccess(@Nullable OrderBean data) {
                super.onSuccess(data);

                if (null != mView) {
                    mView.onGetOrderSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);

                if (null != mView) {
                    mView.onGetOrderFail(errorMsg);
                }

            }
        });
    }


    public void getUserVipInfo() {
        // A second call while a request is pending returns without doing anything, so one request
        // is in flight at a time.
        if (!isRequesting) {
            isRequesting = true;
            mModel.getUserVipInfo(new IResponseView<VipInfoBean>() {
                @Override
                public void onSuccess(@Nullable VipInfoBean data) {
                    super.onSuccess(data);
                    // The flag is cleared before the view check, so a missing view does not block
                    // later calls.
                    isRequesting = false;
                    if (null != mView) {
                        List<VipInfoBean.VipInfoTemp> data1 = data.getData();
                        // Only the first entry is used: its id, expire date, name and type are
                        // copied into a VipBean for the view. A null or empty list produces no
                        // view callback.
                        if (data1 != null && data1.size() > 0) {
                            VipInfoBean.VipInfoTemp vipInfoTemp = data1.get(0);
                            VipBean bean = new VipBean();
                            bean.setId(vipInfoTemp.getId());
                            bean.setExpireDate(vipInfoTemp.getExpireDate());
                            bean.setName(vipInfoTemp.getName());
                            bean.setType(vipInfoTemp.getType());
                            mView.onGetVipInfoSuccess(bean);
                        }

                    }


                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    isRequesting = false;
                    if (null != mView) {
                        mView.onGetVipInfoFail(errorMsg);
                    }
                }
            });
        }
    }

    public void queryOderNum(OrderBean mCurrentOrder) {
        // If the order, its data or its out_trade_no is null, the method reports the localized
        // generic error string and sends no request.
        if (mCurrentOrder == null || mCurrentOrder.getData() == null || mCurrentOrder.getData().getOut_trade_no() == null) {
            if (mView != null) {
                mView.onCheckOrderStatusFail(mContext.getString(R.string.error));
            }
            return;
        }
        // The trade number is appended directly to the status endpoint constant; for example, an
        // out_trade_no of "N1" gives that constant followed by "N1".
        String orderNum = GlobalUrl.API_CHECK_ORDER_STATUS + mCurrentOrder.getData().getOut_trade_no();
        mModel.queryOrderStatus(orderNum, new IResponseView<OrderStatusBean>() {
            @Override
            public void onSuccess(@Nullable OrderStatusBean data) {
                super.onSuccess(data);
                if (mView != null) {
                    mView.onCheckOrderStatusSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                if (mView != null) {
                    mView.onCheckOrderStatusFail(errorMsg);
                }
            }
        });
    }
}
