/*
 * Fills listing rows and detail objects for equipment displacement with attribute values from
 * AttrContentService and image links from QiNiuService. List rows are changed in place from one
 * batch attribute query. A detail object gets text attributes by code, and picture attributes
 * grouped per image list code, joined, bracketed and sorted. Image list names come from a fresh
 * ImgListService lookup on each detail call. Nothing is returned; every result is a change to the
 * caller's own objects.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.po.AttrContent;
import com.demo.wjj.po.ImgList;
import com.demo.wjj.service.AttrContentService;
import com.demo.wjj.service.DisplaceAssemblyService;
import com.demo.wjj.service.ImgListService;
import com.demo.wjj.service.QiNiuService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DisplaceAssemblyServiceImpl implements DisplaceAssemblyService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private AttrContentService attrContentService;

    @Autowired
    private QiNiuService qiNiuService;

    @Autowired
    private ImgListService imgListService;

    @Override
    public void assembleListAttrContent(List<DisplaceListBo> displaceListBos) {
        LOG.info("进入组装置换列表属性内容");
        if (CollectionUtils.isNotEmpty(displaceListBos)) {
            // The batch query is made with each row's id, but the attributes it returns are
            // matched back by referId against each row's displace id, which is why the map is
            // keyed by getDisplaceId.
            List<String> displaceIdList = new ArrayList<>();
            Map<String, DisplaceListBo> displaceListBoMap = new HashMap<>();
            for (DisplaceListBo displaceListBo : displaceListBos) {
                displaceIdList.add(displaceListBo.getId());
                // If two rows share a displace id, the later row replaces the earlier one in the
                // map, and only the later row receives attributes.
                displaceListBoMap.put(displaceListBo.getDisplaceId(), displaceListBo);
                // 组装列表图片链接
                if (StringUtils.isNotBlank(displaceListBo.getPicUrl())) {
                    // The stored picUrl is passed to qiNiuService.getUrl and overwritten with the
                    // result, so a second call on the same rows would pass an already resolved
                    // link back in.
                    displaceListBo.setPicUrl(qiNiuService.getUrl(displaceListBo.getPicUrl()));
                }
            }
            // 批量获取置换设备列表属性内容
            List<AttrContent> attrContents = attrContentService.queryAttrContentList(displaceIdList);
            if (CollectionUtils.isNotEmpty(attrContents)) {
                for (AttrContent attrContent : attrContents) {
                    String referId = attrContent.getReferId();
                    // Attributes with a blank referId, or one that matches no row, are skipped.
                    if (StringUtils.isNoneBlank(referId) && displaceListBoMap.containsKey(referId)) {
                        String content = attrContent.getAttrContent();
                        DisplaceListBo displaceListBo = displaceListBoMap.get(referId);
                        if (displaceListBo == null) {
                            LOG.info("这里有个错============================");
                            continue;
                        }
                        // 组装属性内容
                        String attrCode = attrContent.getAttrCode();
                        if (StringUtils.isBlank(attrCode)) {
                            continue;
                        }
                        // Only these five codes are copied and any other code is ignored; if one
                        // row has several attributes with the same code, the last one in query
                        // order wins.
                        switch (attrCode) {
                            case "sbpp" : displaceListBo.setBrand(content); break;                  // 品牌
                            case "sbxh" : displaceListBo.setModel(content); break;                  // 型号
                            case "sblx" : displaceListBo.setDeviceType(content); break;             // 类型
                            case "sbccnf" : displaceListBo.setYearMonth(content); break;            // 出厂年份
                            case "sbsyxs" : displaceListBo.setHours(content); break;                // 使用小时
                            default : break;
                        }
                    }
                }
            }
        }
        LOG.info("退出组装置换列表属性内容");
    }

    @Override
    public void assembleDetails(String id, DisplaceDetailBo displaceDetailBo) {
        LOG.info("进入组装置换详情, id:{}", id);
        // 批量获取置换设备列表属性内容
        List<AttrContent> attrContents = attrContentService.queryAttrContentList(Arrays.asList(id));
        if (CollectionUtils.isNotEmpty(attrContents)) {
            // Loaded only when attributes exist, so an empty result skips the image list query.
            Map<String, String> imageListMap = getImageListMap();
            List<DisplaceDetailBo.PictureItem> pictureItems = new ArrayList<>();
            for (AttrContent attrContent : attrContents) {
                String code = attrContent.getAttrCode();
                String content = attrContent.getAttrContent();
                // 属性类型: "0" 为文字属性, "1" 为图片
                if ("0".equals(attrContent.getAttrType())) {
                    switch (code) {
                        case "sbpp" : displaceDetailBo.setBrand(content); break;                    // 品牌
                        case "sbxh" : displaceDetailBo.setModel(content); break;                    // 型号
                        case "sblx" : displaceDetailBo.setDeviceType(content); break;               // 类型
                        case "sbccnf" : displaceDetailBo.setYearMonth(content); break;              // 出厂年份
                        case "sbsyxs" : displaceDetailBo.setHours(content); break;                  // 使用小时
                        case "sbszd" : displaceDetailBo.setLocation(content); break;                // 所在地
                        case "svpzsm" : displaceDetailBo.setConfig(content); break;                 // 配置说明
                        case "sbzyll" : displaceDetailBo.setJobResume(content); break;              // 工作履历
                        case "sbpzsm" : displaceDetailBo.setTicket(content); break;                 // 票证
                        default : break;
                    }
                } else if ("1".equals(attrContent.getAttrType())) {
                    // Each picture attribute first becomes its own item. The name is null when its
                    // code is missing from imageListMap, and the url stays null when content is
                    // blank.
                    DisplaceDetailBo.PictureItem pictureItem = new DisplaceDetailBo.PictureItem();
                    pictureItems.add(pictureItem);
                    pictureItem.setListCode(code);
                    pictureItem.setListName(imageListMap.get(code));
                    if (StringUtils.isNoneBlank(content)) {
                        pictureItem.setUrl(qiNiuService.getUrl(content));
                    }
                }
            }
            // Items with the same code are collapsed here: two picture attributes with code IMG1
            // and keys a and b become one item whose url is "[link(a),link(b)]".
            displaceDetailBo.setPictureItems(mergePictureItems(pictureItems));
        }
        LOG.info("退出组装置换详情");
    }

    /**
     * Keeps the first item for each list code and appends each later item's url to it after a
     * comma. It then wraps each kept url in square brackets and returns a new list sorted by code.
     * Null or empty input gives an empty list.
     */
    private List<DisplaceDetailBo.PictureItem> mergePictureItems(List<DisplaceDetailBo.PictureItem> pictureItems) {
        LOG.info("进入合并设备图片项, pictureItems:{}", pictureItems);
        Map<String, DisplaceDetailBo.PictureItem> pictureItemMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(pictureItems)) {
            for (DisplaceDetailBo.PictureItem pictureItem : pictureItems) {
                String listCode = pictureItem.getListCode();
                if (pictureItemMap.containsKey(listCode)) {
                    DisplaceDetailBo.PictureItem item = pictureItemMap.get(listCode);
                    item.setUrl(item.getUrl() + "," + pictureItem.getUrl());
                } else {
                    pictureItemMap.put(listCode, pictureItem);
                }
            }
            // Brackets are added only after merging, so each merged url gets exactly one pair; a
            // single item "x" becomes "[x]".
            for (DisplaceDetailBo.PictureItem pictureItem : pictureItemMap.values()) {
                pictureItem.setUrl("[" + pictureItem.getUrl() + "]");
            }
        }
        List<DisplaceDetailBo.PictureItem> result = new ArrayList<>(pictureItemMap.values());
        // 对图片项按列表编码进行排序
        Collections.sort(result, new Comparator<DisplaceDetailBo.PictureItem>() {
            @Override
            public int compare(DisplaceDetailBo.PictureItem o1, DisplaceDetailBo.PictureItem o2) {
                String listCode1 = o1.getListCode();
                String listCode2 = o2.getListCode();
                // A blank code on the first item, or else on the second, is compared as if it were
                // "IMG8".
                if (StringUtils.isBlank(listCode1)) {
                    listCode1 = "IMG8";
                } else if (StringUtils.isBlank(listCode2)) {
                    listCode2 = "IMG8";
                }
                return listCode1.compareTo(listCode2);
            }
        });
        LOG.info("退出合并设备图片项, result:{}", result);
        return result;
    }

    /**
     * Maps each image list code to its display name. With duplicate codes the last name wins; an
     * empty query gives an empty map, so every lookup returns null.
     */
    private Map<String, String> getImageListMap() {
        Map<String, String> result = new HashMap<>();
        // 查询所有置换图片列表
        List<ImgList> imgLists = imgListService.queryAllDisplaceList();
        if (CollectionUtils.isNotEmpty(imgLists)) {
            for (ImgList imgList : imgLists) {
                result.put(imgList.getListCode(), imgList.getListName());
            }
        }
        return result;
    }
}
