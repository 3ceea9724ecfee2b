/*
 * Shows up to four shared notebooks as fixed card slots in an inflated constraint layout, loading
 * each cover through ImageLoader and forwarding taps to a single listener. setData fills the slots
 * from the list and wires their click handlers; the handlers read the listener field only when
 * tapped, so setOnItemClickedListener may be called before or after setData. Each slot's handlers
 * capture their own book, so a later setData call replaces both the content and the book a tap
 * reports.
 */
package com.qualezo.note.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualezo.note.util.ImageLoader;
import com.fz.fzst.databinding.LayoutPersonalPageShareNoteBookBinding;

import java.util.List;

public class LayoutPersonalPageShareNoteBook extends ConstraintLayout {

    private final Context mContext;
    private final LayoutPersonalPageShareNoteBookBinding mBinding;
    private OnNoteClickListener listener;
    private List<GroupSharedBooksBean.SharedNoteBook> data;
    /**
     * Only a Context constructor is provided, so this view is built in code and filled after
     * construction.
     */
    public LayoutPersonalPageShareNoteBook(Context context) {
        super(context);
        mContext = context;
        // Passing this as parent with attach set to true makes the bound views children of this
        // layout, so no separate addView is needed.
        mBinding = LayoutPersonalPageShareNoteBookBinding.
                inflate(LayoutInflater.from(mContext),this,true);
    }
    public void setOnItemClickedListener(OnNoteClickListener listener) {
        this.listener = listener;
    }
    /**
     * Slot i shows the item at index i. Items past the fourth are ignored. All slots are hidden
     * first, so a shorter list in a later call leaves no old slots on screen. A null list throws.
     */
    public void setData(List<GroupSharedBooksBean.SharedNoteBook> beanList){
        this.data = beanList;
        mBinding.clItem1.setVisibility(View.GONE);
        mBinding.clItem2.setVisibility(View.GONE);
        mBinding.clItem3.setVisibility(View.GONE);
        mBinding.clItem4.setVisibility(View.GONE);
        for (int i = 0; i < beanList.size(); i++) {
            GroupSharedBooksBean.SharedNoteBook book = beanList.get(i);
            if (i == 0){
                mBinding.clItem1.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,book.getCover(),mBinding.ivItemNoteCover1);
                mBinding.ivItemNoteName1.setText(book.getBookName());
                // Only the exact string "1" shows the finished badge; any other value hides it.
                if (book.getIsSealed().equals("1")){
                    mBinding.ivItemNoteFinish1.setVisibility(View.VISIBLE);
                }else {
                    // INVISIBLE rather than GONE keeps the badge's space, so the card layout does
                    // not shift between sealed and unsealed notebooks.
                    mBinding.ivItemNoteFinish1.setVisibility(View.INVISIBLE);
                }

                // The listener is read at tap time rather than at bind time, so while it is null a
                // tap does nothing.
                mBinding.ivItemNoteCover1.setOnClickListener(view-> {
                    if (listener!=null)listener.onItemClicked(book);});
                // Returning true consumes the long press only when a listener handled it; with no
                // listener, false lets other handling of the press proceed.
                mBinding.ivItemNoteCover1.setOnLongClickListener(view -> {
                    if (listener!=null){listener.onItemLongClicked(book);return true;}
                    return false;
                });
                // continue skips the remaining index checks, since exactly one branch matches each
                // index.
                continue;
            }
            if (i == 1){
                mBinding.clItem2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,book.getCover(),mBinding.ivItemNoteCover2);
                mBinding.ivItemNoteName2.setText(book.getBookName());
                if (book.getIsSealed().equals("1")){
                    mBinding.ivItemNoteFinish2.setVisibility(View.VISIBLE);
                }else {
                    mBinding.ivItemNoteFinish2.setVisibility(View.INVISIBLE);
                }

                mBinding.ivItemNoteCover2.setOnClickListener(view-> {
                    if (listener!=null)listener.onItemClicked(book);});
                mBinding.ivItemNoteCover2.setOnLongClickListener(view -> {
                    if (listener!=null){listener.onItemLongClicked(book);return true;}
                    return false;
                });
                continue;
            }
            if (i == 2){
                mBinding.clItem3.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,book.getCover(),mBinding.ivItemNoteCover3);
                mBinding.ivItemNoteName3.setText(book.getBookName());
                if (book.getIsSealed().equals("1")){
                    mBinding.ivItemNoteFinish3.setVisibility(View.VISIBLE);
                }else {
                    mBinding.ivItemNoteFinish3.setVisibility(View.INVISIBLE);
                }

                mBinding.ivItemNoteCover3.setOnClickListener(view-> {
                    if (listener!=null)listener.onItemClicked(book);});
                mBinding.ivItemNoteCover3.setOnLongClickListener(view -> {
                    if (listener!=null){listener.onItemLongClicked(book);return true;}
                    return false;
                });
                continue;
            }
            // The final branch needs no continue, because nothing follows it in the loop body.
            if (i == 3){
                mBinding.clItem4.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,book.getCover(),mBinding.ivItemNoteCover4);
                mBinding.ivItemNoteName4.setText(book.getBookName());
                if (book.getIsSealed().equals("1")){
                    mBinding.ivItemNoteFinish4.setVisibility(View.VISIBLE);
                }else {
                    mBinding.ivItemNoteFinish4.setVisibility(View.INVISIBLE);
                }

                mBinding.ivItemNoteCover4.setOnClickListener(view-> {
                    if (listener!=null)listener.onItemClicked(book);});
                mBinding.ivItemNoteCover4.setOnLongClickListener(view -> {
                    if (listener!=null){listener.onItemLongClicked(book);return true;}
                    return false;
                });
            }
        }
    }

    /**
     * Callback for taps on a notebook cover; both methods receive the book bound to that slot by
     * the most recent setData call.
     */
    public interface OnNoteClickListener {
        void onItemClicked(GroupSharedBooksBean.SharedNoteBook noteBook);

        void onItemLongClicked(GroupSharedBooksBean.SharedNoteBook noteBook);

    }
}
