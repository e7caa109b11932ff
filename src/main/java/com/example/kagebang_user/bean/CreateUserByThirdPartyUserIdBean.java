/*
 * Wraps a single result object, not a list, under extend.data, holding the flow id and the page
 * address for the real-name check. Callers read getExtend().getData() and then both strings; each
 * level stays null until its setter runs.
 */
package com.example.kagebang_user.bean;

/**
 * Response of the real-name (face check) start: flow id and the page to open.
 */
public class CreateUserByThirdPartyUserIdBean {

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
             * Both values come from one response and are stored as given, with no check on their
             * form.
             */
            private String flowId;
            private String originalUrl;

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }

            public String getOriginalUrl() {
                return originalUrl;
            }

            public void setOriginalUrl(String originalUrl) {
                this.originalUrl = originalUrl;
            }
        }
    }
}
