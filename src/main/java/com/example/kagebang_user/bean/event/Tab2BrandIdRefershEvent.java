/*
 * Carries brand ids as one string, with an optional brandName and brandNamePeart. Three
 * constructors set one, two or all three of these, and leave the rest null.
 */
package com.example.kagebang_user.bean.event;

public class Tab2BrandIdRefershEvent {
    private String brandIds;
    private String brandName;
    private String brandNamePeart; //品牌

    public String getBrandNamePeart() {
        return brandNamePeart;
    }

    public void setBrandNamePeart(String brandNamePeart) {
        this.brandNamePeart = brandNamePeart;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    /**
     * Only brandIds is set here, so getBrandName and getBrandNamePeart return null until their
     * setters run.
     */
    public Tab2BrandIdRefershEvent(String brandIds) {
        this.brandIds = brandIds;

    }
    public Tab2BrandIdRefershEvent(String brandIds,String brandName) {
        this.brandIds = brandIds;
        this.brandName = brandName;

    }
    public Tab2BrandIdRefershEvent(String brandIds,String brandName,String brandNamePeart) {
        this.brandIds = brandIds;
        this.brandName = brandName;
        this.brandNamePeart = brandNamePeart;

    }



    public String getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }
}
