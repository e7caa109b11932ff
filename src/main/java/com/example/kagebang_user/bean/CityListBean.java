/*
 * Groups cities as extend.data, a list of letter groups, each with a firstName heading and its
 * list of cities. Each city is a name with a code. Groups and cities keep the order given, and
 * nothing here sorts them, merges repeated letters or checks codes.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the city list, grouped by first letter.
 */
public class CityListBean {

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

            private String firstName;
            private List<ListBean> list;

            public String getFirstName() {
                return firstName;
            }

            public void setFirstName(String firstName) {
                this.firstName = firstName;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String name;
                /**
                 * The code is a string, so any leading zeros in it are kept.
                 */
                private String code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
