package com.example.kagebang_user.bean.newbean.message;

import com.example.kagebang_user.bean.MessageListBean;

/**
 * Response of answering a vehicle transfer message: extend.data is the updated message.
 */
public class CessionVehicleSubmitBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public MessageListBean.ExtendBean.DataBean.ListBean data;
    }
}
