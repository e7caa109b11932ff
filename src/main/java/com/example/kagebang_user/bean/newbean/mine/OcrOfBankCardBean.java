package com.example.kagebang_user.bean.newbean.mine;

/**
 * Result of reading a bank card photo.
 */
public class OcrOfBankCardBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public String bankName;
            public String cardNum;
            public String cardType;//DC 借记卡, DCC 借贷合一卡
        }
    }
}
