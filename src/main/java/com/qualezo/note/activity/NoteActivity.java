/*
 * Runs the notebook shelf as the view for NotePresenter. initData asks for the printed-book
 * library and the notebook list, and tries to create a notebook from a launch QR extra; replies
 * come back through NoteView callbacks. The library and the notebooks are written to the Room
 * database as they arrive. loadFromDatabase shows the stored notebooks while the list is empty.
 * selected holds the picked notebook: every action except create needs it, and showBooks picks it
 * again after each reload by matching id and type.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityNoteBinding;
import com.google.gson.JsonObject;
import com.qualezo.note.adapter.NoteBookAdapter;
import com.qualezo.note.bean.BaseStringBean;
import com.qualezo.note.bean.CloudBookBean;
import com.qualezo.note.bean.NoteBookBean;
import com.qualezo.note.bean.NoteFormMetaBean;
import com.qualezo.note.bean.NoteTeaMaterialBean;
import com.qualezo.note.bean.QRBean;
import com.qualezo.note.presenter.NotePresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.BookLibrary;
import com.qualezo.note.room.MyBook;
import com.qualezo.note.util.GsonUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.NoteView;

import java.util.ArrayList;
import java.util.List;

/**
 * The notebook shelf: my notebooks and those shared with me (from the server, else from the cache),
 * a new one from a scanned book code, and a picked notebook's materials, rename, seal, delete,
 * pages and sharing. The printed-book library is kept in the local database for the pen.
 */
public class NoteActivity extends BaseActivity<NotePresenter, ActivityNoteBinding> implements NoteView {

    private static final String EXTRA_QR = "qrBean";

    private NoteBookAdapter adapter;
    /**
     * Null until a row is tapped, and cleared when a reload no longer holds the same book.
     */
    private CloudBookBean.BookCollectionBean selected;

    /** Opens the shelf and creates a notebook from the scanned book code. */
    public static void startActivity(Context context, QRBean qrBean) {
        context.startActivity(new Intent(context, NoteActivity.class).putExtra(EXTRA_QR, GsonUtil.toJson(qrBean)));
    }

    @Override
    protected NotePresenter createPresenter() {
        return new NotePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new NoteBookAdapter(null);
        mBinding.rvBook.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvBook.setAdapter(adapter);
        // Starts with nothing picked, so the hint shows.
        showSelected(null);
        mPresenter.getAllBookInfo();
        mPresenter.getCloudBookInfo(false);
        createBook(getIntent().getStringExtra(EXTRA_QR));
    }

    @Override
    public void setListener() {
        adapter.setOnItemClickListener((a, view, position) -> showSelected(adapter.getData().get(position)));
        for (View button : new View[]{mBinding.btnCreate, mBinding.btnRename, mBinding.btnSeal, mBinding.btnDelete,
                mBinding.btnMaterial, mBinding.btnPages, mBinding.btnShare}) {
            button.setOnClickListener(this);
        }
    }

    private void createBook(String code) {
        // Worked cases: a launch without the extra gives null and returns with no toast. An empty
        // text field gives an empty string and shows the toast. A group code's JSON parses but
        // fails the type check, so it also shows the toast. Only a book code reaches the
        // presenter.
        QRBean qrBean = TextUtils.isEmpty(code) ? null : GsonUtil.fromJson(code, QRBean.class);
        if (qrBean == null || !QRBean.TYPE_BOOK.equals(qrBean.getCodeType())) {
            if (code != null) {
                ToastUtil.showToast("不是笔记本的二维码");
            }
            return;
        }
        mPresenter.toCodeCreatBook(qrBean, qrBean.getClassifyType());
    }

    private void showSelected(CloudBookBean.BookCollectionBean book) {
        selected = book;
        mBinding.tvSelected.setText(book == null ? "请选择笔记本" : "已选：" + book.getBookName());
        // Any material list is cleared, since it belonged to the previous pick.
        mBinding.tvMaterial.setText("");
    }

    @Override
    public void onClick(View v) {
        // Create reads the QR text from the field and needs no pick.
        if (v.getId() == R.id.btn_create) {
            createBook(mBinding.etQrCode.getText().toString().trim());
            return;
        }
        if (selected == null) {
            ToastUtil.showToast("请选择笔记本");
            return;
        }
        String bookId = String.valueOf(selected.getBookId());
        // Shared notebooks open their pages through the group view with the friend and group ids,
        // and they cannot be shared on.
        boolean shared = selected.getType() == NoteBookAdapter.TYPE_SHARED;
        switch (v.getId()) {
            case R.id.btn_rename:
                mPresenter.renameBook(bookId, mBinding.etBookName.getText().toString().trim());
                break;
            case R.id.btn_seal:
                mPresenter.sealedBook(bookId);
                break;
            case R.id.btn_delete:
                mPresenter.deleteBook(bookId, selected.getType());
                break;
            case R.id.btn_material:
                mPresenter.getNoteTeaMaterial(bookId);
                break;
            case R.id.btn_pages:
                if (shared) {
                    GroupBookDetailActivity.startActivity(this, selected.getFriendId(), selected.getGroupId(), bookId);
                } else {
                    ThumbnailAndMarkActivity.startActivity(this, bookId);
                }
                break;
            case R.id.btn_share:
                if (shared) {
                    ToastUtil.showToast("只能分享自己的笔记本");
                } else {
                    ShareNoteActivity.startActivity(this, bookId, selected.getBookName());
                }
                break;
            default:
                break;
        }
    }

