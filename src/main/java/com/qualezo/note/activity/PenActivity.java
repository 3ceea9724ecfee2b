/*
 * Lets the user connect a smart pen by its MAC address, see its connection state and reported
 * status, change its settings and fetch the notes it holds offline. Taps in onClick send commands
 * through the shared PenManager and its PenCommAgent. Replies come back as EventBus events, which
 * the onEvent overloads handle on the main thread by updating the text views. The last reported
 * PenStatus is kept in a field so the beep and LED buttons can toggle or step from the pen's
 * current value, and a disconnect clears it. The activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.qualezo.note.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityPenBinding;
import com.midera.tqlpencomm.PenCommAgent;
import com.midera.tqlpencomm.bean.PenStatus;
import com.qualezo.note.presenter.IBasePresenter;
import com.qualezo.note.manager.PenManager;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.widget.CheckOfflineDataDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pen screen: connect the pen, show its status, change its settings and download the notes
 * it stored offline.
 */
public class PenActivity extends BaseActivity<IBasePresenter, ActivityPenBinding> {

    /**
     * Shared pen manager singleton, set in initData; every command and connection check goes
     * through it.
     */
    private PenManager pen;
    /**
     * Last status the pen reported, or null before the first report and after a disconnect; the
     * beep and LED buttons read it.
     */
    private PenStatus status;
    /**
     * Download progress dialog, created only when the pen reports offline points to fetch.
     */
    private CheckOfflineDataDialog offlineDialog;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pen = PenManager.getInstance();
        // Pre-fills the MAC field with what findPen returns, so a tap on connect can reuse it.
        mBinding.etPenMac.setText(pen.findPen());
        mBinding.tvPenState.setText(pen.isConnected() ? "已连接" : "未连接");
        // Registration comes after the views are set up, so event handlers find them ready; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
        // Only a pen that is already connected is asked for its full status here; a pen that
        // connects later is not asked in this method.
        if (pen.isConnected()) {
            pen.getAgent().getPenAllStatus();
        }
    }

    @Override
    public void setListener() {
        for (View button : new View[]{mBinding.btnPenConnect, mBinding.btnPenDisconnect, mBinding.btnPenRename,
                mBinding.btnPenBeep, mBinding.btnPenAutoOff, mBinding.btnPenSensitivity, mBinding.btnPenLed,
                mBinding.btnPenReset, mBinding.btnPenOffline}) {
            button.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        PenCommAgent agent = pen.getAgent();
        if (v.getId() == R.id.btn_pen_connect) {
            // Connect is the one command allowed while disconnected; it takes the MAC text as
            // typed, trimmed.
            pen.connect(mBinding.etPenMac.getText().toString().trim());
            return;
        }
        // Every other button needs a live connection, so a tap while disconnected only shows a
        // toast.
        if (!pen.isConnected()) {
            ToastUtil.showToast("请先连接笔");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_pen_disconnect:
                pen.disconnect();
                break;
            case R.id.btn_pen_rename:
                String name = mBinding.etPenName.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    agent.setPenName(name);
                }
                break;
            case R.id.btn_pen_beep:
                // Toggles the beep against the last reported state; with no status yet it turns
                // the beep on.
                agent.setPenBeepMode(status == null || !status.mPenBeep);
                break;
            case R.id.btn_pen_auto_off:
                // The auto-off time, and the sensitivity below, are parsed from their fields by
                // NumberUtil.parseInt and sent with no range check here.
                agent.setPenAutoShutDownTime(NumberUtil.parseInt(mBinding.etPenAutoOff.getText().toString().trim()));
                break;
            case R.id.btn_pen_sensitivity:
                agent.setPenSensitivity(NumberUtil.parseInt(mBinding.etPenSensitivity.getText().toString().trim()));
                break;
            case R.id.btn_pen_led:
                // Steps the LED colour through 1 to 7: a reported 3 becomes 4, and 7 wraps to 1 (7
                // % 7 + 1); with no status the step starts at 1.
                agent.setPenLedConfig(status == null ? 1 : status.mPenLedConfig % 7 + 1);
                break;
            case R.id.btn_pen_reset:
                agent.setPenFactoryReset();
                break;
            case R.id.btn_pen_offline:
                pen.checkOffline();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.DeviceConnecting event) {
        mBinding.tvPenState.setText("连接中…");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.DeviceConnected event) {
        mBinding.tvPenState.setText("已连接");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.DeviceDisconnected event) {
        mBinding.tvPenState.setText("未连接");
        mBinding.tvPenStatus.setText("");
        // With the status cleared, the beep and LED buttons fall back to their defaults until a
        // new report arrives.
        status = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveStatus event) {
        // Keeps the report for later toggles, then lists its fields in the status view.
        status = event.penStatus;
        mBinding.tvPenStatus.setText("名称：" + status.mPenName + "\nMAC：" + status.mPenMac
                + "\n固件：" + status.mBtFirmware + " / " + status.mPenMcuVersion + "\n型号：" + status.mPenType
                + "\n电量：" + status.mPenBattery + "%\n已用存储：" + status.mPenMemory + "%"
                + "\n自动关机：" + status.mPenAutoOffTime + "分钟\n蜂鸣：" + (status.mPenBeep ? "开" : "关")
                + "\n灵敏度：" + status.mPenSensitivity + "\n指示灯颜色：" + status.mPenLedConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveSetNameResponse event) {
        ToastUtil.showToast(event.isSuccess ? "改名成功" : "改名失败");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveDeviceBattery event) {
        // Warns only below 20 percent, and only when the event is not flagged as already warned.
        if (event.battery < 20 && !event.warned) {
            ToastUtil.showToast("笔的电量低，请充电");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveError event) {
        ToastUtil.showToast(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveOffline event) {
        // Zero points means there is nothing to fetch, so the note text says so and no dialog
        // opens.
        if (event.offlineNum == 0) {
            mBinding.tvPenOffline.setText("笔中没有离线笔记");
            return;
        }
        offlineDialog = new CheckOfflineDataDialog(this);
        offlineDialog.setData("离线笔记", "正在下载" + event.offlineNum + "个笔迹点");
        offlineDialog.show();
        // The dialog is in place before downloadOffline starts, so progress events have it to
        // update.
        pen.downloadOffline();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveOfflineProgress event) {
        // Progress can arrive with no dialog, hence the null check; the finished flag updates the
        // note text either way.
        if (offlineDialog != null) {
            offlineDialog.setProgress(event.progress);
        }
        if (event.finished) {
            mBinding.tvPenOffline.setText("离线笔记已下载");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveOfflineDeleteStatus event) {
        // A failed delete leaves the earlier text, such as the downloaded message, as it was.
        if (event.isSucceed) {
            mBinding.tvPenOffline.setText("离线笔记已下载，笔中已清空");
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
