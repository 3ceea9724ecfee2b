package com.qualezo.note.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.qualezo.note.broadcast.NetWorkBroadCastReceiver;
import com.qualezo.note.util.EventTrack;
import com.umeng.commonsdk.UMConfigure;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.global.GlobalUrl;
import com.qualezo.note.manager.PenManager;
import com.qualezo.note.message.AdminGroupInvitationMessage;
import com.qualezo.note.message.AdminGroupInvitationMessageProvider;
import com.qualezo.note.message.BubbleCountsMessage;
import com.qualezo.note.message.BubbleCountsMessageProvider;
import com.qualezo.note.message.BuyNoticeMessage;
import com.qualezo.note.message.BuyNoticeMessageProvider;
import com.qualezo.note.message.CalendarMessage;
import com.qualezo.note.message.CalendarMessageProvider;
import com.qualezo.note.message.CommandMessageMessage;
import com.qualezo.note.message.ErrorBookMessage;
import com.qualezo.note.message.ErrorBookMessageProvider;
import com.qualezo.note.message.FormulaMessage;
import com.qualezo.note.message.FormulaMessageProvider;
import com.qualezo.note.message.GroupInvitationMessage;
import com.qualezo.note.message.GroupInvitationMessageProvider;
import com.qualezo.note.message.GroupSystemInvitationMessage;
import com.qualezo.note.message.GroupSystemInvitationMessageProvider;
import com.qualezo.note.message.ImageVoiceMessage;
import com.qualezo.note.message.ImageVoiceMessageProvider;
import com.qualezo.note.message.InfoNtfMessage;
import com.qualezo.note.message.LiveMessage;
import com.qualezo.note.message.LiveMessageProvider;
import com.qualezo.note.message.ServeNoticeMessage;
import com.qualezo.note.message.ServeNoticeMessageProvider;
import com.qualezo.note.message.TopicAnswerMessage;
import com.qualezo.note.message.TopicAnswerMessageProvider;
import com.qualezo.note.message.TopicCorrectingMessage;
import com.qualezo.note.message.TopicCorrectingMessageProvider;
import com.qualezo.note.message.TopicMessage;
import com.qualezo.note.message.TopicMessageProvider;
import com.qualezo.note.message.WorkImageMessage;
import com.qualezo.note.message.WorkImageMessageProvider;
import com.qualezo.note.util.Events;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * The app's Application: gives the context to code that has none.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance() must not be called before the Application is
     * created.
     */
    private static MyApplication instance;

    /** The app's key at the chat service. */
    private static final String CHAT_APP_KEY = "fzst";

    /**
     * Cleared when opening a notebook page fails, so the next pen touch may try again.
     */
    public static boolean runDrawFlag;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else is started, so the code below can already reach the context
        // through getInstance().
        instance = this;
        // The server's address may be given at start (-Dapp.base.url=...), e.g. a local test server.
        String baseUrl = System.getProperty("app.base.url");
        // An unset or empty property keeps the URLs already in GlobalUrl. When it is given, main
        // and school requests both go to that one server.
        if (!TextUtils.isEmpty(baseUrl)) {
            GlobalUrl.BASE_URL = baseUrl;
            GlobalUrl.SCHOOL_BASE_URL = baseUrl;
        }
        // Registered at runtime on the Application context and never unregistered, so it lasts as
        // long as the process.
        registerReceiver(new NetWorkBroadCastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Analytics: the app key is the Umeng account's, read by the SDK from the manifest; none is set here.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        EventTrack.auto();
        PenManager.init(this);
        // Chat is set up only in the main process, whose name equals the package; other processes
        // of the app skip it.
        if (getPackageName().equals(getProcessName())) {
            initChat();
        }
    }

    /**
     * Starts the chat SDK: every message type and the provider that draws it, and a listener that
     * turns the signal-only messages into the app's events.
     */
    private void initChat() {
        RongIM.init(this, CHAT_APP_KEY);
        // Every custom type the app receives is listed here. CommandMessageMessage and
        // InfoNtfMessage get no provider below.
        RongIMClient.registerMessageType(Arrays.<Class<? extends MessageContent>>asList(AdminGroupInvitationMessage.class,
                BubbleCountsMessage.class, BuyNoticeMessage.class, CalendarMessage.class, CommandMessageMessage.class,
                ErrorBookMessage.class, FormulaMessage.class, GroupInvitationMessage.class, GroupSystemInvitationMessage.class,
                ImageVoiceMessage.class, InfoNtfMessage.class, LiveMessage.class, ServeNoticeMessage.class,
                TopicAnswerMessage.class, TopicCorrectingMessage.class, TopicMessage.class, WorkImageMessage.class));
        RongIM.registerMessageTemplate(new AdminGroupInvitationMessageProvider());
        RongIM.registerMessageTemplate(new BubbleCountsMessageProvider());
        RongIM.registerMessageTemplate(new BuyNoticeMessageProvider());
        RongIM.registerMessageTemplate(new CalendarMessageProvider());
        RongIM.registerMessageTemplate(new ErrorBookMessageProvider());
        RongIM.registerMessageTemplate(new FormulaMessageProvider());
        RongIM.registerMessageTemplate(new GroupInvitationMessageProvider());
        RongIM.registerMessageTemplate(new GroupSystemInvitationMessageProvider());
        RongIM.registerMessageTemplate(new ImageVoiceMessageProvider());
        RongIM.registerMessageTemplate(new LiveMessageProvider());
        RongIM.registerMessageTemplate(new ServeNoticeMessageProvider());
        RongIM.registerMessageTemplate(new TopicAnswerMessageProvider());
        RongIM.registerMessageTemplate(new TopicCorrectingMessageProvider());
        RongIM.registerMessageTemplate(new TopicMessageProvider());
        RongIM.registerMessageTemplate(new WorkImageMessageProvider());
        // Runs for every received message. Only three types become app events; the left count is
        // not read.
        RongIMClient.addOnReceiveMessageListener((message, left) -> {
            MessageContent content = message.getContent();
            if (content instanceof AdminGroupInvitationMessage) {
                AdminGroupInvitationMessage admin = (AdminGroupInvitationMessage) content;
                Events.ReceiveAdminInvitationMsg.Content event = new Events.ReceiveAdminInvitationMsg.Content();
                event.token = admin.getToken();
                event.groupId = admin.getGroupId();
                event.groupName = admin.getGroupName();
                event.groupIcon = admin.getGroupIcon();
                EventBus.getDefault().post(new Events.ReceiveAdminInvitationMsg(event));
            } else if (content instanceof GroupInvitationMessage) {
                GroupInvitationMessage invitation = (GroupInvitationMessage) content;
                Events.ReceiveInvitationMsg.Content event = new Events.ReceiveInvitationMsg.Content();
                event.groupId = invitation.getGroupId();
                event.groupName = invitation.getGroupName();
                event.groupIcon = invitation.getGroupIcon();
                // The event carries the content id as a string, whatever type the message holds it
                // in.
                event.contentId = String.valueOf(invitation.getContentId());
                event.msgDate = invitation.getMsgDate();
                event.msgTitle = invitation.getMsgTitle();
                EventBus.getDefault().post(new Events.ReceiveInvitationMsg(event));
            } else if (content instanceof BubbleCountsMessage) {
                // Only signals a change; nothing in the message is copied into the event.
                EventBus.getDefault().post(new EventBean(EventBean.CODE_UNREAD_MSG));
            }
            // False does not consume the message, so the SDK goes on handling it as usual.
            return false;
        });
    }
}
