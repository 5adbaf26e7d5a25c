package com.demo.wjj.mapper;

import com.demo.wjj.po.ImgItem;
import com.demo.wjj.po.TbImgItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface TbImgItemMapper {
    List<TbImgItem> queryImgItemList(@Param("type") Integer type,@Param("bqId") Integer bqId);
    List<TbImgItem> queryImgItemListByType(@Param("type") Integer type,@Param("bqId") Integer bqId);
    //根据Id查询图片详情信息
    TbImgItem findOne(Integer imgId);

    /**
     * type is a primitive int here, so null cannot be passed.
     */
    List<ImgItem> selectAll(int type);

    /**
     * This is a raw List, so the element type comes only from the statement's result mapping.
     */
    List selectImamlNameList(@Param("type") int type,@Param("imgbqId") int imgbqId);
}
