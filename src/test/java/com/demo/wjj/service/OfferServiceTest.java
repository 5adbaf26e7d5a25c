/*
 * Checks buyer offers on listings through OfferService. Each offer is saved under dealer "T7". The
 * tests then check the buyer's own view from queryDiggerPayOffer, the price list from
 * queryOfferDetails and the offer summary row. The offer helper also asserts, on every call, that
 * the result flag and data agree with whether the result is SUCCESS. It returns the Result, so
 * refusals can be compared directly.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.bo.DiggerOfferBo;
import com.demo.wjj.bo.DiggerOfferSaveBo;
import com.demo.wjj.bo.DisplaceDetailBo;
import com.demo.wjj.po.Offer;
import com.demo.wjj.po.OfferDetail;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.Result;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;

/**
 * The seeded script runs before each test, so the offers from one test do not carry into the next.
 */
@Sql("OfferServiceTest.sql")
class OfferServiceTest extends BaseTest {

    @Autowired
    private OfferService offerService;
    @Autowired
    private DiggerAgentDisplaceManageService diggerAgentDisplaceManageService;

    /**
     * Always sends isKxc "1" under dealer "T7"; the price is a double, so comparisons below use
     * 1400.0 and similar values.
     */
    private Result offer(String displaceId, String openId, double price) {
        DiggerOfferSaveBo bo = new DiggerOfferSaveBo();
        bo.setDisplaceId(displaceId);
        bo.setMiniAppId("T7");
        bo.setWxOpenId(openId);
        bo.setPrice(price);
        bo.setIsKxc("1");
        ExecuteResult<Boolean> result = offerService.save(bo);
        assertEquals(result.getResult() == Result.SUCCESS, result.isExecuteResult());
        assertEquals(result.isExecuteResult(), result.getData());
        return result.getResult();
    }

    /**
     * Every view reads listing "M71" under dealer "T7".
     */
    private DiggerOfferBo view(String openId) {
        return offerService.queryDiggerPayOffer("M71", "T7", openId).getData();
    }

    @Test
    void twoBuyersOfferAndEachSeesOwnState() {
        assertEquals(Result.SUCCESS, offer("M71", "o71", 1200));
        assertEquals(Result.SUCCESS, offer("M71", "o72", 1300));
        assertEquals(Result.SUCCESS, offer("M71", "o71", 1400));

        // o71 offered 1200 and then 1400, so money shows the higher one. payOffer is 100 and
        // isJoin is 1, along with the buyer's stored name, mobile and buyer id.
        DiggerOfferBo one = view("o71");
        assertEquals(100, one.getPayOffer());
        assertEquals(1400, one.getMoney());
        assertEquals(1, one.getIsJoin());
        assertEquals("Buyer One", one.getName());
        assertEquals("13700000001", one.getMobile());
        assertEquals("T7-CS1", one.getDiggerAgentId());
        assertEquals(1300, view("o72").getMoney());
        // o73 never offered, so payOffer and isJoin are 0 and money is null.
        DiggerOfferBo three = view("o73");
        assertEquals(0, three.getPayOffer());
        assertEquals(0, three.getIsJoin());
        assertNull(three.getMoney());

        DisplaceDetailBo detail = diggerAgentDisplaceManageService.queryOfferDetails("M71", null, "o72");
        List<OfferDetail> prices = detail.getPriceList();
        // Prices from all buyers are listed from high to low, and the top entry carries o71's
        // buyer id and order number.
        assertEquals(List.of(1400.0, 1300.0, 1200.0), prices.stream().map(OfferDetail::getPrice).toList());
        assertEquals("T7-CS1", prices.get(0).getDaId());
        assertEquals("p1", prices.get(0).getOrderNo());
        // o72's own highest bid is 1300, although 1400 is the top overall.
        assertEquals(1300.0, detail.getMaxMyPrice());

        Offer offer = offerService.selectOne(prices.get(0).getOfferId());
        assertEquals("M71", offer.getDisplaceId());
        // offerUsers counts distinct buyers (2), while offerTimes counts every offer (3).
        assertEquals(2, offer.getOfferUsers());
        assertEquals(3, offer.getOfferTimes());
        assertEquals(1400, offer.getMaxOffer());
        assertNull(offerService.selectOne("none"));
    }

    @Test
    void eachRefusalStoresNothing() {
        assertEquals(Result.NO_AUTHORITY, offer("M71", "o74", 1200));
        assertEquals(Result.NO_AUTHORITY, offerService.queryDiggerPayOffer("M71", "T7", "o74").getResult());
        assertEquals(Result.OFFER_OVER, offer("M72", "o72", 1200));
        assertEquals(Result.OFFER_OVER, offer("M79", "o72", 1200));
        assertEquals(Result.DEPOSIT_PAy_FAILURE, offer("M71", "o73", 1200));
        assertEquals(Result.OFFER_PRICE_ERROR, offer("M71", "o71", 999));
        assertEquals(0, view("o71").getIsJoin());

        assertEquals(Result.SUCCESS, offer("M71", "o71", 1200));
        // A price equal to one already offered gets OFFER_SAME and does not mark o72 as joined.
        assertEquals(Result.OFFER_SAME, offer("M71", "o72", 1200));
        assertEquals(0, view("o72").getIsJoin());
        assertTrue(diggerAgentDisplaceManageService.queryOfferDetails("M72", null, "o72").getPriceList().isEmpty());
    }

    @Test
    void noDepositIsDueWhereTheDealerAsksNone() {
        // "o73" is refused on "M71" for want of a deposit but succeeds on "M73".
        assertEquals(Result.SUCCESS, offer("M73", "o73", 1000));
        assertEquals(1000, offerService.queryDiggerPayOffer("M73", "T7", "o73").getData().getMoney());
    }
}
