package com.demo.wjj.po;

public class DiggerAgentAddress extends BasePo {
}
