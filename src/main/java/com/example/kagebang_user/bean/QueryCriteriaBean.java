/*
 * Holds the filter choices for the car list under extend and data as four independent lists:
 * labels, driving forms, fuel types and emission standards. Only the label entries carry a
 * selection flag. The other three entry types have a single String each and no check state, so any
 * selection of them must be tracked outside these objects. Lists are stored and returned by
 * reference, and each may be null independently of the others.
 */
package com.example.kagebang_user.bean;

import java.util.List;

/**
 * Response of the filter criteria of the car list.
 */
public class QueryCriteriaBean {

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
             * The only list here whose entries carry check state. Toggling an element through this
             * getter changes this bean's entry.
             */
            private List<VehicleLabelListBean> vehicleLabelList;
            /**
             * Each of these three lists is independent and may be null while others are set.
             */
            private List<DrivingFormListBean> drivingFormList;
            private List<FuelTypesListBean> fuelTypesList;
            private List<EmissionStandardListBean> emissionStandardList;

            public List<VehicleLabelListBean> getVehicleLabelList() {
                return vehicleLabelList;
            }

            public void setVehicleLabelList(List<VehicleLabelListBean> vehicleLabelList) {
                this.vehicleLabelList = vehicleLabelList;
            }

            public List<DrivingFormListBean> getDrivingFormList() {
                return drivingFormList;
            }

            public void setDrivingFormList(List<DrivingFormListBean> drivingFormList) {
                this.drivingFormList = drivingFormList;
            }

            public List<FuelTypesListBean> getFuelTypesList() {
                return fuelTypesList;
            }

            public void setFuelTypesList(List<FuelTypesListBean> fuelTypesList) {
                this.fuelTypesList = fuelTypesList;
            }

            public List<EmissionStandardListBean> getEmissionStandardList() {
                return emissionStandardList;
            }

            public void setEmissionStandardList(List<EmissionStandardListBean> emissionStandardList) {
                this.emissionStandardList = emissionStandardList;
            }

            public static class VehicleLabelListBean {

                /**
                 * Ids are Strings, so matching uses equals.
                 */
                private String label_id;
                private String label_name;
                /**
                 * A primitive boolean, so each label starts unchecked (false). Nothing here limits
                 * how many labels are checked.
                 */
                private boolean check;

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

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }

            public static class DrivingFormListBean {

                /**
                 * The single field of this entry. It has no id and no check flag, so the text
                 * itself is the value a caller keeps.
                 */
                private String driving_form;

                public String getDriving_form() {
                    return driving_form;
                }

                public void setDriving_form(String driving_form) {
                    this.driving_form = driving_form;
                }
            }

            public static class FuelTypesListBean {

                /**
                 * The only field, held as text with no id or selection flag.
                 */
                private String fuel_types;

                public String getFuel_types() {
                    return fuel_types;
                }

                public void setFuel_types(String fuel_types) {
                    this.fuel_types = fuel_types;
                }
            }

            public static class EmissionStandardListBean {

                /**
                 * The only field of this entry, stored exactly as set.
                 */
                private String emission_standard;

                public String getEmission_standard() {
                    return emission_standard;
                }

                public void setEmission_standard(String emission_standard) {
                    this.emission_standard = emission_standard;
                }
            }
        }
    }
}
