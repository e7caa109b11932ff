/*
 * Carries two link strings under extend.data with plain getters and setters; nothing is validated
 * or joined with a base address. Either nesting level, or either link, stays null when not filled.
 * A caller that opens a link must therefore check each step of getExtend().getData().
 */
package com.example.kagebang_user.bean;

/**
 * Response of home/agreementInLoginPage: links of the user agreement and the privacy policy.
 */
public class AgreementInLoginPageBean {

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

            private String userAgreementUrl;
            private String privacyPolicyUrl;

            public String getUserAgreementUrl() {
                return userAgreementUrl;
            }

            public void setUserAgreementUrl(String userAgreementUrl) {
                this.userAgreementUrl = userAgreementUrl;
            }

            public String getPrivacyPolicyUrl() {
                return privacyPolicyUrl;
            }

            public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
                this.privacyPolicyUrl = privacyPolicyUrl;
            }
        }
    }
}
