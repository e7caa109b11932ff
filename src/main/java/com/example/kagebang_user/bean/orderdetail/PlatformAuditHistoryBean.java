package com.example.kagebang_user.bean.orderdetail;

import java.util.List;

/**
 * Platform review history of one order step (read as bean.extend.data).
 */
public class PlatformAuditHistoryBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public List<InterveneInfoDatilBean> data;
    }
}
