package com.demo.wjj.po;

public class Explain extends BasePo {
}
