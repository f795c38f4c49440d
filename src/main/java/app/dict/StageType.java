/*
 * Home-page item types, each carrying a numeric code, a tag string, a literal label and a string
 * resource id; fromCode and tagByCode map a code to a constant or to its tag.
 */
package app.dict;

import com.pelviren.elcrbm.core.R;

/**
 * 首页：商品类型
 */
public enum StageType {
    /**
     * 阶段
     */
    MY_STAGE_ONE(0, "4040", "备孕", R.string.home_type_d_sa),

    /**
     * 阶段
     */
    MY_STAGE_TWO(1, "4041", "0至6个月", R.string.home_type_d_sb),


    /**
     * 阶段
     */
    MY_STAGE_THREE(2, "4042", "7至12个月", R.string.home_type_d_sc),

    /**
     * 阶段
     */
    MY_STAGE_FOUR(3, "4043", "1至3岁", R.string.home_type_d_sd),

    /**
     * 阶段
     */
    MY_STAGE_FIVE(4, "4044", "4至6岁", R.string.home_type_d_se),

    /**
     * 阶段
     */
    MY_STAGE_SIX(5, "4045", "7至12岁", R.string.home_type_d_sf),

    /**
     * 淘特惠
     */
    TE_HUI(6, "4094", "淘特惠", R.string.home_type_a),

    /**
     * 有好货
     */
    YOU_HAO_HUO(7, "4092", "有好货", R.string.home_type_b),

    /**
     * 潮流范
     */
    CHAO_LIU_FAN(8, "4093", "潮流范", R.string.home_type_c),

    /**
     * 孕婴童
     */
    MU_YING(-1, "4041", "孕婴童", R.string.home_type_d);

    public int code;
    public String tag;
    public String label;
    public int labelRes;

    StageType(int code, String tag, String label, int labelRes) {
        this.code = code;
        this.tag = tag;
        this.label = label;
        this.labelRes = labelRes;
    }

    /**
     * Linear scan of values() in declaration order; the first constant whose code matches wins.
     */
    public static StageType fromCode(int code) {
        StageType[] stageTypes = values();
        for (int i = 0; i < stageTypes.length; i++) {
            if (stageTypes[i].code == code) return stageTypes[i];
        }
        // Unknown codes fall back to MY_STAGE_ONE: fromCode(99) returns it, so tagByCode(99) is
        // "4040" rather than null.
        return stageTypes[0];
    }

    /**
     * MU_YING (code -1) shares tag "4041" with MY_STAGE_TWO, so tagByCode(-1) and tagByCode(1)
     * both return "4041".
     */
    public static String tagByCode(int code) {
        return fromCode(code).tag;
    }
}
