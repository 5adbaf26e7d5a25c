/*
 * Registers, looks up and unbinds an agent's WeChat users as sales staff, as digger agents, or as
 * both. register first checks the SMS code through ValidateCodeService. For each role it then
 * checks openId and mobile through SaleService or DiggerAgentService: a known openId stops, a
 * known mobile only gets the openId rebound, and otherwise registerSale or registerDiggerAgent
 * stamps the date, builds the record with createSale or createDiggerAgent and saves it. Both
 * builders load the Agent first and throw a RuntimeException when it is absent, and register does
 * not catch it. The query and unbind methods pass agentId and openId straight to the same two
 * services.
 */
package com.demo.wjj.service.impl;

import com.demo.wjj.bo.UserRegisterBo;
import com.demo.wjj.po.Agent;
import com.demo.wjj.po.Brand;
import com.demo.wjj.po.DiggerAgent;
import com.demo.wjj.po.Region;
import com.demo.wjj.po.Sale;
import com.demo.wjj.service.AgentService;
import com.demo.wjj.service.BrandService;
import com.demo.wjj.service.DiggerAgentService;
import com.demo.wjj.service.RegionService;
import com.demo.wjj.service.SaleService;
import com.demo.wjj.service.UserService;
import com.demo.wjj.service.ValidateCodeService;
import com.demo.wjj.utils.CommitTransactional;
import com.demo.wjj.utils.ExecuteResult;
import com.demo.wjj.utils.ReadOnlyTransactional;
import com.demo.wjj.utils.Result;
import com.demo.wjj.utils.UuidUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService {

    private final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private SaleService saleService;
    @Autowired
    private DiggerAgentService diggerAgentService;
    @Autowired
    private ValidateCodeService validateCodeService;
    @Autowired
    private AgentService agentService;
    @Autowired
    private BrandService brandService;
    @Autowired
    private RegionService regionService;

    /**
     * A bad SMS code, an openId that is already registered, or a mobile that was only rebound each
     * return executeResult false with a Result code, and the rebinding case still writes the new
     * openId. A newly registered record returns executeResult true with data holding the save
     * outcome. An unknown role returns executeResult false with data false and no Result code.
     */
    @Override
    @CommitTransactional
    public ExecuteResult<Boolean> register(UserRegisterBo userRegisterBo){
        LOG.info("进入注册, userRegisterBo:{}", userRegisterBo);

        // 验证验证码
        boolean validate = validateCodeService.validate(userRegisterBo.getMobile(), userRegisterBo.getCode());
        // validate removes the code from its cache on success, so retrying after any later failure
        // needs a freshly sent code.
        if(!validate){
            return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.CODE_ERROR);
        }

        Integer role = userRegisterBo.getRole();  // 注册角色
        String openId = userRegisterBo.getOpenId();
        String mobile = userRegisterBo.getMobile();
        String agentId = userRegisterBo.getAgentId();

        // role=1表示注册销售员
        if (1 == role) {
            // 判断是否已经注册
            boolean existsOpenId = saleService.existsOpenId(agentId, openId);
            if(existsOpenId){
                // 已经注册
                LOG.warn("微信号已注册销售员, agentId:{}, openId:{}", agentId, openId);
                return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.WEIXIN_REGISTER);
            } else {
                boolean existsMobile = saleService.existsMobile(agentId, mobile);
                if(existsMobile){
                    // The mobile already belongs to a sales record under this agent, so that
                    // record takes the new openId instead of a duplicate being created, and the
                    // caller gets PHONE_BINDED.
                    saleService.updateOpenId(agentId, mobile, openId); // 更新微信号
                    LOG.warn("手机号已绑定销售员, agentId:{}, mobile:{}", agentId, mobile);
                    return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.PHONE_BINDED);
                } else {
                    return registerSale(userRegisterBo);
                }
            }
        } else if (2 == role) {  // 注册车商
            // 判断是否已经注册
            boolean existsOpenId = diggerAgentService.existsOpenId(agentId, openId);

            if(existsOpenId){
                // 已经注册
                LOG.warn("微信号已注册车商, agentId:{}, openId:{}", agentId, openId);
                return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.WEIXIN_REGISTER);
            } else {
                boolean existsMobile = diggerAgentService.existsMobile(agentId, mobile);

                if(existsMobile){
                    // Same rebinding as for sales staff, applied to the digger agent record that
                    // has this mobile.
                    diggerAgentService.updateOpenId(agentId, mobile, openId); // 更新微信号
                    LOG.warn("手机号已绑定车商, agentId:{}, mobile:{}", agentId, mobile);
                    return new ExecuteResult<Boolean>().setExecuteResult(false).setResult(Result.PHONE_BINDED);
                } else {
                    return registerDiggerAgent(userRegisterBo);
                }
            }

        } else if (3 == role) {  // 既是销售员又是车商
            // Role 3 handles each side on its own. A side whose openId is already registered is
            // skipped, a side whose mobile exists is rebound, and only the remaining sides are
            // created; unlike roles 1 and 2, none of these cases returns early.
            boolean existsOpenIdSale = saleService.existsOpenId(agentId, openId);
            boolean existsOpenIdAgent = diggerAgentService.existsOpenId(agentId, openId);
            boolean saved = true; // 新建的销售员与车商都已保存

            if(!existsOpenIdSale){
                boolean existsMobile = saleService.existsMobile(agentId, mobile);
                if(existsMobile){
                    saleService.updateOpenId(agentId, mobile, openId); // 更新微信号
                    LOG.warn("手机号已绑定销售员, agentId:{}, mobile:{}", agentId, mobile);
                } else {
                    // saved starts true and only a newly created record can turn it false;
                    // skipping or rebinding leaves it unchanged.
                    saved = registerSale(userRegisterBo).getData();
                }
            }

            if(!existsOpenIdAgent){
                boolean existsMobile = diggerAgentService.existsMobile(agentId, mobile);
                if(existsMobile){
                    diggerAgentService.updateOpenId(agentId, mobile, openId); // 更新微信号
                    LOG.warn("手机号已绑定车商, agentId:{}, mobile:{}", agentId, mobile);
                } else {
                    // The AND keeps an earlier false from the sales save: a sales save of false
                    // and a digger save of true give false.
                    saved = registerDiggerAgent(userRegisterBo).getData() && saved;
                }
            }
            // executeResult is true even when both sides were already registered and nothing was
            // written.
            return new ExecuteResult<Boolean>().setExecuteResult(true).setData(saved);

        } else { // role错误
            LOG.warn("用户角色错误, role:{}", role);
            return new ExecuteResult<Boolean>().setExecuteResult(false).setData(false);
        }

    }

    @Override
    @ReadOnlyTransactional
    public boolean querySale(String agentId, String openId){
        LOG.info("进入查询微信号是否已注册销售员, agentId:{}, openId:{}", agentId, openId);
        // A blank agentId or openId returns false without querying, so false means either not
        // registered or invalid input.
        if(StringUtils.isBlank(agentId)){
            LOG.warn("商家id为空");
            return false;
        }
        if(StringUtils.isBlank(openId)){
            LOG.warn("微信openId为空");
            return false;
        }
        boolean exists = saleService.existsOpenId(agentId, openId);

        LOG.info("退出查询微信号是否已注册销售员, result => {}", exists);
        return exists;
    }

    @Override
    @ReadOnlyTransactional
    public boolean queryDiggerAgent(String agentId, String openId){
        LOG.info("进入查询微信号是否已注册车商, agentId:{}, openId:{}", agentId, openId);
        // 校验参数合法性
        if(StringUtils.isBlank(agentId)){
            LOG.warn("商家id为空");
            return false;
        }
        if(StringUtils.isBlank(openId)){
            LOG.warn("微信openId为空");
            return false;
        }

        // Reached only after the same blank checks as querySale, so false here can also mean
        // invalid input.
        boolean exists = diggerAgentService.existsOpenId(agentId, openId);

        LOG.info("退出查询微信号是否已注册车商, result => {}", exists);
        return exists;
    }

    @Override
    @CommitTransactional
    public boolean unbindUser(String agentId, String openId,
                              String unbindFlag){
        LOG.info("进入解绑用户, agentId:{}, openId:{}, unbindFlag:{}", agentId, openId, unbindFlag);

        // Flags are compared as strings, so null or any value other than "1", "2" or "3" reaches
        // the last branch and returns false.
        if ("1".equals(unbindFlag)) { // 解绑销售员
            boolean unbindResult = saleService.unbind(agentId, openId);
            LOG.info("退出解绑用户, result => {}", unbindResult);
            return unbindResult;
        } else if ("2".equals(unbindFlag)) { // 解绑车商
            boolean unbindResult = diggerAgentService.unbindDiggerAgent(agentId, openId);
            LOG.info("退出解绑用户, result => {}", unbindResult);
            return unbindResult;
        } else if ("3".equals(unbindFlag)) { // 解绑销售员和车商
            // Both unbind calls run before the OR is taken, so the digger agent is unbound even
            // when the sales unbind succeeds. The result is true if either call reported success.
            boolean unbindSale = saleService.unbind(agentId, openId);
            boolean unbindDiggerAgent = diggerAgentService.unbindDiggerAgent(agentId, openId);
            boolean unbindResult = unbindSale || unbindDiggerAgent;
            LOG.info("退出绑定用户, result => {}", unbindResult);
            return unbindResult;
        } else {
            LOG.info("退出绑定用户, unbindFlag值非法, result => false");
            return false;
        }
    }

    /**
     * Builds a bound DiggerAgent from the request but does not save it. registerDiggerAgent must
     * set registeDate first, because the date is copied from the request here.
     */
    private DiggerAgent createDiggerAgent(UserRegisterBo userRegisterBo) {
        LOG.info("进入创建车商, userRegisterBo:{}", userRegisterBo);
        String agentId = userRegisterBo.getAgentId();

        Agent agent = agentService.getAgent(agentId);
        if (agent == null) {
            LOG.warn("未查找到商家, id:{}", agentId);
            throw new RuntimeException("未查找到商家, agentId:" + agentId);
        }

        // Draws four distinct digits. Each pick takes a random index below len, appends that
        // digit, then moves array[len] into the used slot before len shrinks. The first pick lands
        // on indexes 0 to 8 (digits 1 to 9), so result always has four digits. Example with picks
        // 2, 2, 0, 1: digit 3 (slot 2 becomes 0), then 0 (slot 2 becomes 9), then 1 (slot 0
        // becomes 8), then 2, giving 3012 and daId agentId + "-CS3012".
        int[] array = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int result = 0;
        Random rand = new Random();
        int len = 9;
        int index = 0;
        // 产生4个随机数，每产生下一个随机数就组成一个4位的十进制数
        for (int i = 0; i < 4; i++) {
            index = rand.nextInt(len);
            result = result * 10 + array[index];
            array[index] = array[len--];
        }
        String daId = agentId + "-CS" + result;

        DiggerAgent diggerAgent = new DiggerAgent();
        diggerAgent.setId(UuidUtils.generate());
        diggerAgent.setDaId(daId);
        diggerAgent.setDaName(userRegisterBo.getName());
        diggerAgent.setDaPhone(userRegisterBo.getMobile());
        diggerAgent.setDaGzhChannel(agent.getPubName());
        diggerAgent.setAgentId(agent.getAgentId());

        // brand[0] holds the matched brand ids and brand[1] their names, each joined with commas.
        String[] brand = assemblyBrand(userRegisterBo.getBrandId());
        diggerAgent.setFocusBrandIds(brand[0]);
        diggerAgent.setFocusBrandNames(brand[1]);
        diggerAgent.setWxOpenId(userRegisterBo.getOpenId());
        diggerAgent.setRegisterStatus(DiggerAgent.REGISTER_STATUS_BINDED);
        diggerAgent.setDaWxnc(userRegisterBo.getNickname());
        diggerAgent.setRegisteDate(userRegisterBo.getRegisteDate());
        Integer provinceId=userRegisterBo.getProvinceId();
        LOG.info("===============省份id:{}",provinceId);
        // With no provinceId the province name stays unset. Otherwise the province list is scanned
        // and the first region with an equal id supplies the name; if none matches, it also stays
        // unset.
        if (provinceId!=null){
            List<Region> regions = regionService.queryProvinceList();
            for(Region region :regions){
                Integer id = region.getId();
                LOG.info("===============省份=id:{}",provinceId);
                if(id!=null&&provinceId.equals(id)){
                    diggerAgent.setDaWxProvince(region.getName());
                    break;
                }
            }

        }

        LOG.info("退出创建车商, diggerAgent:{}", diggerAgent);
        return diggerAgent;
    }

    /**
     * Besides checking the agent, enforces the agent's sales quota before building the Sale. Like
     * createDiggerAgent, it does not save.
     */
    private Sale createSale(UserRegisterBo userRegisterBo) {
        LOG.info("进入创建销售员, userRegisterBo:{}", userRegisterBo);
        String agentId = userRegisterBo.getAgentId();
        Agent agent = agentService.getAgent(agentId);
        if (agent == null) {
            LOG.warn("未查找到商家, id:{}", agentId);
            throw new RuntimeException("未查找到商家, agentId:" + agentId);
        }

        Integer realNum = agentService.checkSaleNum(agentId); // 实际人数
        String saleNum = agent.getSaleNum(); // 设定人数

        LOG.info("实际人数, realNum:{}", realNum);
        LOG.info("设定人数, saleNum:{}", saleNum);

        // saleNum is a string limit parsed here. With a limit of "10" and 10 existing sales, 10 >=
        // 10 throws, so the count must stay strictly below the limit. A non-numeric limit makes
        // parseInt throw NumberFormatException.
        if (realNum >= Integer.parseInt(saleNum)) {
            LOG.warn("实际的人数大于自定义的人数, realNum:{}", realNum);
            throw new RuntimeException("已有销售员人数大于预设的人数, realNum:" + realNum);
        }

        // Same four-distinct-digit draw as in createDiggerAgent, here joined to agentId with
        // "-XS".
        int[] array = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int result = 0;
        Random rand = new Random();
        int len = 9;
        int index = 0;
        // 产生4个随机数，每产生下一个随机数就组成一个4位的十进制数
        for (int i = 0; i < 4; i++) {
            index = rand.nextInt(len);
            result = result * 10 + array[index];
            array[index] = array[len--];
        }
        String saleId = agentId + "-XS" + result;

        Sale sale = new Sale();
        sale.setId(UuidUtils.generate());
        sale.setSaleId(saleId);
        sale.setAgentId(agent.getAgentId());
        sale.setAgentName(agent.getAgentName());
        sale.setSaleName(userRegisterBo.getName());
        sale.setSalePhone(userRegisterBo.getMobile());
        sale.setSaleChannel(agent.getPubName());

        // The code reads index 0 of the returned array as area ids and index 1 as area names.
        String[] area = regionService.assemblyArea(userRegisterBo.getProvinceId(),
                userRegisterBo.getCityId(), userRegisterBo.getCountyId());
        sale.setAgentAreaIds(area[0]);
        sale.setAgentAreaNames(area[1]);
        sale.setWxOpenId(userRegisterBo.getOpenId());
        sale.setRegisterStatus(Sale.REGISTER_STATUS_BINDED);
        sale.setAgentOpt(Sale.AGENT_OPERATE_SHOW);
        sale.setSaleWxnc(userRegisterBo.getNickname());
        sale.setRegisteDate(userRegisterBo.getRegisteDate());

        LOG.info("退出创建销售员, sale:{}", sale);
        return sale;
    }

    /**
     * Turns a comma-separated id list into comma-joined ids and names of the brands BrandService
     * returns, in its order, so ids it cannot find are dropped. Each piece must parse as an int,
     * so an empty piece as in "3,,5" throws NumberFormatException. Example: "3,5" with both found
     * gives {"3,5", name3 + "," + name5}; no matches give two empty strings.
     */
    private String[] assemblyBrand(String brandId) {
        LOG.info("进入组装代理品牌名称, brandId:{}", brandId);
        String[] brandItem = brandId.split(",");

        List<Integer> brandIds = new ArrayList<>();
        for (String id : brandItem) {
            brandIds.add(Integer.parseInt(id));
        }

        List<Brand> brands = brandService.queryBrandList(brandIds);

        LOG.debug("查询的品牌信息, brands:{}, ids:{}", brands, brandIds);

        String brandIdStr = "";
        String brandName = "";
        for (Brand brand : brands) {
            brandIdStr += brand.getId() + ",";
            brandName += brand.getName() + ",";
        }

        // Removes only the single trailing comma left by the loop.
        brandIdStr = brandIdStr.replaceAll(",$", "");
        brandName = brandName.replaceAll(",$", "");

        LOG.info("退出组装代理品牌名称, brandId:{}, brandName:{}", brandIdStr, brandName);
        return new String[]{brandIdStr, brandName};
    }

    /**
     * The date must be set on the request before createSale reads it. A failed save still returns
     * executeResult true with data false, while an agent or quota error is thrown to the caller.
     */
    private ExecuteResult<Boolean> registerSale(UserRegisterBo userRegisterBo){
        userRegisterBo.setRegisteDate(new Date());
        Sale sale = createSale(userRegisterBo);
        boolean saveResult = saleService.save(sale);
        LOG.info("退出注册, result => {}", saveResult);
        return new ExecuteResult<Boolean>().setExecuteResult(true).setData(saveResult);
    }

    /**
     * Same order as registerSale: stamp the date, build with createDiggerAgent, then save.
     */
    private ExecuteResult<Boolean> registerDiggerAgent(UserRegisterBo userRegisterBo){
        userRegisterBo.setRegisteDate(new Date());
        DiggerAgent diggerAgent = createDiggerAgent(userRegisterBo);
        boolean saveResult = diggerAgentService.save(diggerAgent);
        LOG.info("退出注册, result => {}", saveResult);
        return new ExecuteResult<Boolean>().setExecuteResult(true).setData(saveResult);
    }

}
