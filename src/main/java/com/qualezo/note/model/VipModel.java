/*
 * Backs VIP purchase with four calls: fetching the VIP goods on offer, creating an order for one
 * chosen VIP type, reading the user's current VIP info, and checking an order's status. doPayOrder
 * takes a VipGoodsServerBean.VipType, a type nested in the goods response, so an order is built
 * from goods already fetched. queryOrderStatus takes its path from the caller instead of a
 * GlobalUrl constant.
 */
package com.qualezo.note.model;

import com.qualezo.note.bean.OrderBean;
import com.qualezo.note.bean.OrderStatusBean;
import com.qualezo.note.bean.VipGoodsServerBean;
import com.qualezo.note.bean.VipInfoBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.net.IResponseView;
import com.qualezo.note.net.RequestBaseUrl;
import com.qualezo.note.net.RequestMethod;
import com.qualezo.note.net.RequestParams;

public class VipModel extends BaseModel {

    public void getVipGoodsInfo(final IResponseView<VipGoodsServerBean> iResponse) {
        // This is a GET with no parameters, decoded into VipGoodsServerBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_VIP_LEVEL_INFO)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipGoodsServerBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void doPayOrder(String userId, VipGoodsServerBean.VipType dataBean, final IResponseView<OrderBean> iResponse) {
        // The VipType's id is sent as "vip", and the source is the fixed string "2". A null
        // dataBean throws NullPointerException before request() is reached.
        new RequestParams()
                .setUrl(GlobalUrl.API_CREATE_ORDER)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderBean.class)
                .addParams("userId", userId)
                .addParams("vip", dataBean.getId())
                .addParams("source", "2")
                .setOnResponse(iResponse)
                .request();
    }


    public void getUserVipInfo(final IResponseView<VipInfoBean> iResponse) {
        // No user is named in this GET, unlike doPayOrder, which sends userId explicitly.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_USER_VIP_INFO)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(VipInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    public void queryOrderStatus(String url, final IResponseView<OrderStatusBean> iResponseView) {
        // The caller supplies the whole path, and the base URL type is still set to the app API
        // like the other calls.
        new RequestParams()
                .setUrl(url)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(OrderStatusBean.class)
                .setOnResponse(iResponseView).request();
    }
}
