/*
 * Drives the VIP centre screen under Robolectric against the test backend, checking its goods
 * list, buy dialog, order-status polling and membership text. Helpers lay out the goods list so
 * its rows can be clicked, move the main looper forward by the screen's poll interval, and pay
 * orders straight through the server as if payment came from elsewhere. Each test logs in with a
 * number from newPhone before it opens the screen.
 */
package com.qualezo.note;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fz.fzst.R;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.VipCenterActivity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.global.GlobalUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipTest extends TestBackend {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity activity, int id, String text) {
        await(text, () -> text.equals(text(activity, id)));
    }

    /** The VIP centre once its goods have arrived. */
    private static RecyclerView goods(Activity vip) {
        RecyclerView list = vip.findViewById(R.id.rv_vip_goods);
        // The screen shows three goods, and waiting for that count also covers the time the list
        // takes to fill from the server.
        await("the goods", () -> list.getAdapter().getItemCount() == 3);
        // A RecyclerView binds no rows until it is measured and laid out, so
        // findViewHolderForAdapterPosition would give null without this step; the width is fixed
        // at 1000 px and the height may grow to 2000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the main-looper work the click posts, such as showing a dialog or sending a
        // request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's next order status poll run. */
    private static void poll() {
        // Moves Robolectric's paused main-looper clock forward by one poll interval so the delayed
        // status poll fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VipCenterActivity.POLL_MILLIS));
    }

    /** An order placed and paid through the API, as if bought elsewhere. */
    private static void buyElsewhere(String goodsId) {
        // The order is created with the logged-in user's token, so server.lastOrder and the
        // membership shown later belong to that user.
        String tradeNo = api(UserManager.getToken(), GlobalUrl.API_CREATE_ORDER, "vip", goodsId).getAsJsonObject().get("out_trade_no").getAsString();
        server.payOrder(tradeNo);
    }

    @Test
    public void anOrderPlacedInTheVipCentreIsPolledAndStaysUnpaid() {
        String phone = newPhone();
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_vip);
        VipCenterActivity vip = next(main, VipCenterActivity.class);
        RecyclerView list = goods(vip);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_team_name);
        assertEquals("月度会员", first.getText().toString());
        assertEquals("未开通会员", text(vip, R.id.tv_vip_status));

        // not a member: buying asks first, and its pay button places the order
        clickRow(list, 0);
        // A non-member's tap on a row opens a dialog first, and its pay button places the order.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_buy_vip_dialog_dopay).performClick();
        await("the order", () -> server.lastOrder(phone) != null);
        String tradeNo = server.lastOrder(phone);
        awaitText(vip, R.id.tv_order_status, "订单 " + tradeNo + "：已下单，等待支付");
        // Placing the order closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        poll();
        awaitText(vip, R.id.tv_order_status, "订单 " + tradeNo + "：待支付");
        poll();
        // Lets the second poll's reply be handled before the asserts, which check that polling
        // alone does not pay the order.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.orderPaid(tradeNo));
        assertEquals("未开通会员", text(vip, R.id.tv_vip_status));
    }

    @Test
    public void anOrderMarkedPaidMakesTheUserAMemberWhoRenewsWithoutBeingAsked() {
        String phone = newPhone();
        login(phone);
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        RecyclerView list = goods(vip);
        clickRow(list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_buy_vip_dialog_dopay).performClick();
        await("the order", () -> server.lastOrder(phone) != null);
        String tradeNo = server.lastOrder(phone);
        awaitText(vip, R.id.tv_order_status, "订单 " + tradeNo + "：已下单，等待支付");

        // Paying on the server side is what the next poll must pick up; the quarterly goods give a
        // term of 90 days from today.
        server.payOrder(tradeNo);
        poll();
        awaitText(vip, R.id.tv_order_status, "订单 " + tradeNo + "：已支付");
        awaitText(vip, R.id.tv_vip_status, "季度会员，有效期至 " + LocalDate.now().plusDays(90));

        clickRow(list, 0);
        await("the renewal order", () -> !tradeNo.equals(server.lastOrder(phone)));
        // A member renews directly: no new dialog appears, so the latest one is still the dialog
        // from the first purchase.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        awaitText(vip, R.id.tv_order_status, "订单 " + server.lastOrder(phone) + "：已下单，等待支付");
    }

    @Test
    public void checkingWithoutAnOrderFailsAndOverlappingStatusRequestsAreSentOnce() {
        login(newPhone());
        // Goods "1" is the monthly term, so the screen opens on a 30-day membership.
        buyElsewhere("1");
        ActivityController<VipCenterActivity> controller = Robolectric.buildActivity(VipCenterActivity.class).setup();
        VipCenterActivity vip = controller.get();
        awaitText(vip, R.id.tv_vip_status, "月度会员，有效期至 " + LocalDate.now().plusDays(30));

        click(vip, R.id.btn_check_order);
        // The screen has placed no order of its own, so checking one fails with the error toast.
        awaitToast(vip.getString(R.string.error));

        buyElsewhere("3");
        int before = server.vipInfoRequests();
        // The server handles each request in a method synchronized on itself, so holding its
        // monitor keeps the first status request from being answered while the second resume would
        // send another.
        synchronized (server) {
            // the first request waits in the server while the screen asks again
            controller.pause().resume();
            controller.pause().resume();
        }
        // The yearly goods stack on the month already held, so the expiry is 30 + 365 days from
        // today.
        awaitText(vip, R.id.tv_vip_status, "年度会员，有效期至 " + LocalDate.now().plusDays(30 + 365));
        try {
            // Gives a duplicate request, if one were sent, time to reach the server before the
            // count is read.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        assertEquals(before + 1, server.vipInfoRequests());
    }
}
