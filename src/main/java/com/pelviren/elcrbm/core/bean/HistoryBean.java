/*
 * A class that declares no fields or methods, so it holds no data.
 */
package com.pelviren.elcrbm.core.bean;

public class HistoryBean {
}
