package com.qualezo.note.bean;

import java.util.List;

/**
 * 切题 和 直接处理请求一样
 */
public class AssistCutQuestion {

    /***
     *  "imgList": [	//图片列表
     * 		"字符串"
     *        ],
     *        	"paperType": "字符串",	//复盖最好选择UNKNOW，用户只上传一张试卷可忽略
     * 	"image_correction": true 是否需要矫正  复盖最好传true
     */
    private List<String> imgList; //图片列表
    /**
     * Allowed values are SINGLE, MULTIPLE and UNKNOW, spelled exactly like this.
     */
    private String paperType;   //试卷类型   SINGLE, MULTIPLE, UNKNOW
    private boolean image_correction;

    /**
     * The list is kept by reference rather than copied.
     */
    public AssistCutQuestion(List<String> imgList, String paperType, boolean image_correction) {
        this.imgList = imgList;
        this.paperType = paperType;
        this.image_correction = image_correction;
    }
}
