/*
 * MyBatis mapper returning image list rows as ImgListBo objects.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.bo.ImgListBo;

import java.util.List;

public interface TbImgListMapper {
    List<ImgListBo> findAll();
}
