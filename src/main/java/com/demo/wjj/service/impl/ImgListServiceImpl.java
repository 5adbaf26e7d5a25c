/*
 * Read-only pass-through to ImgListMapper for picture-group lists. Each method logs, makes one
 * mapper call and returns the list unchanged.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.ImgListBo;
import com.demo.wjj.mapper.ImgListMapper;
import com.demo.wjj.po.ImgList;
import com.demo.wjj.service.ImgListService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImgListServiceImpl implements ImgListService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private ImgListMapper imgListMapper;

    @Override
    @ReadOnlyTransactional
    public List<ImgList> queryMobileDisplaceList() {
        LOG.info("进入查询手机端图片分组");
        // The mobile and all variants differ only in which mapper query runs.
        List<ImgList> result = imgListMapper.selectMobileDisplaceList();
        LOG.info("退出查询手机端图片分组, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<ImgList> queryAllDisplaceList() {
        LOG.info("进入查询全部图片分组");
        List<ImgList> result = imgListMapper.selectAllDisplaceList();
        LOG.info("退出查询全部图片分组, result => {}", result);
        return result;
    }

    @Override
    @ReadOnlyTransactional
    public List<ImgListBo> getMobileImgList(Integer state) {
        LOG.info("进入获取手机端图片分组, state:{}", state);
        // The state filter is passed unchanged, null included. Only the list size is logged here,
        // unlike the two query methods, which log the whole list.
        List<ImgListBo> result = imgListMapper.getMobileImgList(state);
        LOG.info("退出获取手机端图片分组, size => {}", result.size());
        return result;
    }
}
