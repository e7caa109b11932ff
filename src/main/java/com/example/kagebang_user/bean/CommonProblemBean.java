/*
 * Holds the common-question list in two wrapper levels, extend and then data, each reached through
 * a plain getter and setter pair. A caller walks getExtend().getData() and then reads each entry's
 * title and content; any level left unset is null, so each step needs a null check.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Common questions shown on the sell tab.
 */
public class CommonProblemBean {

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

            /**
             * Title and body text of one question; both stay null until their setters run.
             */
            private String problem_title;
            private String problem_content;

            public String getProblem_title() {
                return problem_title;
            }

            public void setProblem_title(String problem_title) {
                this.problem_title = problem_title;
            }

            public String getProblem_content() {
                return problem_content;
            }

            public void setProblem_content(String problem_content) {
                this.problem_content = problem_content;
            }
        }
    }
}
