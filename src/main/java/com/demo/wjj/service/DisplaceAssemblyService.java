package com.demo.wjj.service;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;

import java.util.List;

/**
 * Both methods return nothing, so any result is written into the objects passed in.
 */
public interface DisplaceAssemblyService {
    /***
     * 组装列表扩展字段
     * @param displaceList 列表List
     */
    void assembleListAttrContent(List<DisplaceListBo> displaceList);

    /**
     * 组装详情
     * @param id 置换审核ID
     * @param displaceDetail 组装详情
     */
    void assembleDetails(String id, DisplaceDetailBo displaceDetail);
}
