/*
 * Serializable carrier for one AffiliatedProductsBean data item, set through the constructor and
 * read through the public field.
 */
package com.example.kagebang_user.event;

import com.example.kagebang_user.bean.newbean.AffiliatedProductsBean;

import java.io.Serializable;

public class AffiliatedProductsDialogEventBean implements Serializable {
    public AffiliatedProductsBean.ExtendBean.DataBean item;

    public AffiliatedProductsDialogEventBean(AffiliatedProductsBean.ExtendBean.DataBean item) {
        this.item = item;
    }
}
