package com.demo.wjj.bo;

import com.demo.wjj.po.BasePo;
public class CreateOrderBo extends BasePo {
}
