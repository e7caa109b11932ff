/*
 * Carries a list of categories under extend.data, each with only a classify_name. extend and the
 * list are null until set, and getData hands back the stored list itself, so changes a caller
 * makes to it show in this object.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Feedback question categories.
 */
public class QuestionClassifyBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String classify_name;

            public String getClassify_name() {
                return classify_name;
            }

            public void setClassify_name(String classify_name) {
                this.classify_name = classify_name;
            }
        }
    }
}
