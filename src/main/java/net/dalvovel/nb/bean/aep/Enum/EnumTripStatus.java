/*
 * Two constants, 合闸 with value 0 and 跳闸 with value 1, read through getValue.
 */
package net.dalvovel.nb.bean.aep.Enum;

public enum EnumTripStatus {

    合闸(0),
    跳闸(1)
    ;


    Integer value;

    EnumTripStatus(Integer value){
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }





}
