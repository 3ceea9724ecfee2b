/*
 * Routes taps on Rong push notifications to app screens. A notification with an empty target id is
 * treated as an app event. Its JSON extra is parsed into a PushEntity whose type, and for contacts
 * its sub type, picks the activity to open. Any event whose team differs from the current group is
 * sent to the session list instead. A notification with a target id opens that conversation on top
 * of MainActivity. A Huawei push state callback with one particular result code sets a flag.
 */
package com.qualezo.note.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualezo.note.activity.CalendarDetailActivity;
import com.qualezo.note.activity.CommentDetailActivity;
import com.qualezo.note.activity.MainActivity;
import com.qualezo.note.activity.MyConversationActivity;
import com.qualezo.note.activity.NewContactActivity;
import com.qualezo.note.activity.WindowDetailActivity;
import com.qualezo.note.bean.PushEntity;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.HLog;
import com.qualezo.note.util.NumberUtil;

import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongPushReceiver extends PushMessageReceiver {
    /**
     * Set to true by onThirdPartyPushState when Huawei reports the result code checked there.
     */
    private boolean needUpdate;
    /**
     * Values of PushEntity type, read from the extra of a notification without a target id; the
     * switch below maps each of them to a screen.
     */
    public static final int VOICE_COMMENT=1;
    public static final int SESSION_LIST=2;
    public static final int SCHEDULE_DETAILS=3;
    public static final int WINDOW=4;
    public static final int CONTACTS=5;
    public static final int CALENDAR=6;

    /**
     * Sub types read only when the type is CONTACTS: an agreed request opens the session list, and
     * a person or team request opens NewContactActivity.
     */
    public static final int CONTACTS_AGREED=51;
    public static final int CONTACTS_PERSON=52;
    public static final int CONTACTS_TEAM=53;

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Returning false reports the arrival as not handled by this receiver.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // An empty target id marks an app event carried in the extra; a non-empty one marks a
        // conversation, handled after this block.
        String targetId = pushNotificationMessage.getTargetId();
        if(TextUtils.isEmpty(targetId)){
            String extra = pushNotificationMessage.getExtra();
            // A missing or unparsable extra opens nothing.
            PushEntity pushEntity = GsonUtil.fromJson(extra, PushEntity.class);
            if (pushEntity == null) {
                return false;
            }

            // 非当前团队的消息统一跳转到会话列表
            String teamId=TextUtils.isEmpty(pushEntity.getTeamId())?"":pushEntity.getTeamId();
            // Because a missing team id became "", it matches only a current group id of "". For
            // any other group, e.g. "7", the type is overwritten to SESSION_LIST whatever the
            // event was.
            String currentGroupId = UserManager.getCurrentGroupId();
            if(!TextUtils.equals(teamId,currentGroupId)){
                pushEntity.setType(SESSION_LIST);
            }
            switch (pushEntity.getType()){
                case SESSION_LIST:
                case CALENDAR:
                    Intent mainIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle mainBundle = new Bundle();
                    // SESSION_LIST and CALENDAR share the MainActivity launch and differ only in
                    // the jump extra: 1 for CALENDAR, 0 for the session list.
                    int jump=pushEntity.getType()==CALENDAR ?1:0;
                    mainBundle.putInt("jump", jump);
                    mainIntent.putExtras(mainBundle);
                    context.startActivity(mainIntent);
                    break;
                case VOICE_COMMENT:
                    Intent intent=new Intent(context, CommentDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The task id arrives as a string and is converted with NumberUtil.parseInt;
                    // WINDOW below passes the raw string instead.
                    intent.putExtra("taskId", NumberUtil.parseInt(pushEntity.getTaskId()));
                    context.startActivity(intent);
                    break;
                case SCHEDULE_DETAILS:
                    Intent scheduleIntent = new Intent(context, CalendarDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The schedule id is likewise parsed to an int before it is put under the key
                    // "id".
                    scheduleIntent.putExtra("id", NumberUtil.parseInt(pushEntity.getScheduleId()));
                    context.startActivity(scheduleIntent);
                    break;
                case WINDOW:
                    Intent window = new Intent(context, WindowDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    window.putExtra("taskId",pushEntity.getTaskId());
                    window.putExtra("id",pushEntity.getMsgId());
                    window.putExtra("teacherId",pushEntity.getTeacherId());
                    context.startActivity(window);
                    break;
                case CONTACTS:
                    switch (pushEntity.getSubType()){
                        case CONTACTS_AGREED:
                            Intent sessionListIntent = new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Bundle sessionListBundle = new Bundle();
                            sessionListBundle.putInt("jump", 0);
                            sessionListIntent.putExtras(sessionListBundle);
                            context.startActivity(sessionListIntent);
                            break;
                        case CONTACTS_PERSON:
                        case CONTACTS_TEAM:
                            Intent contacts = new Intent(context, NewContactActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(contacts);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // Reached for every parsed entity, including unknown types and sub types that open
            // nothing, so the click is always reported as handled.
            return true;
        }

        Bundle data = new Bundle();
        String senderName = pushNotificationMessage.getSenderName();
        data.putString("name", TextUtils.isEmpty(senderName)?"":senderName);
        // For private conversations, a target id containing an underscore keeps only the part
        // before the first underscore, e.g. "42_9" gives "42". Other conversation types keep the
        // id as is.
        String conversationTargetId = pushNotificationMessage.getConversationType().getValue() == Conversation.ConversationType.PRIVATE.getValue() && !TextUtils.isEmpty(targetId) && targetId.contains("_") ? targetId.split("_")[0] : targetId;
        data.putString("id", conversationTargetId);
        Intent conversationIntent=new Intent(context, MyConversationActivity.class);
        // The conversation type is passed by its name string, not by the numeric value compared
        // above.
        conversationIntent.putExtra("ConversationType",pushNotificationMessage.getConversationType().getName());

        conversationIntent.putExtras(data);
        conversationIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
        // MainActivity goes first, so the conversation is on top and Back leads to the main screen.
        context.startActivities(new Intent[]{mainIntent, conversationIntent});
        return true;
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        // Only this Huawei result code sets the flag; every state still reaches the base class
        // first.
        if(pushType.equals(PushType.HUAWEI) && resultCode == 907135003L) {
            HLog.e("hm core update");
            needUpdate = true;
        }
    }
}
