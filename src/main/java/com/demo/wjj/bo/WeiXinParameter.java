/*
 * Base for request objects whose subclass supplies a map from bean property name to outgoing
 * parameter name. createRequestParameter reads each listed property through a Spring BeanWrapper
 * into a name-to-string map. toString writes the same properties as flat elements inside an xml
 * root. Both skip null values and follow the key order of that map.
 */
package com.demo.wjj.bo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

public abstract class WeiXinParameter {
    /**
     * 获取到请求参数map
     */
    protected abstract Map<String, String> getAttributeMap();

    /**
     * 创建一个请求参数map
     */
    public Map<String, String> createRequestParameter() {
        Map<String, String> attributeMap = getAttributeMap();
        Iterator<String> iterator = attributeMap.keySet().iterator();
        Map<String, String> parameter = new HashMap<>();
        BeanWrapper beanWrapper = new BeanWrapperImpl(this);
        while(iterator.hasNext()) {
            String attribute = iterator.next();
            String name = attributeMap.get(attribute);
            // getPropertyValue throws if a key names no readable property, so every map key must
            // match a getter on the subclass.
            Object valueObj = beanWrapper.getPropertyValue(attribute);
            if(valueObj != null) {
                // If two properties map to the same parameter name, the one iterated later
                // overwrites the earlier one.
                parameter.put(name, valueObj.toString());
            }
        }
        return parameter;
    }

    @Override
    public String toString() {
        Map<String, String> attributeMap = getAttributeMap();
        Iterator<String> iterator = attributeMap.keySet().iterator();
        StringBuilder xmlStr = new StringBuilder("<xml>");
        BeanWrapper beanWrapper = new BeanWrapperImpl(this);
        while(iterator.hasNext()) {
            String attribute = iterator.next();
            Object valueObj = beanWrapper.getPropertyValue(attribute);
            if(valueObj != null) {
                String tag = attributeMap.get(attribute);
                // For example, a property mapped to tag amt with value 100 appends <amt>100</amt>.
                xmlStr.append("<").append(tag).append(">").append(valueObj.toString()).append("</").append(tag).append(">");
            }
        }
        xmlStr.append("</xml>");
        return xmlStr.toString();
    }
}
