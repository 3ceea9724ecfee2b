/*
 * Shows one notebook page and keeps its strokes in two lists drawn in order: shown, which is
 * filled in chunks from the page cache through refreshMemoryCache, and live, which holds the pen's
 * stored but not yet uploaded dots and grows as ReceiveDot events arrive. A page id of the form
 * "book.page" also ties the page to those pen dots. The finger eraser only records dot indices per
 * code id in erased. After the upload succeeds, those dots are removed from the local cache rows
 * and the page points are fetched again. The other buttons each call one presenter method, and the
 * matching callbacks update the bookmark and seal flags, the canvas or a toast.
 */
package com.qualezo.note.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fz.fzst.R;
import com.fz.fzst.databinding.ActivityDrawBinding;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualezo.note.bean.BaseBooleanBean;
import com.qualezo.note.bean.BookPointDrawDotBean;
import com.qualezo.note.bean.EventBean;
import com.qualezo.note.bean.FloatPoint;
import com.qualezo.note.bean.NoteCloudBookBean;
import com.qualezo.note.bean.ShareDataBean;
import com.qualezo.note.presenter.DrawPresenter;
import com.qualezo.note.room.AppDatabase;
import com.qualezo.note.room.DrawDot;
import com.qualezo.note.room.MyBookPageInfo;
import com.qualezo.note.room.MyBookPageInfoDao;
import com.qualezo.note.surfaceview.PenView;
import com.midera.tqlpencomm.bean.Dot;
import com.qualezo.note.book.BookPointDBRebuildUtil;
import com.qualezo.note.util.DotUtils;
import com.qualezo.note.util.Events;
import com.qualezo.note.util.NumberUtil;
import com.qualezo.note.util.ToastUtil;
import com.qualezo.note.view.DrawView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A notebook page: its saved strokes (local cache, synced with the server), with bookmark, finger
 * eraser, delete, page image, seal and paper submission.
 */
public class DrawActivity extends BaseActivity<DrawPresenter, ActivityDrawBinding> implements DrawView {

    private String bookId;
    private String pageId;
    /** 1 when the pen opened the page (CreateNoteService). */
    private int startType;
    /** The printed page as the pen's dots name it ("book.page"); -1 for another page id. */
    private int dotBookID = -1;
    private int dotPageID = -1;
    private boolean bookmarked;
    private boolean sealed;
    /** The dots on the canvas, in drawing order. */
    private final ArrayList<DrawDot> shown = new ArrayList<>();
    /** The pen's dots on this page not yet uploaded, drawn over the saved ones. */
    private final ArrayList<DrawDot> live = new ArrayList<>();
    /** Erased dot indices per code id, until saved. */
    private final Map<String, List<Integer>> erased = new LinkedHashMap<>();

    /**
     * startType is not set here, so a page opened this way reads it as 0.
     */
    public static void startActivity(Context context, String bookId, String pageId) {
        context.startActivity(new Intent(context, DrawActivity.class).putExtra("bookId", bookId).putExtra("pageId", pageId));
    }

    @Override
    protected DrawPresenter createPresenter() {
        return new DrawPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        pageId = getIntent().getStringExtra("pageId");
        startType = getIntent().getIntExtra("startType", 0);
        // The title is set straight from the ids before any network call returns.
        getNoteCloudBookPageSuccess(bookId, pageId);
        // A plain white bitmap serves as the paper background; the strokes are drawn over it.
        Bitmap paper = Bitmap.createBitmap(891, 1275, Bitmap.Config.ARGB_8888);
        paper.eraseColor(Color.WHITE);
        PenView penView = mBinding.penView;
        penView.setBackgroundBitmap(new BitmapDrawable(getResources(), paper));
        // After each size change the scale becomes the inverse of the paper size, and all dots are
        // replayed, because dots drawn at the old scale would be misplaced.
        penView.setOnSizeChangeListener((viewWidth, viewHeight, paperWidth, paperHeight) -> {
            penView.setScale((float) (1 / paperWidth), (float) (1 / paperHeight));
            redraw();
        });
        // Only eraser moves matter here; the onScreen callback is left empty.
        penView.setEraserTouchEventListener(new PenView.MoveListener() {
            @Override
            public void onMove(ArrayList<FloatPoint> points) {
                erase(points);
            }

            @Override
            public void onScreen(boolean isSC) {
            }
        });
        // This fetch only supplies the bookmark and seal flags, read in getNoteCloudBookSuccess;
        // refresh is false on the first load.
        mPresenter.getNoteCloudBook(bookId, pageId, false);
        // "12.3" splits into dotBookID 12 and dotPageID 3. Any id without exactly one dot,
        // including a null id, which becomes "null", leaves both at -1 and loads no live dots.
        String[] page = String.valueOf(pageId).split("\\.");
        if (page.length == 2) {
            dotBookID = NumberUtil.parseInt(page[0]);
            dotPageID = NumberUtil.parseInt(page[1]);
            loadLive();
            BookPointDBRebuildUtil.saveWriteTask(this, dotBookID, dotPageID);
        }
        // Registration comes last, so events find the ids and lists already set; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
    }

