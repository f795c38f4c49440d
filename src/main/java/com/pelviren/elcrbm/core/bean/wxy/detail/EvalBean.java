/*
 * A single shop rating held as four strings. Score and level are kept as text, so a caller that
 * compares or adds them must parse them first and must handle null or non-numeric text itself.
 */
package com.pelviren.elcrbm.core.bean.wxy.detail;

/**
 * 店铺的一项评分：type 为 desc、serv 或 post，level 为整数文本
 */
public class EvalBean {

    private String type;
    private String score;
    private String level;
    private String levelText;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getScore() { return score; }
    public void setScore(String score) { this.score = score; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getLevelText() { return levelText; }
    public void setLevelText(String levelText) { this.levelText = levelText; }
}
