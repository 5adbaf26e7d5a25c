/*
 * Fetches one TbImgItem by id, or all ImgItem records of an int type.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.ImgItem;
import com.demo.wjj.po.TbImgItem;

import java.util.List;

public interface TbImgItemService {
    TbImgItem findOne(Integer id);

    List<ImgItem> selectAll(int type);
}
