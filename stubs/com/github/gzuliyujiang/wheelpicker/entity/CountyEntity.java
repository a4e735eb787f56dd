// Stands in for AndroidPicker's CountyEntity (com.github.gzuliyujiang.wheelpicker.entity), which no
// registry here serves: a county (district) of AddressPicker's data.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {

    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
