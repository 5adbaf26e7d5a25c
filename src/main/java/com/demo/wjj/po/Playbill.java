package com.demo.wjj.po;

public class Playbill extends BasePo {
}
