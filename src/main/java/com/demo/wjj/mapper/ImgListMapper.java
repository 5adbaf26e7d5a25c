/*
 * MyBatis mapper listing mobile or all displace images, and image list items filtered by an
 * Integer type.
 */
package com.demo.wjj.mapper;

import com.demo.wjj.bo.ImgListBo;
import com.demo.wjj.po.ImgList;

import java.util.List;

public interface ImgListMapper {
    List<ImgList> selectMobileDisplaceList();
    List<ImgList> selectAllDisplaceList();
    List<ImgListBo> getMobileImgList(Integer type);
}
