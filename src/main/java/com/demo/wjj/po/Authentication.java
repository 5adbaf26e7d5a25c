package com.demo.wjj.po;

public class Authentication extends BasePo {
}
