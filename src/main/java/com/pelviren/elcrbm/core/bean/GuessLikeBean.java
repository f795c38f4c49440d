package com.pelviren.elcrbm.core.bean;

/**
 * 猜你喜欢列表的商品
 */
public class GuessLikeBean extends WareBean {

    public static WareBean parse(GuessLikeBean bean) {
        return WareBean.parse(bean);
    }
}
