/*
 * Wraps a list of WmButtonBean under the property model; it can be built empty and filled through
 * setModel, or built directly around a list.
 */
package com.galvano.shuiyin.bean;

import java.util.List;

//model所在位置及结构
public class ModelBean {
    private List<WmButtonBean> model;

    public ModelBean(){

    }
    public List<WmButtonBean> getModel() {
        return model;
    }

    public void setModel(List<WmButtonBean> model) {
        this.model = model;
    }
    public ModelBean(List<WmButtonBean> model) {
        this.model = model;
    }
}
