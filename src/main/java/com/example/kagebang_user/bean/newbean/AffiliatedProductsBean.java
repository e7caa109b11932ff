/*
 * Holds a list of products at extend.data through public fields with no accessors. Only DataBean
 * is Serializable, and because it is static it does not capture an outer instance.
 */
package com.example.kagebang_user.bean.newbean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the affiliation (挂靠) product list.
 */
public class AffiliatedProductsBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public List<DataBean> data;

        public static class DataBean implements Serializable {

            public int id;
            public String qualification;
            public double attachment_cost;
            public int collection_age;
            public double minimum_coverage;
        }
    }
}
