package com.demo.wjj.po;

public class TbImgItem extends BasePo {
}
