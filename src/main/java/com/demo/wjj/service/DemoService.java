/*
 * Declares one lookup of a Demo record by its int id.
 */
package com.demo.wjj.service;

import com.demo.wjj.po.Demo;

public interface DemoService {
    Demo get(int id);
}
