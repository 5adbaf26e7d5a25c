/*
 * Exercises the gift, points-record, growth-value and delivery-address services against rows that
 * @Sql loads from PresentServiceTest.sql before each test method. Most checks use user U9, gifts
 * 901 and 902 and level L9, and each test reads back what it wrote through the same service. The
 * last test feeds ids that the fixture lacks and expects empty or false answers rather than
 * exceptions.
 */
package com.demo.wjj.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.demo.wjj.BaseTest;
import com.demo.wjj.po.DiggerAgentAddress;
import com.demo.wjj.po.IntegralRecord;
import com.demo.wjj.po.Present;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.jdbc.Sql;

@Sql("PresentServiceTest.sql")
class PresentServiceTest extends BaseTest {

    @Autowired
    private PresentService presentService;
    @Autowired
    private IntegralRecordService integralRecordService;
    @Autowired
    private CreditsExchangeService creditsExchangeService;
    @Autowired
    private DiggerAgentAddressService diggerAgentAddressService;

    @Test
    void listsOpensAndTakesStockOffGifts() {
        // The list for L9 must hold exactly two gifts with Cap first, so a change to the query's
        // ordering breaks this line.
        List<Present> presents = presentService.selectPresentList("L9");
        assertEquals(2, presents.size());
        assertEquals("Cap", presents.get(0).getName());
        Present cup = presentService.selectPresent(902);
        assertEquals("cup.png", cup.getPicture());
        assertEquals(50, cup.getPrice());

        // Taking 2 from gift 901 succeeds and leaves 3 in stock. A request for 2 from gift 902,
        // which holds 1 afterwards, is refused, and the rereads check the stored stock rather than
        // the return value alone.
        assertTrue(presentService.updateStore(901, 2));
        assertEquals(3, presentService.selectPresent(901).getStore());
        assertFalse(presentService.updateStore(902, 2));
        assertEquals(1, presentService.selectPresent(902).getStore());
    }

    /**
     * Builds an unsaved points change for U9 on the given gift, stamped with the current time;
     * integral may be negative, as the -100 case below shows.
     */
    private IntegralRecord record(int presentId, int integral) {
        IntegralRecord record = new IntegralRecord();
        record.setUserId("U9");
        record.setPresentId(presentId);
        record.setIntegral(integral);
        record.setCreateTime(new Date());
        return record;
    }

    @Test
    void recordsAndCountsPointChanges() {
        assertTrue(integralRecordService.save(record(901, -100)));
        assertTrue(integralRecordService.save(record(901, 30)));
        // Records come back in save order, -100 then 30. selectCounts takes the gift id as a
        // string and counts U9's records for that gift: 2 for 901 and 0 for 902.
        List<IntegralRecord> records = integralRecordService.select("U9");
        assertEquals(2, records.size());
        assertEquals(-100, records.get(0).getIntegral());
        assertEquals(30, records.get(1).getIntegral());
        assertEquals(2, integralRecordService.selectCounts("U9", "901"));
        assertEquals(0, integralRecordService.selectCounts("U9", "902"));
    }

    @Test
    void readsGrowthValue() {
        assertEquals(120, creditsExchangeService.selectByUserId("U9").getGrowValue());
    }

    @Test
    void savesListsReadsAndDeletesAddresses() {
        DiggerAgentAddress address = new DiggerAgentAddress();
        address.setUserId("U9");
        address.setName("Buyer");
        address.setPhone("13800000099");
        address.setAddress("1 Main Road");
        assertTrue(diggerAgentAddressService.save(address));
        // save is expected to write the generated id back into the object, and the read and delete
        // methods take that id as a string.
        String id = String.valueOf(address.getId());
        assertTrue(diggerAgentAddressService.select().stream().anyMatch(a -> a.getId().equals(address.getId())));
        assertEquals("1 Main Road", diggerAgentAddressService.selectOne(id).getAddress());
        assertTrue(diggerAgentAddressService.delete(id));
        // After the delete, the same id reads as null, so the row is gone rather than flagged.
        assertNull(diggerAgentAddressService.selectOne(id));
    }

    @Test
    void unknownIdsGiveNothing() {
        // Each lookup on unknown ids gives null or an empty list, and each write gives false,
        // rather than throwing.
        assertNull(presentService.selectPresent(999));
        assertFalse(presentService.updateStore(999, 1));
        assertTrue(presentService.selectPresentList("L0").isEmpty());
        assertTrue(integralRecordService.select("U0").isEmpty());
        assertNull(creditsExchangeService.selectByUserId("U0"));
        assertNull(diggerAgentAddressService.selectOne("0"));
        assertFalse(diggerAgentAddressService.delete("0"));
    }
}
