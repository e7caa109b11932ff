/*
 * Carries a set of filter values: label ids, driving form, fuel types and emission standard as
 * strings, plus minimum and maximum horsepower and age as ints. Two constructors exist, and the
 * shorter one leaves minAge and maxAge at 0, which a receiver cannot tell apart from an explicit
 * 0. Setters allow any field to change after construction.
 */
package com.example.kagebang_user.bean.event;

public class SelectPx5Event {

    private String labelIds;
    private String drivingForm;
    private String fuelTypes;
    private String emissionStandard;
    /**
     * Nothing checks that a minimum is at most its maximum, so a pair such as 300 and 100 is
     * stored exactly as given.
     */
    private int minMaximumHorsepower;
    private int maxMaximumHorsepower;
    private int minAge;
    private int maxAge;

    /**
     * Six-argument form: minAge and maxAge keep their default of 0.
     */
    public SelectPx5Event(String labelIds, String drivingForm, String fuelTypes, String emissionStandard, int minMaximumHorsepower, int maxMaximumHorsepower) {
        this.labelIds = labelIds;
        this.drivingForm = drivingForm;
        this.fuelTypes = fuelTypes;
        this.emissionStandard = emissionStandard;
        this.minMaximumHorsepower = minMaximumHorsepower;
        this.maxMaximumHorsepower = maxMaximumHorsepower;
    }

    /**
     * Eight-argument form, which sets every field, including the age range.
     */
    public SelectPx5Event(String labelIds, String drivingForm, String fuelTypes, String emissionStandard, int minMaximumHorsepower, int maxMaximumHorsepower, int minAge, int maxAge) {
        this.labelIds = labelIds;
        this.drivingForm = drivingForm;
        this.fuelTypes = fuelTypes;
        this.emissionStandard = emissionStandard;
        this.minMaximumHorsepower = minMaximumHorsepower;
        this.maxMaximumHorsepower = maxMaximumHorsepower;
        this.minAge = minAge;
        this.maxAge = maxAge;


    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(String labelIds) {
        this.labelIds = labelIds;
    }

    public String getDrivingForm() {
        return drivingForm;
    }

    public void setDrivingForm(String drivingForm) {
        this.drivingForm = drivingForm;
    }

    public String getFuelTypes() {
        return fuelTypes;
    }

    public void setFuelTypes(String fuelTypes) {
        this.fuelTypes = fuelTypes;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public int getMinMaximumHorsepower() {
        return minMaximumHorsepower;
    }

    public void setMinMaximumHorsepower(int minMaximumHorsepower) {
        this.minMaximumHorsepower = minMaximumHorsepower;
    }

    public int getMaxMaximumHorsepower() {
        return maxMaximumHorsepower;
    }

    public void setMaxMaximumHorsepower(int maxMaximumHorsepower) {
        this.maxMaximumHorsepower = maxMaximumHorsepower;
    }

    /**
     * Prints six of the eight fields and leaves out minAge and maxAge, so two events that differ
     * only in age print the same text.
     */
    @Override
    public String toString() {
        return "SelectPx5Event{" +
                "labelIds='" + labelIds + '\'' +
                ", drivingForm='" + drivingForm + '\'' +
                ", fuelTypes='" + fuelTypes + '\'' +
                ", emissionStandard='" + emissionStandard + '\'' +
                ", minMaximumHorsepower=" + minMaximumHorsepower +
                ", maxMaximumHorsepower=" + maxMaximumHorsepower +
                '}';
    }
}
