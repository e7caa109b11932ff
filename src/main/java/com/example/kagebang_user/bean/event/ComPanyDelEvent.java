/*
 * Bundles three lists of ShopInfoBean's nested data types (vehicle info, service info and order
 * appraisal entries) into one object, so a single instance carries all three together.
 */
package com.example.kagebang_user.bean.event;

import com.example.kagebang_user.bean.ShopInfoBean;

import java.util.List;

public class ComPanyDelEvent {
    private List<ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean> vehicleInfoList;
    private List<ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean> serviceInfoList;
    private List<ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean> orderAppraiseList;

    /**
     * Stores the three references as given without copying them, so later changes the sender makes
     * to those lists are visible through the getters; any argument may be null.
     */
    public ComPanyDelEvent(List<ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean> vehicleInfoList, List<ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean> serviceInfoList, List<ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean> orderAppraiseList) {
        this.vehicleInfoList = vehicleInfoList;
        this.serviceInfoList = serviceInfoList;
        this.orderAppraiseList = orderAppraiseList;
    }

    public List<ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean> getVehicleInfoList() {
        return vehicleInfoList;
    }

    /**
     * Each setter replaces one list alone and leaves the other two as they were.
     */
    public void setVehicleInfoList(List<ShopInfoBean.ExtendBean.DataBean.VehicleInfoListBean> vehicleInfoList) {
        this.vehicleInfoList = vehicleInfoList;
    }

    public List<ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean> getServiceInfoList() {
        return serviceInfoList;
    }

    public void setServiceInfoList(List<ShopInfoBean.ExtendBean.DataBean.ServiceInfoListBean> serviceInfoList) {
        this.serviceInfoList = serviceInfoList;
    }

    public List<ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean> getOrderAppraiseList() {
        return orderAppraiseList;
    }

    public void setOrderAppraiseList(List<ShopInfoBean.ExtendBean.DataBean.OrderAppraiseListBean> orderAppraiseList) {
        this.orderAppraiseList = orderAppraiseList;
    }
}
