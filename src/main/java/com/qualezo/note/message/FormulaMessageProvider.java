/*
 * Renders FormulaMessage items in the chat list in a LaTeX-capable view. Content containing any
 * listed symbol is shown as the raw string. Other content is passed into the formula_format string
 * resource before it is set. The provider claims only non-destruct formula messages and adds no
 * summary or item-click handling.
 */
package com.qualezo.note.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualezo.note.util.HLog;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.fz.fzst.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FormulaMessageProvider extends BaseMessageItemProvider<FormulaMessage> {
    /**
     * Shared by all instances; the check in bind is a plain substring match against each entry.
     */
    private static final Set<String> blackSymbolSet = new HashSet<>();

    static {  //含这些符号的公式 直接显示原公式
        // Written with an escaped backslash, so the stored text is the LaTeX command with its
        // backslash.
        blackSymbolSet.add("\\Omega");
    }


    public FormulaMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = true;
        mConfig.showWarning = true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, FormulaMessage formulaMessage) {
        // Returns no summary for the conversation list.
        return null;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.item_message_formula, group, false);
        return new ViewHolder(group.getContext(), view);
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof FormulaMessage && !content.isDestruct();
    }

    @Override
    protected void bindMessageContentViewHolder(final ViewHolder holder, final ViewHolder parentHolder,
                                                final FormulaMessage messageContent,
                                                final UiMessage message, final int position,
                                                final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        FlexibleRichTextView latex = holder.getView(R.id.latex);
        // Empty content shows no formula, not a recycled view's.
        latex.setText("");
        if (!TextUtils.isEmpty(messageContent.getContent())) {//设置内容
            // Logs the full formula at error level on every bind.
            HLog.e(messageContent.getContent());
            boolean showRaw = false;
            // Stops at the first match. For example, "x = 5\Omega" contains a listed symbol and is
            // shown raw, while "x^2" is formatted.
            for (String symbol : blackSymbolSet) {
                if (messageContent.getContent().contains(symbol)) {
                    showRaw = true;
                    break;
                }
            }
            if (showRaw) {
                latex.setText(messageContent.getContent());
            } else {
                // The content is the single argument passed to String.format with the
                // formula_format resource.
                latex.setText(String.format(holder.getContext().getResources()
                        .getString(R.string.formula_format), messageContent.getContent()));
            }
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, FormulaMessage messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returns false, so taps on the formula are not consumed here.
        return false;
    }
}