    private void loadLive() {
        // The list is replaced, not appended, so a reload after an upload does not draw stored
        // dots twice.
        live.clear();
        live.addAll(AppDatabase.getInstance().drawDotDao().getAllWithBookAndPageID(dotBookID, dotPageID));
        redraw();
    }

    /** The pen's writing on this page reached the server and the page's cache: the page is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only a refresh code for this same page reloads. It rereads the pen dots and the book,
        // with refresh true.
        if (event.getCode() == EventBean.CODE_REFRESH_WINDOW_WORKSPACE && TextUtils.equals(pageId, event.getPageId())) {
            loadLive();
            mPresenter.getNoteCloudBook(bookId, pageId, true);
        }
    }

    /** The pen writing on this page is drawn as it comes (PenManager has stored the dot). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.ReceiveDot event) {
        Dot dot = event.dot;
        // A dot matches when its ids joined as "BookID.PageID" equal pageId, so BookID 12 and
        // PageID 3 match "12.3".
        if (TextUtils.equals(pageId, dot.BookID + "." + dot.PageID)) {
            // The new dot is drawn on its own rather than through redraw, which would replay the
            // whole page on every pen dot.
            DrawDot drawDot = new DrawDot(dot.Counter, dot.SectionID, dot.OwnerID, dot.BookID, dot.PageID, dot.timelong, dot.x, dot.y, dot.fx, dot.fy, dot.force, dot.type.ordinal(), 1, BookPointDBRebuildUtil.getColorString(dot.color), dot.angle, false);
            live.add(drawDot);
            mBinding.penView.processDotWithAlpha(drawDot);
            mBinding.tvDotCount.setText("笔迹点数：" + (shown.size() + live.size()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a view being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setListener() {
        // All seven buttons share onClick, which tells them apart by view id.
        for (View v : new View[]{mBinding.btnBookmark, mBinding.btnEraser, mBinding.btnSaveErase, mBinding.btnDelete, mBinding.btnSaveImage, mBinding.btnSeal, mBinding.btnSubmit}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_bookmark) {
            mPresenter.markBook(pageId, bookId);
        } else if (id == R.id.btn_eraser) {
            // The button's selected state is the eraser flag; each tap flips it, along with the
            // label and the PenView mode.
            boolean on = !mBinding.btnEraser.isSelected();
            mBinding.btnEraser.setSelected(on);
            mBinding.btnEraser.setText(on ? "停止擦除" : "橡皮擦");
            mBinding.penView.setIsEraser(on);
        } else if (id == R.id.btn_save_erase) {
            if (erased.isEmpty()) {
                ToastUtil.showToast("没有要保存的擦除");
            } else {
                // The presenter gets a new map with the same entries, and erased itself is kept
                // for uploadEraserDataSuccess to apply to the cache.
                mPresenter.uploadEraserData(new LinkedHashMap<>(erased));
            }
        } else if (id == R.id.btn_delete) {
            // Only this page's id is sent, as a one-element list.
            mPresenter.deletedPointCode(Collections.singletonList(pageId), bookId);
        } else if (id == R.id.btn_save_image) {
            saveImage();
        } else if (id == R.id.btn_seal) {
            mPresenter.doSealedPage(bookId, pageId);
        } else if (id == R.id.btn_submit) {
            mPresenter.submitPaperBook(bookId);
        }
    }

    private void redraw() {
        // Reset first, then saved dots, then live ones, so the pen's newer writing lands on top.
        mBinding.penView.reset();
        for (DrawDot dot : shown) {
            mBinding.penView.processDotWithAlpha(dot);
        }
        for (DrawDot dot : live) {
            mBinding.penView.processDotWithAlpha(dot);
        }
        mBinding.tvDotCount.setText("笔迹点数：" + (shown.size() + live.size()));
    }

    private void showState() {
        mBinding.tvPageState.setText((bookmarked ? "已加书签" : "无书签") + (sealed ? " · 已封页" : ""));
    }

    private static List<DrawDot> dotsOf(MyBookPageInfo row) {
        // A row whose JSON parses to null yields an empty list, so callers can loop without a null
        // check.
        List<DrawDot> dots = new Gson().fromJson(row.text, new TypeToken<List<DrawDot>>() {
        }.getType());
        return dots != null ? dots : new ArrayList<>();
    }

    /** Marks the cached dots under the eraser's path, per code id, for saving. */
    private void erase(ArrayList<FloatPoint> points) {
        PenView penView = mBinding.penView;
        // A dot is erased when any eraser point lies within half the eraser width of it; with a
        // width of 20 that is a radius of 10.
        float radius = PenView.mEraserPaintWidth / 2;
        // The cached rows are reread from the database on every eraser move, so the indices match
        // the rows as they stand at that moment.
        for (MyBookPageInfo row : AppDatabase.getInstance().myBookPageInfoDao().getBookPageInfoWithSBookIdAndPageId(bookId, pageId)) {
            List<DrawDot> dots = dotsOf(row);
            for (int i = 0; i < dots.size(); i++) {
                DrawDot dot = dots.get(i);
                // A dot's whole and fractional parts are joined, divided by the paper size and
                // multiplied by the background size, putting it in the same space as the eraser
                // points.
                float x = (float) (DotUtils.joiningTogether(dot.x, dot.fx) / penView.getPAPER_WIDTH() * penView.getBG_WIDTH());
                float y = (float) (DotUtils.joiningTogether(dot.y, dot.fy) / penView.getPAPER_HEIGHT() * penView.getBG_HEIGHT());
                for (FloatPoint p : points) {
                    if (Math.hypot(p.x - x, p.y - y) <= radius) {
                        List<Integer> indices = erased.computeIfAbsent(row.codeId, k -> new ArrayList<>());
                        // An index is stored at most once per code id, even when the eraser passes
                        // over it many times.
                        if (!indices.contains(i)) {
                            indices.add(i);
                        }
                        // The first hit is enough for this dot; the remaining eraser points are
                        // not checked against it.
                        break;
                    }
                }
            }
        }
        // Erased dots stay on the canvas; only this total across all code ids shows what will be
        // removed on save.
        int count = 0;
        for (List<Integer> indices : erased.values()) {
            count += indices.size();
        }
        mBinding.tvPageState.setText("待保存擦除：" + count + " 点");
    }

