package com.example.kagebang_user.bean;

/**
 * Car passed from the web page (JS bridge) to open its detail screen.
 */
public class VehicleDetailBean {

    private int category;
    private String vehicleId;
    private String typeId;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
