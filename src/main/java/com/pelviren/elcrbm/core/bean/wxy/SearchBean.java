package com.pelviren.elcrbm.core.bean.wxy;

import com.pelviren.elcrbm.core.bean.WareBean;

/**
 * 搜索结果(相似商品)的商品
 */
public class SearchBean extends WareBean {
}
