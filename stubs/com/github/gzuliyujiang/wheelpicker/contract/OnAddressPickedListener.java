// Stands in for AndroidPicker's OnAddressPickedListener (com.github.gzuliyujiang.wheelpicker.contract),
// which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

public interface OnAddressPickedListener {

    /** @param county null when the picker's mode has no county level */
    void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county);
}
