/*
 * Callbacks for the VIP center: loading VIP info, getting an order, checking an order's status and
 * loading goods info, each as a success/failure pair whose failure gets only a message.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipBean;
import com.qualezo.note.bean.VipGoodsServerBean;

public interface VipCenterView extends IBaseView {

    void onGetVipInfoSuccess(VipBean bean);

    void onGetVipInfoFail(String errorMsg);

    void onGetOrderSuccess(OrderBean bean);

    void onGetOrderFail(String errorMsg);

    void onCheckOrderStatusSuccess(OrderStatusBean bean);

    void onCheckOrderStatusFail(String errorMsg);

    void onGoodsInfoSuccess(VipGoodsServerBean bean);

    void onGoodsInfoFail(String errorMsg);
}
