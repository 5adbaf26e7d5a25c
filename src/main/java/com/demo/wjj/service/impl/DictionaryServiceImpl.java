/*
 * Read-only service over dictionary entries and image items. It fetches dictionary lists by code,
 * flattens the whole dictionary into a code-to-name map, and reads image items from
 * TbImgItemMapper by type and id.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.mapper.DictionaryMapper;
import com.demo.wjj.mapper.TbImgItemMapper;
import com.demo.wjj.po.Dictionary;
import com.demo.wjj.po.TbImgItem;
import com.demo.wjj.service.DictionaryService;
import com.demo.wjj.utils.ReadOnlyTransactional;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictionaryServiceImpl implements DictionaryService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private DictionaryMapper dictionaryMapper;

    @Autowired
    private TbImgItemMapper tbImgItemMapper;

    @Override
    @ReadOnlyTransactional
    public List<Dictionary> queryDictionaryList(String code) {
        LOG.info("进入查询字典列表, code:{}", code);
        // A blank code returns null, so this method cannot list the whole dictionary.
        // queryDictionaryMap reaches everything by calling the mapper with null.
        if (StringUtils.isBlank(code)) {
            return null;
        }
        List<Dictionary> dictionaries = dictionaryMapper.selectDictionaryList(code);
        LOG.info("退出查询字典列表, result => {}", dictionaries);
        return dictionaries;
    }

    @Override
    @ReadOnlyTransactional
    public Map<String, String> queryDictionaryMap() {
        LOG.info("进入查询字典编码表");
        // LinkedHashMap keeps the mapper's row order. A repeated code keeps its first position but
        // takes its last name: rows (A,x), (B,y), (A,z) give {A=z, B=y}.
        Map<String, String> map = new LinkedHashMap<>();
        for (Dictionary dictionary : dictionaryMapper.selectDictionaryList(null)) {
            map.put(dictionary.getCode(), dictionary.getName());
        }
        LOG.info("退出查询字典编码表, result => {}", map);
        return map;
    }

    @Override
    @ReadOnlyTransactional
    public List<TbImgItem> queryImgItemListByType(Integer type, Integer id) {
        LOG.info("进入按类型查询图片, type:{}, id:{}", type, id);
        // Neither type nor id is checked, so nulls go to the mapper as they are.
        List<TbImgItem> imgItems = tbImgItemMapper.queryImgItemListByType(type, id);
        LOG.info("退出按类型查询图片, result => {}", imgItems);
        return imgItems;
    }
}