    @Deprecated
    @Override
    public void getAllBookMetaDataSuccess(NoteBookBean bean) {
        // Sends the older reply type into the same database save.
        getAllNoteFormMetaSuccess(bean.getData());
    }

    /** The library is kept locally: the pen finds a page's book in it. */
    @Override
    public void getAllNoteFormMetaSuccess(List<NoteFormMetaBean> books) {
        AppDatabase database = AppDatabase.getInstance();
        for (NoteFormMetaBean book : books) {
            // Each book's size, printing id, QR code and dimensions go into the library table, and
            // its pages go into the archive-area table.
            database.bookLibraryDao().insertWrap(new BookLibrary(book.getBookId(), book.getCountSize(), book.getPrintingId(), book.getQrCode(), book.getHeight(), book.getWidth()));
            database.bookArchiveAreaDao().insertWrap(book.getBookId(), book.getPage());
        }
    }

    @Override
    public void getCloudBookSuccess(CloudBookBean bean, boolean isCache) {
        // This also runs for the cached list, so the database is written from whichever list
        // arrives.
        List<CloudBookBean.BookCollectionBean> books = bean.getData().getBookCollection();
        for (CloudBookBean.BookCollectionBean book : books) {
            AppDatabase.getInstance().myBookDao().insertWrap(book);
            // The library row for the book's exercise id is given the notebook's ip.
            AppDatabase.getInstance().bookLibraryDao().updateWrap(book.getExerciseId(), book.getIp());
        }
        showBooks(books);
    }

    private void showBooks(List<CloudBookBean.BookCollectionBean> books) {
        // Example: 3 books show a count of 3, and an empty list shows the scan hint instead.
        mBinding.tvBookTips.setText(books.isEmpty() ? "还没有笔记本，扫描笔记本上的二维码新建" : "共 " + books.size() + " 本笔记本");
        adapter.setNewData(books);
        CloudBookBean.BookCollectionBean again = null;
        for (CloudBookBean.BookCollectionBean book : books) {
            // A book matches the old pick only when both its id and its type match, so my notebook
            // and a shared one with the same id are kept apart. With no match, the pick is
            // cleared.
            if (selected != null && book.getBookId() == selected.getBookId() && book.getType() == selected.getType()) {
                again = book;
            }
        }
        showSelected(again);
    }

    @Override
    public void getCloudBookFailure(String errorMsg) {
        mBinding.tvBookTips.setText(errorMsg);
    }

    @Override
    public void deleteBookSuccess(BaseStringBean bean) {
        ToastUtil.showToast("已删除");
        // Each change that succeeds reloads the list, and showBooks then keeps or clears the pick.
        mPresenter.getCloudBookInfo(false);
    }

    @Override
    public void deleteBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void getNoteTeaMaterialFailure(String errorMsg) {
        mBinding.tvMaterial.setText(errorMsg);
    }

    @Override
    public void sealedBookSuccess(BaseStringBean bean) {
        ToastUtil.showToast("已封存");
        mPresenter.getCloudBookInfo(false);
    }

    @Override
    public void sealedBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void renameBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void renameBookSuccess(BaseStringBean bean) {
        ToastUtil.showToast("已重命名");
        mPresenter.getCloudBookInfo(false);
    }

    @Override
    public void getNoteTeaMaterialSuccess(NoteTeaMaterialBean bean, String bookId) {
        StringBuilder text = new StringBuilder();
        for (NoteTeaMaterialBean.DataBean material : bean.getData()) {
            // One line per material name; an empty list shows the no-material text.
            text.append(material.getVideoName()).append('\n');
        }
        mBinding.tvMaterial.setText(text.length() == 0 ? "暂无素材" : text.toString().trim());
    }

    /** Offline: until the cached list comes, the notebooks kept in the database are shown. */
    @Override
    public void loadFromDatabase() {
        // Skipped when the list already has rows, so stored rows never replace a list on screen.
        if (!adapter.getData().isEmpty()) {
            return;
        }
        List<CloudBookBean.BookCollectionBean> books = new ArrayList<>();
        for (MyBook book : AppDatabase.getInstance().myBookDao().getBooks()) {
            // Each stored row is turned into a JSON tree and back into the server's bean. Before
            // that, bookId is set to sBookId parsed as an int and isSealed is written as a string,
            // to fit the bean's fields.
            JsonObject row = GsonUtil.getInstance().toJsonTree(book).getAsJsonObject();
            row.addProperty("bookId", Integer.parseInt(book.sBookId));
            row.addProperty("isSealed", String.valueOf(book.isSealed));
            books.add(GsonUtil.getInstance().fromJson(row, CloudBookBean.BookCollectionBean.class));
        }
        showBooks(books);
    }

    @Override
    public void getCodeCreatBookSuccess() {
        ToastUtil.showToast("笔记本已创建");
        // The field is cleared only on success.
        mBinding.etQrCode.setText("");
    }
}
