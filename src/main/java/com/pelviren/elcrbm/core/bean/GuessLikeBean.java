/*
 * A WareBean under another name, adding no fields or methods.
 */
package com.pelviren.elcrbm.core.bean;

public class GuessLikeBean extends WareBean {
}
