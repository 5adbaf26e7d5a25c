package com.demo.wjj.po;

public class IntegralRecord extends BasePo {
}
