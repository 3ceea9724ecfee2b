/*
 * Wraps either a header title or a CloudBookBean.BookCollectionBean as one entry in a sectioned
 * list from the BaseRecyclerViewAdapterHelper library.
 */
package com.qualezo.note.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

/**
 * 接受list 的类型
 * 标题 特殊的item 和普通的item
 * 普通item 中携带实体类
 */

public class SectionNoteBook extends SectionEntity<CloudBookBean.BookCollectionBean> implements Serializable {

    /**
     * Builds a header row; the other constructor builds an item row.
     */
    public SectionNoteBook(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionNoteBook(CloudBookBean.BookCollectionBean t) {
        super(t);
    }
}
