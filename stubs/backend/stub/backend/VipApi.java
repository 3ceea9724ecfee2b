/*
 * Part of the stand-in for the app's own server (stubs/backend, see BackendServer).
 * Billing stand-in: the payment service can't be had, so an order stays unpaid; only a test's own
 * call on the server object (BackendServer.payOrder) marks it paid.
 */
package stub.backend;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.backend.BackendServer.obj;

/**
 * VIP endpoints: the goods (from the seed file stubs/backend/seed/vip.json), placing an order,
 * its status, and the user's membership.
 */
class VipApi {

    static final String SEED = "stubs/backend/seed/vip.json";

    static final class Goods {
        String id;
        String name;
        String price;
        int days;
    }

    static final class Order {
        final String tradeNo;
        final long userId;
        final Goods goods;
        boolean paid;

        Order(String tradeNo, long userId, Goods goods) {
            this.tradeNo = tradeNo;
            this.userId = userId;
            this.goods = goods;
        }
    }

    /** A user's membership: the goods last bought and the day it ends. */
    static final class Vip {
        final long id;
        Goods goods;
        LocalDate expires;

        Vip(long id) {
            this.id = id;
        }
    }

    final List<Goods> goods;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Long, Vip> vips = new HashMap<>();
    /** How many times the membership was asked for. */
    int infoRequests;

    private VipApi() {
        try {
            goods = BackendServer.GSON.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8),
                    new TypeToken<List<Goods>>() { }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
    }

    static VipApi register(BackendServer server) {
        VipApi vip = new VipApi();
        server.on("/admin/apply/vip/user/v2", true, call -> vip.goods);
        server.on("/admin/apply/vip/order", true, call -> {
            String id = call.required("vip", "请选择会员类型");
            Goods goods = vip.goods.stream().filter(g -> g.id.equals(id)).findFirst()
                    .orElseThrow(() -> new BackendServer.ApiException(404, "会员类型不存在"));
            Order order = new Order("VIP" + server.nextId(), call.user.id, goods);
            vip.orders.put(order.tradeNo, order);
            return obj("out_trade_no", order.tradeNo, "price", goods.price, "status", 0);
        });
        server.on("/admin/apply/vip/order/", true, call -> {
            Order order = vip.orders.get(call.path.substring(call.path.lastIndexOf('/') + 1));
            if (order == null || order.userId != call.user.id) {
                throw new BackendServer.ApiException(404, "订单不存在");
            }
            return obj("out_trade_no", order.tradeNo, "status", order.paid ? 1 : 0);
        });
        server.on("/admin/apply/vip/user", true, call -> {
            vip.infoRequests++;
            List<Map<String, Object>> list = new ArrayList<>();
            Vip v = vip.vips.get(call.user.id);
            if (v != null && !v.expires.isBefore(LocalDate.now())) {
                list.add(obj("id", String.valueOf(v.id), "expireDate", v.expires.toString(), "name", v.goods.name,
                        "type", v.goods.id));
            }
            return list;
        });
        return vip;
    }

    /** Marks the order paid and extends its buyer's membership by the goods' days. */
    void pay(String tradeNo, long vipId) {
        Order order = orders.get(tradeNo);
        if (order.paid) {
            return;
        }
        order.paid = true;
        Vip v = vips.computeIfAbsent(order.userId, k -> new Vip(vipId));
        LocalDate from = v.expires == null || v.expires.isBefore(LocalDate.now()) ? LocalDate.now() : v.expires;
        v.expires = from.plusDays(order.goods.days);
        v.goods = order.goods;
    }
}
