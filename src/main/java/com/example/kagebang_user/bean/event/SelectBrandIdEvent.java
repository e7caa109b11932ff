/*
 * Carries one brandIds string given at construction; the setter can replace it later, and null is
 * stored as is.
 */
package com.example.kagebang_user.bean.event;

public class SelectBrandIdEvent {
    private String brandIds;

    public SelectBrandIdEvent(String brandIds) {
        this.brandIds = brandIds;
    }

    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }
}
