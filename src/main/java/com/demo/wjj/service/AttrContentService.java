package com.demo.wjj.service;

import com.demo.wjj.po.AttrContent;

import java.util.List;

/**
 * 扩展表
 *
 */
public interface AttrContentService {
    /**
     * 保存拓展信息
     * @param attrContents 拓展信息
     * @return 是否保存成功
     */
    boolean save(List<AttrContent> attrContents);

    /**
     * Works on a single gmid, while queryAttrContentList takes a list of them.
     */
    boolean deleteAttrContents(String gmid);

    /**
     * 查询拓展信息
     * @param gmIds IDS
     * @return 拓展信息
     */
    List<AttrContent> queryAttrContentList(List<String> gmIds);
}
