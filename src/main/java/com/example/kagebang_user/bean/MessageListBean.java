/*
 * Holds one page of messages under extend.data: a flag saying whether another page exists and the
 * list of entries on this page. A caller reads isHasNextPage() to decide whether to ask for more
 * and adds getList() to what it already shows. Each entry mixes four public fields, read directly,
 * with private fields reached through getters and setters.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * One page of messages.
 */
public class MessageListBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * A primitive boolean, so it reads false when never set, the same as a last page.
             */
            private boolean hasNextPage;
            /**
             * Null until set; the getter returns this stored list, not a copy, so callers share
             * its entries.
             */
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public void setHasNextPage(boolean hasNextPage) {
                this.hasNextPage = hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One message: kind and category, title and body, time, an order id, a name and
             * avatar, a cover image and vehicle labels.
             */
            public static class ListBean {

                /**
                 * These four fields are public and have no getter or setter, so code outside reads
                 * and writes them directly.
                 */
                public String msg_id;
                /**
                 * An int, so it reads 0 when never set; a sent 0 and a missing value look alike.
                 */
                public int deal_status;
                /**
                 * Public like msg_id; holds an address as a string.
                 */
                public String link_url;
                /**
                 * The label set is one, two, three, five and six; six is public here while the
                 * rest go through accessors, and there is no label four.
                 */
                public String vehicle_label_six;
                /**
                 * Kind and category arrive as strings, not ints, so callers compare them as text.
                 */
                private String msg_type;
                private String msg_category;
                private String msg_title;
                private String msg_content;
                /**
                 * A string, not a date type; any parsing or formatting is left to the caller.
                 */
                private String business_time;
                /**
                 * Kept as a string like the other ids; null until set.
                 */
                private String order_id;
                private String nickname;
                private String avatar_url;
                /**
                 * Cover image address, a string; null until set.
                 */
                private String cover_img_url;
                private String vehicle_label_one;
                private String vehicle_label_two;
                private String vehicle_label_three;
                private String vehicle_label_five;

                public String getMsg_type() {
                    return msg_type;
                }

                public void setMsg_type(String msg_type) {
                    this.msg_type = msg_type;
                }

                public String getMsg_category() {
                    return msg_category;
                }

                public void setMsg_category(String msg_category) {
                    this.msg_category = msg_category;
                }

                public String getMsg_title() {
                    return msg_title;
                }

                public void setMsg_title(String msg_title) {
                    this.msg_title = msg_title;
                }

                public String getMsg_content() {
                    return msg_content;
                }

                public void setMsg_content(String msg_content) {
                    this.msg_content = msg_content;
                }

                public String getBusiness_time() {
                    return business_time;
                }

                public void setBusiness_time(String business_time) {
                    this.business_time = business_time;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                public String getCover_img_url() {
                    return cover_img_url;
                }

                public void setCover_img_url(String cover_img_url) {
                    this.cover_img_url = cover_img_url;
                }

                public String getVehicle_label_one() {
                    return vehicle_label_one;
                }

                public void setVehicle_label_one(String vehicle_label_one) {
                    this.vehicle_label_one = vehicle_label_one;
                }

                public String getVehicle_label_two() {
                    return vehicle_label_two;
                }

                public void setVehicle_label_two(String vehicle_label_two) {
                    this.vehicle_label_two = vehicle_label_two;
                }

                public String getVehicle_label_three() {
                    return vehicle_label_three;
                }

                public void setVehicle_label_three(String vehicle_label_three) {
                    this.vehicle_label_three = vehicle_label_three;
                }

                public String getVehicle_label_five() {
                    return vehicle_label_five;
                }

                public void setVehicle_label_five(String vehicle_label_five) {
                    this.vehicle_label_five = vehicle_label_five;
                }
            }
        }
    }
}
