package com.demo.wjj.po;

public class DisplaceOfferUser extends BasePo {
}
