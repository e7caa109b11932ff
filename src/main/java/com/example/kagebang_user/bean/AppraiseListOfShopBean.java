/*
 * Models one page of appraisals as extend.data, which holds a hasNextPage flag and the page's list
 * of entries. hasNextPage tells whether a further page exists, and list holds only this page's
 * entries. All values are stored as given: score and appraise_date are strings, so any number or
 * date handling falls to the caller.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * One page of a shop's appraisals.
 */
public class AppraiseListOfShopBean {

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
             * This is a primitive, so an absent value reads as false, the same as a last page.
             */
            private boolean hasNextPage;
            /**
             * The list may be null as well as empty, so check it before iterating.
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

            public static class ListBean {

                private String nickname;
                private String avatar_url;
                /**
                 * The score is text, so it must be parsed before use as a number, and empty or
                 * non-numeric text will fail to parse.
                 */
                private String score;
                private String appraise_content;
                private String appraise_date;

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

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getAppraise_content() {
                    return appraise_content;
                }

                public void setAppraise_content(String appraise_content) {
                    this.appraise_content = appraise_content;
                }

                public String getAppraise_date() {
                    return appraise_date;
                }

                public void setAppraise_date(String appraise_date) {
                    this.appraise_date = appraise_date;
                }
            }
        }
    }
}
