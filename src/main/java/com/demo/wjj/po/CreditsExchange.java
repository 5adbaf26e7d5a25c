package com.demo.wjj.po;

public class CreditsExchange extends BasePo {
}
