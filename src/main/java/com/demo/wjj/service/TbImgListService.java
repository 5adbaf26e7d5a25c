/*
 * Declares one method that returns every image list entry as ImgListBo.
 */
package com.demo.wjj.service;

import com.demo.wjj.bo.ImgListBo;

import java.util.List;

public interface TbImgListService {
    List<ImgListBo> findAll();
}
