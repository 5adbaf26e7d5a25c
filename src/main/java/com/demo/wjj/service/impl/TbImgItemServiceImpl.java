/*
 * Read-only image-item queries: one item by id, and all items of a type, each passed straight to
 * TbImgItemMapper.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.TbImgItemMapper;
import com.demo.wjj.po.ImgItem;
import com.demo.wjj.po.TbImgItem;
import com.demo.wjj.service.TbImgItemService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TbImgItemServiceImpl implements TbImgItemService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private TbImgItemMapper tbImgItemMapper;

    /**
     * A null id is not filtered, and a missing row comes back as null.
     */
    @Override
    @ReadOnlyTransactional
    public TbImgItem findOne(Integer id) {
        LOG.info("进入查询图片详情, id:{}", id);
        TbImgItem imgItem = tbImgItemMapper.findOne(id);
        LOG.info("退出查询图片详情, result => {}", imgItem);
        return imgItem;
    }

    /**
     * Returns the mapper's ImgItem list for the type, which is a different element type from
     * findOne's TbImgItem.
     */
    @Override
    @ReadOnlyTransactional
    public List<ImgItem> selectAll(int type) {
        LOG.info("进入查询图片列表, type:{}", type);
        List<ImgItem> imgItems = tbImgItemMapper.selectAll(type);
        LOG.info("退出查询图片列表, result => {}", imgItems);
        return imgItems;
    }
}
