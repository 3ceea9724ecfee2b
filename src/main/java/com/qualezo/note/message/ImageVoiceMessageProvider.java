/*
 * Draws chat items for ImageVoiceMessage as a base64 thumbnail, a voice duration and a play icon,
 * and on tap opens a picture viewer that plays the voice. The constructor fixes the display flags,
 * onCreateMessageContentViewHolder inflates the layout, and bindMessageContentViewHolder fills it.
 * onItemClick hands the image list to LookPictureMessageActivity through its static mList before
 * starting it. The activity's lifecycle callback starts playback on create and stops it on
 * destroy. play toggles the shared VoicePlayerManager singleton and registers a callback that
 * swaps the icon between play and pause.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualezo.note.activity.LookPictureMessageActivity;
import com.qualezo.note.bean.LookPictureBean;
import com.qualezo.note.common.ICallBack;
import com.qualezo.note.common.OnLifecycleCallback;
import com.qualezo.note.play.VoicePlayerManager;
import com.qualezo.note.util.ImageLoader;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息显示provider
 */

public class ImageVoiceMessageProvider extends BaseMessageItemProvider<ImageVoiceMessage> {

    /**
     * Read state, portrait, progress and warning are turned on and the content bubble is turned
     * off for every item this provider draws.
     */
    public ImageVoiceMessageProvider() {
        super();
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }


    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_image_voice, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }


    /**
     * No summary text is built for this message type; the method always returns null.
     */
    @Override
    public Spannable getSummarySpannable(Context context, ImageVoiceMessage imageVoiceMessage) {
        return null;
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder,
                                                ViewHolder messageContentHolder,
                                                ImageVoiceMessage content,
                                                UiMessage message,
                                                int position,
                                                List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        content.getUserInfo();
        ImageView ivVoice = holder.getView(R.id.iv_item_image_voice);
        ImageView ivPlay = holder.getView(R.id.iv_item_image_voice_play);
        TextView ttVoiceTime = holder.getView(R.id.tv_item_image_voice_time);
        // The thumbnail is a base64 string decoded on the spot. If it is empty or decodes to null,
        // the image view is not touched and keeps whatever bitmap it already had.
        String str = content.getThumbnailImage();
        if (!TextUtils.isEmpty(str)) {
            Bitmap bitmap = ImageLoader.base64ToBitmap(str);
            if (bitmap != null) {
                ivVoice.setImageBitmap(bitmap);
            }
        }
        // The duration is followed by a single quote, so a voice time of 12 shows as "12'".
        ttVoiceTime.setText(content.getVoiceTime() + "'");
        // Every bind resets the icon to play, whether or not playback is running.
        ivPlay.setBackgroundResource(R.drawable.icon_play);


    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageVoiceMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        ImageView ivPlay = holder.getView(R.id.iv_item_image_voice_play);
        View llVoice = holder.getView(R.id.ll_voice);
        // The viewer gets a one-element list holding the remote image URL. It is passed through a
        // static field, so the assignment has to happen before startActivity.
        ArrayList<LookPictureBean> pictures = new ArrayList<>();
        LookPictureBean picture = new LookPictureBean();
        picture.setPath(content.getRemoteUrl());
        pictures.add(picture);
        LookPictureMessageActivity.mList = pictures;
        // Index 0 selects the only picture in the list. Playback starts when the viewer is created
        // and stops when it is destroyed.
        LookPictureMessageActivity.startActivity(holder.getContext(), 0, new OnLifecycleCallback() {
            @Override
            public void onCreate() {
                play(ivPlay, content);
            }

            @Override
            public void onDestroy() {
                VoicePlayerManager.getInstance().stop();
            }
        });
        // The voice area gets a listener only after the first item click. From then on each tap on
        // it toggles playback through play.
        llVoice.setOnClickListener(v -> {
            play(ivPlay, content);
        });
        // Returning true marks the click as handled.
        return true;

    }

    /**
     * The status callback is registered before starting, so start results update this ivPlay. Each
     * call replaces the callback, so only the most recently played item's icon follows the player.
     */
    private void play(ImageView ivPlay, ImageVoiceMessage content) {
        VoicePlayerManager.getInstance().setPlayStatusCallBack(new ICallBack() {
            @Override
            public void onSuccess() {
                ivPlay.setBackgroundResource(R.drawable.icon_pause);
            }

            @Override
            public void onFail() {
                ivPlay.setBackgroundResource(R.drawable.icon_play);
            }
        });

        // If any voice is playing, not necessarily this message's, the call only stops it.
        // Otherwise it loads this message's voice URL and starts it, so a tap while another voice
        // plays needs a second tap to play this one.
        boolean isPlaying = VoicePlayerManager.getInstance().checkPlayStatus();
        if (isPlaying) {
            ivPlay.setBackgroundResource(R.drawable.icon_pause);
            VoicePlayerManager.getInstance().stop();

        } else {
            VoicePlayerManager.getInstance().setData(content.getVoiceUrl());
            VoicePlayerManager.getInstance().start();
        }
    }

    /**
     * Only non-destruct ImageVoiceMessage content is drawn by this provider.
     */
    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof ImageVoiceMessage && !content.isDestruct();
    }

}
