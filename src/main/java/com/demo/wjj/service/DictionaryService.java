/*
 * Reads dictionary entries by code, the whole dictionary as a string map, and image items selected
 * by type and id.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.Dictionary;
import com.demo.wjj.po.TbImgItem;

import java.util.List;
import java.util.Map;

public interface DictionaryService {

    /***
     * 编码表 与tb_img_item 关联 1 设备住房,2 求职简历,3 配置说明.等
     */
    String DEVICE_TYPE ="1";

    /**
     * These type codes are Strings, while queryImgItemListByType takes an Integer type, so callers
     * must convert them.
     */
    String CONFIG_INSTRUCTIONS = "3";

    String JOB_RESUME ="2";

    List<Dictionary> queryDictionaryList(String code);

    Map<String,String> queryDictionaryMap();

    List<TbImgItem> queryImgItemListByType(Integer type,Integer id);
}
