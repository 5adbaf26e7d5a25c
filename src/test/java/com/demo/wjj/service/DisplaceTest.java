/*
 * Checks the displace listings, from posting through review to the buyer board. A salesperson
 * posts listings through DisplaceManage. Their audit rows, offers and offer details are then set
 * directly with JdbcTemplate to place each listing in a state. DisplaceAuditService and
 * DiggerAgentDisplaceManageService are then asked which list each listing lands in. T is passed as
 * the dealer id, S as the poster's open id, and B as the first argument of the board queries,
 * which is also the da_id stored on one offer detail. Every query uses the same page of size 10.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.*;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.bo.DisplaceListBo;
import com.demo.wjj.bo.DisplaceListNumBo;
import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.utils.PageBean;
import com.demo.wjj.utils.Result;
import com.github.pagehelper.PageInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;

/**
 * The script runs before each test method, so the listings each test posts start from the same
 * seeded rows.
 */
@Sql("DisplaceTest.sql")
class DisplaceTest extends BaseTest {

    @Autowired
    private DisplaceManage displaceManage;
    @Autowired
    private DisplaceAuditService audit;
    @Autowired
    private DiggerAgentDisplaceManageService board;
    @Autowired
    private QiNiuService qiNiuService;
    @Autowired
    private JdbcTemplate jdbc;

    private final PageBean page = new PageBean();
    /**
     * T, S and B are used unchanged in each test.
     */
    private static final String T = "T6", S = "open-s6", B = "T6-CS0001";

    {
        // Set in an instance initializer, so each test instance gets page 1 of size 10 before any
        // query.
        page.setPageNum(1);
        page.setPageSize(10);
    }

    /**
     * Posts a listing with two picture groups, IMG61 holding two keys and IMG62 holding one, and
     * asserts it was saved. The returned bo is read later for getId, the audit row id, and
     * getDisplaceId, so save must fill both in.
     */
    private SaveDisplaceBo post(String brand) {
        SaveDisplaceBo bo = new SaveDisplaceBo();
        bo.setAgentId(T);
        bo.setOpenId(S);
        bo.setBrand(brand);
        bo.setHours("3000");
        bo.setLocation("Hebei");
        bo.setPictures(Map.of("IMG61", List.of("k1", "k2"), "IMG62", List.of("k3")));
        assertTrue(displaceManage.save(bo).getData());
        return bo;
    }

    /**
     * Marks the listing's audit row approved ('1') and adds the given assignments to the same
     * UPDATE. The columns text is joined straight into the SQL, so only fixed strings from these
     * tests go here.
     */
    private void set(String columns, SaveDisplaceBo bo) {
        jdbc.update("UPDATE tb_displace_audit SET audit_status = '1', " + columns + " WHERE id = ?", bo.getId());
    }

    /**
     * Brands are compared as sets, so results are checked without relying on their order.
     */
    private Set<String> brands(PageInfo<DisplaceListBo> list) {
        return list.getList().stream().map(DisplaceListBo::getBrand).collect(Collectors.toSet());
    }

    @Test
    void salespersonPostsAndReviews() {
        // Saving a again with its brand changed to B3 updates the same listing rather than adding
        // one, so the undo list holds B3 and B2 but no B1.
        SaveDisplaceBo a = post("B1"), b = post("B2");
        a.setBrand("B3");
        assertTrue(displaceManage.save(a).getData());
        PageInfo<DisplaceListBo> undo = audit.queryUndoDisplaceList(T, S, page);
        assertEquals(Set.of("B3", "B2"), brands(undo));
        assertEquals("3000", undo.getList().get(0).getHours());

        set("start_time = NOW() - INTERVAL 1 DAY, end_time = NOW() + INTERVAL 1 DAY, is_good = '1'", a);
        set("end_time = NOW() - INTERVAL 1 HOUR, storage = '1'", b);
        // b's window ended an hour ago, and it now has an offer with two rounds. With that offer b
        // matches type "2", while a, running and marked good, matches type "1".
        jdbc.update("INSERT INTO tb_offer (id, displace_id, offer_times) VALUES ('O1', ?, 2)", b.getDisplaceId());
        assertEquals(Set.of("B3", "B2"), brands(audit.queryDoneDisplaceList(T, S, page)));
        assertEquals(Set.of("B3"), brands(audit.queryTypeDisplaceList(T, S, "1", page)));
        assertEquals(Set.of("B2"), brands(audit.queryTypeDisplaceList(T, S, "2", page)));
        assertTrue(audit.queryTypeDisplaceList(T, S, "3", page).getList().isEmpty());
        // With no type, the running listing a comes first.
        assertEquals("B3", audit.queryTypeDisplaceList(T, S, null, page).getList().get(0).getBrand());
        // The good-sale list follows is_good = '1', and the storage list with "1" follows storage
        // = '1'.
        assertEquals(Set.of("B3"), brands(audit.getDisplaceGoodSaleList(T, S, page)));
        assertEquals(Set.of("B2"), brands(audit.getDisplaceStorageList(T, S, "1", page)));
        // With the offer removed, the ended listing b matches type "3".
        jdbc.update("DELETE FROM tb_offer WHERE id = 'O1'");
        assertEquals(Set.of("B2"), brands(audit.queryTypeDisplaceList(T, S, "3", page)));

        // Audit status '4' puts b into the confirm list and makes it the one counted by
        // getRejectedDisplaceCount.
        jdbc.update("UPDATE tb_displace_audit SET audit_status = '4' WHERE id = ?", b.getId());
        assertEquals(Set.of("B2"), brands(audit.getDisplaceConfirmList(T, S, page)));
        assertEquals(1, audit.getRejectedDisplaceCount(T, S));
    }

