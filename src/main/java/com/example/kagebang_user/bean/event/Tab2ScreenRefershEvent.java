/*
 * Holds screen filter values in public fields and declares no constructor, so a sender creates it
 * empty and assigns fields directly; unset ints read 0, and the strings and the list read null.
 */
package com.example.kagebang_user.bean.event;

import java.io.Serializable;
import java.util.List;

public class Tab2ScreenRefershEvent implements Serializable {
    public String lable_more;
    public List<labelBean> labelIds;
    public String drivingForm;
    public String fuelTypes;
    public String emissionStandard;
    public int minMaximumHorsepower;
    public int maxMaximumHorsepower;
    public int minAge;
    public int maxAge;

    /**
     * Leaves out minAge and maxAge. labelIds prints through the list's own toString, and labelBean
     * does not override toString, so each element shows as default object text.
     */
    @Override
    public String toString() {
        return "Tab2ScreenRefershEvent{" +
                "lable_more='" + lable_more + '\'' +
                ", labelIds=" + labelIds +
                ", drivingForm='" + drivingForm + '\'' +
                ", fuelTypes='" + fuelTypes + '\'' +
                ", emissionStandard='" + emissionStandard + '\'' +
                ", minMaximumHorsepower=" + minMaximumHorsepower +
                ", maxMaximumHorsepower=" + maxMaximumHorsepower +
                '}';
    }

    /**
     * One label as an id and name pair.
     */
    public static class labelBean implements Serializable {
        public String labelId;
        public String labelName;
    }


}
