/*
 * Groups the enums for codes used across the helper module: ticket levels with the number of
 * tickets each grants, cache index names, area keys, task kinds and task timing kinds. The enums
 * that carry codes store them in constructor-set fields. Map stored numbers back through getType
 * or getvalue, not ordinal(), because ordinals start at 0 and these codes start at 1.
 */
package com.quavirel.helper.common.enums;

/**
 * 枚举类
 */
public class HelperEnum {
    /**
     * 按用户通行证等级
     * 获取可用的入展劵数量
     */
    public enum ticketType {
        GENERAL(1, 1),
        RIDE(2, 2),
        /**
         * Count does not rise with type: type 2 grants 2 tickets, type 3 grants 1.
         */
        HOTEL(3, 1);

        // level
        private int type;

        // 可获取入场券数量
        private int count;

        ticketType(int type, int count) {
            this.type = type;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public int getType() {
            return type;
        }
    }

    public enum CacheIndex {
        UserSession,
        MapArea,
        Wechat;
    }

    public enum Area {
        /**
         * Each value is the same as its constant's name, so getValue() and name() currently agree.
         */
        country("country"),
        countryList("countryList"),
        province("province"),
        city("city"),
        area("area");

        private String value;

        Area(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Enum constants are JVM-wide singletons, so calling this changes the value every caller
         * sees.
         */
        public void setValue(String value) {
            this.value = value;
        }
    };

    /**
     * 任务类型： （1）注册报名  （2）新闻资讯  （3）生成年票海报  （4）关注公众号  （5）跳转链接
     */
    public enum taskType {

        REGIST(1),
        NEWS(2),
        POSTER(3),
        WECHAT(4),
        JUMP_LINK(5);

        private int value;

        taskType(int value) {
            this.value = value;
        }

        public int getvalue() {
            return value;
        }
    }


    /**
     * 任务时间类型： （1）始终目前  （2）仅完成一次  （3）每日完成一次
     */
    public enum taskTimeType {

        ALWAYS(1),
        ONE_TIME(2),
        EVERY_DAY(3);

        private Integer value;

        taskTimeType(Integer value) {
            this.value = value;
        }

        public Integer getvalue() {
            return value;
        }
    }

}