    private void saveImage() {
        // The file name is fixed per book and page, so each save overwrites the previous image.
        File file = new File(getCacheDir(), bookId + "_" + pageId + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; if writing fails, nothing is
            // uploaded.
            mBinding.penView.getScreenshot().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.showToast("图片保存失败");
            return;
        }
        mPresenter.saveWriteIcon(pageId, file);
    }

    @Override
    public void showError() {
        ToastUtil.showToast("加载失败");
    }

    @Override
    public void refreshCanvas(boolean isClearAll) {
        // A call with false leaves the canvas as it is.
        if (isClearAll) {
            shown.clear();
            redraw();
        }
    }

    @Override
    public void refreshMemoryCache(String bookId, String pageId, boolean isClearAll, boolean isFirstChunk, boolean isLastChunk, ArrayList<DrawDot> beans) {
        // A full reload arrives in chunks: shown is cleared only on the first chunk, and every
        // chunk is appended and redrawn, so the page fills in step by step.
        if (isClearAll && isFirstChunk) {
            shown.clear();
        }
        if (beans != null) {
            shown.addAll(beans);
        }
        redraw();
    }

    @Override
    public void getNoteCloudBookSuccess(String bookId, NoteCloudBookBean noteCloudBookBean, boolean refresh) {
        // Flags equal to 1 mean set; only the entry whose id equals this page's id changes the
        // state line.
        for (NoteCloudBookBean.DataBean page : noteCloudBookBean.getData()) {
            if (TextUtils.equals(page.getPageId(), pageId)) {
                bookmarked = page.getIsBookmark() == 1;
                sealed = page.getIsSubmit() == 1;
                showState();
            }
        }
    }

