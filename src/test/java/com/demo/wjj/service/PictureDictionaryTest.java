/*
 * Checks read-only lookups of agreements, banners, picture lists and items, the dictionary, quote
 * protocols and demo rows, all against rows seeded by the @Sql script. The agreement and banner
 * services return an ApiResult whose code is 1 with a list as data, while the others return
 * entities, lists or maps directly. Lookups for unknown keys are expected to give null for single
 * rows, and an empty list, or null for a blank type, for lists.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.ImgListBo;
import com.demo.wjj.po.Agree;
import com.demo.wjj.po.Playbill;
import com.demo.wjj.po.TbImgItem;
import com.demo.wjj.utils.ApiResult;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;

@Sql("PictureDictionaryTest.sql")
class PictureDictionaryTest extends BaseTest {

    @Autowired
    private AgreementService agreementService;
    @Autowired
    private PlaybillService playbillService;
    @Autowired
    private TbImgListService tbImgListService;
    @Autowired
    private TbImgItemService tbImgItemService;
    @Autowired
    private DictionaryService dictionaryService;
    @Autowired
    private QuoteProtocolService quoteProtocolService;
    @Autowired
    private DemoService demoService;

    @Test
    void agreementAndBannersComeWrapped() {
        ApiResult agreement = agreementService.getInfo();
        assertEquals(1, agreement.getCode());
        // The cast is unchecked because the data field of ApiResult is untyped.
        List<Agree> agrees = (List<Agree>) agreement.getData();
        assertEquals("<p>Terms two</p>", agrees.get(1).getAgree_html());
        assertEquals("g1", agrees.get(0).getId());
        // createtime comes back as text, and only its prefix is checked.
        assertTrue(agrees.get(0).getCreatetime().startsWith("2024-01-01 08:00:00"));

        List<Playbill> banners = (List<Playbill>) playbillService.selectPlaybill().getData();
        assertEquals(2, banners.size());
        assertEquals("http://pic/b2.png", banners.get(0).getPlaybillPic());
        assertEquals("http://link/1", banners.get(1).getLinkUrl());
    }

    @Test
    @Sql(statements = {"DELETE FROM tb_agree", "DELETE FROM tb_playbill", "DELETE FROM tb_img_list"})
    void emptyTablesGiveEmptyLists() {
        assertEquals(List.of(), agreementService.getInfo().getData());
        ApiResult none = playbillService.selectPlaybill();
        // An empty table still gives code 1, with an empty list rather than null.
        assertEquals(1, none.getCode());
        assertEquals(List.of(), none.getData());
        assertTrue(tbImgListService.findAll().isEmpty());
    }

    @Test
    void pictureListsAndItems() {
        List<ImgListBo> lists = tbImgListService.findAll();
        assertEquals(2, lists.size());
        assertEquals("IMG1", lists.get(0).getListCode());
        assertEquals("Cab", lists.get(1).getListName());
        // Lists come in the seeded order, with canEnable and the item text as stored.
        assertEquals(0, lists.get(0).getCanEnable());
        assertEquals("cab", lists.get(1).getImgItem());

        TbImgItem item = tbImgItemService.findOne(12);
        assertEquals("Loader", item.getImgName());
        assertEquals(6, item.getBqId());
        // An unknown item id gives null.
        assertNull(tbImgItemService.findOne(99));

        // Items are grouped by list id: list 1 has two, and list 3 has none.
        assertEquals(2, tbImgItemService.selectAll(1).size());
        assertEquals("http://pic/13.png", tbImgItemService.selectAll(2).get(0).getImgUrl());
        assertTrue(tbImgItemService.selectAll(3).isEmpty());
    }

    @Test
    void dictionaryAndPicturesByType() {
        // An unknown type gives an empty list, but a blank type gives null.
        assertEquals(3, dictionaryService.queryDictionaryList("img").size());
        assertEquals("Ton", dictionaryService.queryDictionaryList("unit").get(0).getName());
        assertTrue(dictionaryService.queryDictionaryList("none").isEmpty());
        assertNull(dictionaryService.queryDictionaryList(" "));

        // The map has four entries, keyed by the service's constants, such as JOB_RESUME.
        Map<String, String> names = dictionaryService.queryDictionaryMap();
        assertEquals(4, names.size());
        assertEquals("Resume", names.get(DictionaryService.JOB_RESUME));

        // DEVICE_TYPE is a String constant, so it is parsed to an int. A null tag returns every
        // device item, while tag 5 narrows them to one and tag 99 to none.
        int device = Integer.parseInt(DictionaryService.DEVICE_TYPE);
        assertEquals(2, dictionaryService.queryImgItemListByType(device, null).size());
        List<TbImgItem> tagged = dictionaryService.queryImgItemListByType(device, 5);
        assertEquals(1, tagged.size());
        assertEquals("Digger", tagged.get(0).getImgName());
        assertTrue(dictionaryService.queryImgItemListByType(device, 99).isEmpty());
    }

    @Test
    void quoteProtocolAndDemoRows() {
        assertEquals("Deposit rules", quoteProtocolService.findQuoteProtocolByType(2).getContent());
        assertEquals("Quote rules", quoteProtocolService.findQuoteProtocolByType(1).getContent());
        // An unknown protocol type gives null, and so does an unknown demo id.
        assertNull(quoteProtocolService.findQuoteProtocolByType(9));
        assertEquals("Second", demoService.get(2).getName());
        assertEquals(1, demoService.get(1).getId());
        assertNull(demoService.get(9));
    }
}
