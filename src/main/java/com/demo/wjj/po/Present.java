package com.demo.wjj.po;

public class Present extends BasePo {
}
