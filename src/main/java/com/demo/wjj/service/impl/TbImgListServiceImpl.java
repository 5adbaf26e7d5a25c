/*
 * Read-only service that returns all image groups from TbImgListMapper.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.ImgListBo;
import com.demo.wjj.mapper.TbImgListMapper;
import com.demo.wjj.service.TbImgListService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbImgListServiceImpl implements TbImgListService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private TbImgListMapper tbImgListMapper;

    /**
     * Only the list size is logged, not its contents; size() is called on the mapper result, so
     * that result must not be null.
     */
    @Override
    @ReadOnlyTransactional
    public List<ImgListBo> findAll() {
        LOG.info("进入查询图片分组");
        List<ImgListBo> imgLists = tbImgListMapper.findAll();
        LOG.info("退出查询图片分组, size => {}", imgLists.size());
        return imgLists;
    }
}
