/*
 * A plain mutable holder for one order. Every field has a getter and a setter, and no setter
 * checks its argument, so nulls and zero or negative numbers pass through unchanged. The sample
 * pay dialog shows the text of toString, and its test finds the view by that exact string.
 */
package com.dalsabex;

/**
 * The order a game hands to pay.
 */
public class PayParams {

    private String productId;
    private String productName;
    /**
     * 单价，单位分
     */
    private int price;
    /**
     * Kept apart from price, and nothing in this class multiplies the two.
     */
    private int buyNum;
    private String roleId;
    private String roleName;
    private String serverId;
    /**
     * Free-form text that this class carries without reading it.
     */
    private String extension;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * String fields are wrapped in single quotes and numbers are not. An unset string prints
     * inside the quotes as null, so an empty order gives productId='null' and price=0.
     */
    @Override
    public String toString() {
        return "PayParams{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", buyNum=" + buyNum +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", extension='" + extension + '\'' +
                '}';
    }
}
