package com.demo.wjj.po;

public class Dictionary extends BasePo {
}
