/*
 * Reports uploading personal data and a portrait; each success also passes back an int, type with
 * the bean and flag with the image URL.
 */
package com.qualezo.note.view;

import com.qualezo.note.bean.EditPersonalInfoBean;

public interface EditPersonalInfoView extends IBaseView {

    void uploadDataSuccess(int type, EditPersonalInfoBean bean);

    void uploadDataFailure(String errorMsg);

    void uploadPortraitSuccess(int flag,String imgUrl);

    void uploadPortraitFailure(String errorMsg);
}
