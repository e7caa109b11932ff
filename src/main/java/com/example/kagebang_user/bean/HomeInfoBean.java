/*
 * Holds one object under extend.data that pairs a region code with a list of adverts, so the home
 * screen gets both from one response. A caller reads getExtend().getData(), then the code, then
 * walks getAdvertList(); each advert carries the id used to open its detail and the image to show.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the home info: the region code of the located city and the home adverts.
 */
public class HomeInfoBean {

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

            private String regionCode;
            /**
             * Returned as stored, not copied; null rather than empty until set.
             */
            private List<AdvertListBean> advertList;

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public List<AdvertListBean> getAdvertList() {
                return advertList;
            }

            public void setAdvertList(List<AdvertListBean> advertList) {
                this.advertList = advertList;
            }

            /**
             * 首页广告: a tap opens its detail by id.
             */
            public static class AdvertListBean {

                private String id;
                /**
                 * Image address as a string; the id beside it, not this, identifies the advert.
                 */
                private String imageUrl;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }
        }
    }
}
