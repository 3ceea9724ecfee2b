/*
 * Shows one user's page and lets the viewer act on that user, all through PersonalPagePresenter,
 * with results coming back through the PersonalPageView callbacks. The type extra picks the mode:
 * with TYPE_ADD only the add-friend button shows, and any other value shows the contact panel and
 * also loads the books shared with the user. Each successful call has a follow-up. Saving remarks
 * reloads the posts and sharing a book reloads the shared books. A delete drops the user from the
 * cached contact map and closes the page.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityPersonalPageBinding;
import com.qualezo.note.application.TemporaryEntity;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.GroupSharedBooksBean;
import com.qualezo.note.bean.LayoutPersonalPageShareNoteBook;
import com.qualezo.note.bean.PersonalDynamicBean;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.presenter.PersonalPagePresenter;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.PersonalPageView;

/**
 * A person's page: the posts, and for a contact the remark name, the shared notebooks and deleting
 * the contact; for someone else ("type_add") the way to add them.
 */
public class PersonalPageActivity extends BaseActivity<PersonalPagePresenter, ActivityPersonalPageBinding> implements PersonalPageView {

    /**
     * Type extra value for a user who is not yet a contact; any other value, or none, opens the
     * contact view.
     */
    public static final String TYPE_ADD = "type_add";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_TYPE = "type";
    /**
     * Page size for the posts request, sent as a string like the page number.
     */
    private static final String PAGE_LIMIT = "20";

    /**
     * Id of the user shown, taken from the launch extra; every presenter call uses it.
     */
    private String userId;

    /**
     * Launch entry point; the type passed here is compared against TYPE_ADD in initData.
     */
    public static void startActivity(Context context, String userId, String type) {
        context.startActivity(new Intent(context, PersonalPageActivity.class)
                .putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected PersonalPagePresenter createPresenter() {
        return new PersonalPagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        boolean add = TYPE_ADD.equals(getIntent().getStringExtra(EXTRA_TYPE));
        mBinding.btnAddFriend.setVisibility(add ? View.VISIBLE : View.GONE);
        mBinding.llFriend.setVisibility(add ? View.GONE : View.VISIBLE);
        // Posts load in both modes, always the first page of up to 20.
        mPresenter.getDynamic(userId, "1", PAGE_LIMIT);
        // Shared books are requested only for a contact, so add mode skips this request.
        if (!add) {
            mPresenter.getSharedBooks(userId);
        }
    }

    @Override
    public void setListener() {
        mBinding.btnAddFriend.setOnClickListener(this);
        mBinding.btnSaveRemarks.setOnClickListener(this);
        mBinding.btnShareBook.setOnClickListener(this);
        mBinding.btnDeleteFriend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_friend:
                mPresenter.addContact(userId);
                break;
            case R.id.btn_save_remarks:
                // Remarks are sent trimmed, and an empty value is passed on as well.
                mPresenter.updateRemarks(userId, mBinding.etRemarks.getText().toString().trim());
                break;
            case R.id.btn_share_book:
                String bookId = mBinding.etBookId.getText().toString().trim();
                if (TextUtils.isEmpty(bookId)) {
                    ToastUtil.showToast("请输入笔记本 ID");
                    return;
                }
                // Shares the typed book id within the group currently in use.
                mPresenter.addSharedBooks(UserManager.getCurrentGroupId(), bookId, userId);
                break;
            case R.id.btn_delete_friend:
                mPresenter.deleteFriend(userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void getPersonDynamicSuccess(PersonalDynamicBean bean) {
        PersonalDynamicBean.DataBean data = bean.getData();
        mBinding.tvName.setText(data.getUserName());
        mBinding.tvGroupName.setText(data.getGroupName());
        StringBuilder posts = new StringBuilder();
        // One line per day: year, month and day, then the number of messages that day holds. An
        // empty list leaves the builder empty, so the placeholder shows, and trim drops the final
        // newline.
        for (PersonalDynamicBean.PublicityMsgListBean day : data.getPublicityMsgList()) {
            posts.append(day.getYear()).append('年').append(day.getMonth()).append('月').append(day.getDay())
                    .append("日  ").append(day.getMsgList().size()).append(" 张\n");
        }
        mBinding.tvPosts.setText(posts.length() == 0 ? "暂无动态" : posts.toString().trim());
    }

    @Override
    public void getPersonDynamicFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void updateRemarksSuccess(BaseStringBean bean) {
        ToastUtil.showToast("备注已保存");
        // Reloads the first page of posts after the remark is saved.
        mPresenter.getDynamic(userId, "1", PAGE_LIMIT);
    }

    @Override
    public void updateRemarksFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void addContactSuccess(BaseStringBean bean) {
        ToastUtil.showToast("好友申请已发送");
    }

    @Override
    public void addContactFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deleteFriendSuccess(BaseStringBean bean) {
        // Removes the user, keyed by id, from the cached contact map before closing the page.
        TemporaryEntity.getInstance().getMapContact().remove(userId);
        ToastUtil.showToast("已删除好友");
        finish();
    }

    @Override
    public void deleteFriendFailure(String errorMsg) {
        ToastUtil.showToast("删除失败：" + errorMsg);
    }

    @Override
    public void onGetSharedNotBookSuccess(GroupSharedBooksBean bean) {
        // Clears the old rows first, so a reload after sharing does not add them twice; null data
        // leaves the list empty.
        mBinding.flSharedBooks.removeAllViews();
        if (bean.getData() == null) {
            return;
        }
        for (GroupSharedBooksBean.ListDataBean group : bean.getData()) {
            // Adds one view per group, each given that group's book list.
            LayoutPersonalPageShareNoteBook books = new LayoutPersonalPageShareNoteBook(this);
            books.setData(group.getBookList());
            mBinding.flSharedBooks.addView(books);
        }
    }

    @Override
    public void onGetSharedNotBookFail(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onAddSharedNotBookSuccess(String bookId) {
        ToastUtil.showToast("已共享");
        // Clears the id field and reloads the shared books, which should now include the new one.
        mBinding.etBookId.setText("");
        mPresenter.getSharedBooks(userId);
    }
}