    @Override
    public void getNoteCloudBookPageSuccess(String bookId, String pageId) {
        mBinding.tvPageTitle.setText("笔记 " + bookId + " · 第 " + pageId + " 页");
    }

    @Override
    public void markBookSuccess(boolean isConcerned) {
        bookmarked = isConcerned;
        showState();
        ToastUtil.showToast(isConcerned ? "已加入书签" : "已取消书签");
    }

    @Override
    public void markBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void uploadEraserDataSuccess(BaseBooleanBean bean) {
        // The cache drops the erased dots as the server did, then the page is loaded again.
        MyBookPageInfoDao dao = AppDatabase.getInstance().myBookPageInfoDao();
        for (Map.Entry<String, List<Integer>> entry : erased.entrySet()) {
            // A code id with no cached row is skipped, and its indices are dropped when erased is
            // cleared below.
            MyBookPageInfo row = dao.getBookPageInfoWithSBookIdAndPageIdAndCodeId(bookId, pageId, entry.getKey());
            if (row == null) {
                continue;
            }
            ArrayList<DrawDot> kept = new ArrayList<>();
            List<DrawDot> dots = dotsOf(row);
            for (int i = 0; i < dots.size(); i++) {
                // The indices are positions in the row's dot list as erase read it. The kept dots
                // keep their order and are written back with the row's original countSize.
                if (!entry.getValue().contains(i)) {
                    kept.add(dots.get(i));
                }
            }
            dao.insertWrapper(bookId, pageId, new BookPointDrawDotBean.DataBean(entry.getKey(), kept), row.countSize);
        }
        erased.clear();
        // showState replaces the pending erase count with the bookmark and seal line.
        showState();
        ToastUtil.showToast("擦除已保存");
        // The page points are requested again, so the canvas is rebuilt from the trimmed cache.
        mPresenter.getBookPagePointCode(bookId, pageId);
    }

    @Override
    public void uploadEraserDataFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void deletedPointCodeSuccess(List<String> deletedFlags) {
        // Both local stores for the page are cleared, the cache rows by book and page id and the
        // pen dots by the parsed numbers, so nothing reappears on the next load.
        AppDatabase.getInstance().myBookPageInfoDao().deleteWithSBookIdAndPageId(bookId, pageId);
        AppDatabase.getInstance().drawDotDao().deleteAllWithBookAndPageID(dotBookID, dotPageID);
        live.clear();
        erased.clear();
        // This clears shown and redraws; live was cleared just above, so the canvas ends up blank.
        refreshCanvas(true);
        ToastUtil.showToast("笔迹已删除");
    }

    @Override
    public void deletedPointCodeFailure(String deletedError) {
        ToastUtil.showToast(deletedError);
    }

    @Override
    public void saveWriteIconSuccess(ShareDataBean bean) {
        // A success callback can still carry a failed answer; anything but code 200 with data goes
        // to the failure path, with the server's message or a default.
        if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
            saveWriteIconFailure(bean != null ? bean.getMessage() : "图片保存失败");
            return;
        }
        mBinding.tvPageState.setText("图片：" + bean.getData().getWriteIcon());
        ToastUtil.showToast("图片已保存");
    }

    @Override
    public void saveWriteIconFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onSealedPageSuccess() {
        sealed = true;
        showState();
        ToastUtil.showToast("已封页");
    }

    @Override
    public void onSealedPageFailure() {
        ToastUtil.showToast("封页失败");
    }

    @Override
    public void submitPaperBookSuccess() {
        ToastUtil.showToast("试卷已提交");
    }

    @Override
    public void submitPaperBookFailure(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
