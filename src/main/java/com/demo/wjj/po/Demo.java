package com.demo.wjj.po;

public class Demo extends BasePo {
}
