/*
 * Persistent object that adds no fields or behaviour of its own to BasePo.
 */
package com.demo.wjj.po;

public class TbNum extends BasePo {
}
