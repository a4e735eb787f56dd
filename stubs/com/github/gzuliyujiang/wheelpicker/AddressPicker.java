// Stands in for AndroidPicker's AddressPicker (com.github.gzuliyujiang.wheelpicker), which no registry here
// serves: a ModalDialog with province, city and county wheels (the county one only in PROVINCE_CITY_COUNTY
// mode), each following the one before it. The library reads the whole country from a bundled asset; this
// one carries a small table of its own (ADDRESS below).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.annotation.AddressMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends ModalDialog {

    /** province:city=county,county|city=county,...;province:... */
    private static final String ADDRESS =
            "北京市:北京市=东城区,西城区,朝阳区,海淀区,丰台区;"
            + "上海市:上海市=黄浦区,徐汇区,静安区,浦东新区;"
            + "广东省:广州市=越秀区,海珠区,天河区,白云区|深圳市=福田区,罗湖区,南山区,宝安区|东莞市=莞城街道,南城街道,东城街道;"
            + "浙江省:杭州市=上城区,拱墅区,西湖区,滨江区|宁波市=海曙区,江北区,鄞州区;"
            + "江苏省:南京市=玄武区,秦淮区,鼓楼区|苏州市=姑苏区,吴中区,相城区;"
            + "四川省:成都市=锦江区,青羊区,金牛区,武侯区|绵阳市=涪城区,游仙区;"
            + "湖北省:武汉市=江岸区,江汉区,武昌区,洪山区|宜昌市=西陵区,伍家岗区";

    private static final List<ProvinceEntity> PROVINCES = parse(ADDRESS);

    private int addressMode = AddressMode.PROVINCE_CITY_COUNTY;
    private Object defaultProvince;
    private Object defaultCity;
    private Object defaultCounty;
    private OnAddressPickedListener onAddressPickedListener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    /** Province, city and county to start on, by name. */
    public void setDefaultValue(Object province, Object city, Object county) {
        defaultProvince = province;
        defaultCity = city;
        defaultCounty = county;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener onAddressPickedListener) {
        this.onAddressPickedListener = onAddressPickedListener;
    }

    @Override
    protected View createBodyView() {
        LinearLayout body = new LinearLayout(activity);
        provinceWheel = addWheel(body);
        cityWheel = addWheel(body);
        countyWheel = addWheel(body);
        countyWheel.setVisibility(addressMode == AddressMode.PROVINCE_CITY_COUNTY ? View.VISIBLE : View.GONE);
        List<String> names = new ArrayList<>();
        for (ProvinceEntity province : PROVINCES) {
            names.add(province.getName());
        }
        setWheel(provinceWheel, names.toArray(new String[0]), names.indexOf(String.valueOf(defaultProvince)));
        fillCities(String.valueOf(defaultCity), String.valueOf(defaultCounty));
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCities(null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> fillCounties(null));
        return body;
    }

    private NumberPicker addWheel(LinearLayout body) {
        NumberPicker wheel = new NumberPicker(activity);
        body.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fillCities(String city, String county) {
        List<String> names = new ArrayList<>();
        for (CityEntity entity : PROVINCES.get(provinceWheel.getValue()).getCityList()) {
            names.add(entity.getName());
        }
        setWheel(cityWheel, names.toArray(new String[0]), names.indexOf(city));
        fillCounties(county);
    }

    private void fillCounties(String county) {
        List<String> names = new ArrayList<>();
        for (CountyEntity entity : selectedCity().getCountyList()) {
            names.add(entity.getName());
        }
        setWheel(countyWheel, names.toArray(new String[0]), names.indexOf(county));
    }

    private CityEntity selectedCity() {
        return PROVINCES.get(provinceWheel.getValue()).getCityList().get(cityWheel.getValue());
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener == null) {
            return;
        }
        CityEntity city = selectedCity();
        CountyEntity county = addressMode == AddressMode.PROVINCE_CITY_COUNTY
                ? city.getCountyList().get(countyWheel.getValue()) : null;
        onAddressPickedListener.onAddressPicked(PROVINCES.get(provinceWheel.getValue()), city, county);
    }

    private static List<ProvinceEntity> parse(String table) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        for (String province : table.split(";")) {
            String[] nameAndCities = province.split(":");
            List<CityEntity> cities = new ArrayList<>();
            for (String city : nameAndCities[1].split("\\|")) {
                String[] nameAndCounties = city.split("=");
                List<CountyEntity> counties = new ArrayList<>();
                for (String county : nameAndCounties[1].split(",")) {
                    counties.add(new CountyEntity(county));
                }
                cities.add(new CityEntity(nameAndCounties[0], counties));
            }
            provinces.add(new ProvinceEntity(nameAndCities[0], cities));
        }
        return provinces;
    }
}
