/*
 * Empty class registered as a Spring bean through @Component; it holds no state or behavior.
 */
package com.demo.wjj.service;

import org.springframework.stereotype.Component;

@Component
public class Tack {
}
