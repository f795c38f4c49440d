package com.pelviren.elcrbm.core.bean;

/**
 * 浏览历史记录
 */
public class HistoryBean {
}
