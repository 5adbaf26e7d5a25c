/*
 * Returns image lists: mobile images and all images as ImgList records, and mobile images chosen
 * by an Integer state as ImgListBo.
 */
package com.demo.wjj.service;

import com.demo.wjj.bo.ImgListBo;
import com.demo.wjj.po.ImgList;

import java.util.List;

public interface ImgListService {
    /**
     * 手机图片
     * @return
     */
    List<ImgList> queryMobileDisplaceList();

    /**
     * 全部图片
     * @return
     */
    List<ImgList> queryAllDisplaceList();


    /**
     * 获取手机图片
     * @param state
     * @return
     */
    List<ImgListBo> getMobileImgList(Integer state);

}
