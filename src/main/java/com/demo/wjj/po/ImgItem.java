package com.demo.wjj.po;

public class ImgItem extends BasePo {
}