    @Test
    void detailEndTimeAndBlankInput() {
        SaveDisplaceBo a = post("B1");
        DisplaceDetailBo detail = audit.getDisplaceDetail(a.getId());
        assertEquals("B1", detail.getBrand());
        assertEquals("Hebei", detail.getLocation());
        // The first picture group is named "Front", and its url is each key's getUrl result joined
        // by commas with no spaces, inside brackets.
        DisplaceDetailBo.PictureItem front = detail.getPictureItems().get(0);
        assertEquals("Front", front.getListName());
        assertEquals("[" + qiNiuService.getUrl("k1") + "," + qiNiuService.getUrl("k2") + "]", front.getUrl());
        assertEquals(2, detail.getPictureItems().size());

        // Rounds down to whole seconds before adding an hour, so the value read back can equal it
        // exactly; for example, 1700000000123 ms becomes 1700000000000, then 1700003600000.
        Date end = new Date(System.currentTimeMillis() / 1000 * 1000 + 3600000);
        assertTrue(audit.updateEndTime(a.getId(), end));
        assertEquals(end.getTime(), audit.getDisplaceAudit(a.getDisplaceId()).getEndTime().getTime());

        // A blank dealer or open id gives null rather than an empty page, and a null open id
        // counts 0.
        assertNull(audit.queryUndoDisplaceList("", S, page));
        assertNull(audit.getDisplaceConfirmList(T, " ", page));
        assertEquals(0, audit.getRejectedDisplaceCount(T, null));
        // A save with no open id fails. With open id "open-b6", which is not the poster S, the
        // result is NO_AUTHORITY.
        SaveDisplaceBo blank = new SaveDisplaceBo();
        blank.setAgentId(T);
        assertFalse(displaceManage.save(blank).isExecuteResult());
        blank.setOpenId("open-b6");
        assertEquals(Result.NO_AUTHORITY, displaceManage.save(blank).getResult());
    }

    @Test
    void buyerBoard() {
        // w has not started, d is running, and e ended an hour ago, as the three UPDATEs below
        // set.
        SaveDisplaceBo w = post("W"), d = post("D"), e = post("E");
        set("start_time = NOW() + INTERVAL 1 DAY, end_time = NOW() + INTERVAL 2 DAY", w);
        set("start_time = NOW() - INTERVAL 1 DAY, end_time = NOW() + INTERVAL 1 DAY", d);
        set("start_time = NOW() - INTERVAL 2 DAY, end_time = NOW() - INTERVAL 1 HOUR", e);
        // e gets an offer with two rounds and a top of 800, and d gets one round with a top of
        // 300.
        jdbc.update("INSERT INTO tb_offer (id, displace_id, offer_times, max_offer) VALUES ('O1', ?, 2, 800), ('O2', ?, 1, 300)",
                e.getDisplaceId(), d.getDisplaceId());
        // B bid 500 on e and another bidder bid 800; on d only the other bidder bid 300.
        jdbc.update("INSERT INTO tb_offer_detail (id, offer_id, price, da_id) VALUES ('d1', 'O1', 500, 'T6-CS0001'),"
                + " ('d2', 'O1', 800, 'x'), ('d3', 'O2', 300, 'x')");
        assertEquals(Set.of("W"), brands(board.queryWaitingList(B, T, page)));
        assertEquals(Set.of("D"), brands(board.queryDoingList(B, T, page)));
        // Under "T7" the running list is empty, but under "WGC000" it still includes d.
        assertTrue(board.queryDoingList(B, "T7", page).getList().isEmpty());
        assertTrue(brands(board.queryDoingList(B, "WGC000", page)).contains("D"));
        // With no filters, only e is ended, and the counts show one ended listing and one with
        // offers; a date filter of "2000-01-01" empties the page.
        Map<?, ?> ended = board.queryEndList(B, null, null, page);
        assertEquals(Set.of("E"), brands((PageInfo<DisplaceListBo>) ended.get("pageInfo")));
        DisplaceListNumBo num = (DisplaceListNumBo) ended.get("displaceListNumBo");
        assertEquals(List.of(1, 1), List.of(num.getEndTotalNum(), num.getEndOfferNum()));
        assertTrue(((PageInfo<?>) board.queryEndList(B, null, "2000-01-01", page).get("pageInfo")).getList().isEmpty());
        // My list holds e, the listing B bid on, and its current price is the top offer of 800,
        // not B's 500.
        PageInfo<DisplaceListBo> mine = board.queryMyList(B, T, page);
        assertEquals(Set.of("E"), brands(mine));
        assertEquals("800", mine.getList().get(0).getCurrentPrice());

        // Look times start at 0, and each increment adds 1.
        assertEquals(0, board.queryDetails(d.getDisplaceId()).getLookTimes());
        assertTrue(board.incrementLookTimes(d.getDisplaceId()));
        DisplaceDetailBo detail = board.queryDetails(d.getDisplaceId());
        assertEquals(1, detail.getLookTimes());
        assertEquals(1, detail.getOfferStatus());
        // For e both prices are listed, with the top at 800. The 500 counted as mine is the bid
        // stored under B, so open id "open-b6" is matched to B.
        DisplaceDetailBo offer = board.queryOfferDetails(e.getDisplaceId(), "O1", "open-b6");
        assertEquals(2, offer.getPriceList().size());
        assertEquals(800, offer.getMaxPrice());
        assertEquals(500, offer.getMaxMyPrice());
    }
}
