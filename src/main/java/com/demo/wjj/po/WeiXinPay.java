package com.demo.wjj.po;

public class WeiXinPay extends BasePo {
}
