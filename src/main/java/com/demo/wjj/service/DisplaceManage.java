package com.demo.wjj.service;

import com.demo.wjj.bo.SaveDisplaceBo;
import com.demo.wjj.utils.ExecuteResult;

/**
 * 问题单管理
 *
 */
public interface DisplaceManage {

    /**
     * 保存问题单
     *
     * @param saveDisplaceBo 问题单
     * @return 是否保存成功
     */
    ExecuteResult<Boolean> save(SaveDisplaceBo saveDisplaceBo);

}
