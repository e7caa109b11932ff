package com.example.kagebang_user.bean;

/**
 * Response of sending the rent contract; only success is read.
 */
public class VehicleRentContractBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
