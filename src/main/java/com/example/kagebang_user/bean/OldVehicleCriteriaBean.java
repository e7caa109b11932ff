/*
 * Holds the option lists for listing a used car under extend and data: one list of labels and one
 * list of vehicle types. Only the type entries carry a selection flag. The flag lives in each
 * entry object, so toggling it changes the shared list element that every holder of the same list
 * sees. Lists are stored and returned by reference, and every link starts null until set.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Choices for listing a used car: labels and vehicle types. check is set on the client.
 */
public class OldVehicleCriteriaBean {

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
             * Null until set. Label entries have no check field, so any selection of labels must
             * be tracked outside this bean.
             */
            private List<VehicleLabelListBean> vehicleLabelList;
            /**
             * Returned by reference. Flipping check on an element through this getter changes the
             * entry this bean holds.
             */
            private List<VehicleTypeListBean> vehicleTypeList;

            public List<VehicleLabelListBean> getVehicleLabelList() {
                return vehicleLabelList;
            }

            public void setVehicleLabelList(List<VehicleLabelListBean> vehicleLabelList) {
                this.vehicleLabelList = vehicleLabelList;
            }

            public List<VehicleTypeListBean> getVehicleTypeList() {
                return vehicleTypeList;
            }

            public void setVehicleTypeList(List<VehicleTypeListBean> vehicleTypeList) {
                this.vehicleTypeList = vehicleTypeList;
            }

            public static class VehicleLabelListBean {

                /**
                 * Ids are kept as Strings, so matching an id must use equals rather than numeric
                 * comparison.
                 */
                private String label_id;
                private String label_name;

                public String getLabel_id() {
                    return label_id;
                }

                public void setLabel_id(String label_id) {
                    this.label_id = label_id;
                }

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }
            }

            public static class VehicleTypeListBean {

                private String type_id;
                private String type_name;
                /**
                 * A primitive boolean, so every entry starts unchecked (false) until setCheck is
                 * called. Nothing here stops several entries from being checked at once.
                 */
                private boolean check;

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
