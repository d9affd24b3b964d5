/*
 * Two constants, 合闸 with value 0 and 分闸 with value 1, read through getValue.
 */
package net.dalvovel.nb.bean.aep.Enum;

public enum EnumTripStatus_2 {

    合闸(0),
    分闸(1)
    ;


    Integer value;

    EnumTripStatus_2(Integer value){
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }





}
