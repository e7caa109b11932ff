package com.example.kagebang_user.bean.newbean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Labels of a car on sale: all labels and the ones already chosen.
 */
public class SellingLabelPageInfoBean {

    public ExtendBean extend;

    public static class ExtendBean {

        public DataBean data;

        public static class DataBean {

            public String typeName;
            public List<SelectedVehicleLabelItem> allVehicleLabel;
            public List<SelectedVehicleLabelItem> selectedVehicleLabel;
        }
    }

    /**
     * A vehicle label; the lists are passed to CarEditLabelActivity as Serializable.
     */
    public static class SelectedVehicleLabelItem implements Serializable {

        public String label_id;
        public String label_name;
    }
}
