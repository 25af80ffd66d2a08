/*
 * Holds one country as the server sends it and turns it into the app's CountryInfo model through
 * convertToCountryInfo.
 */
package com.telvilia.appbase.repository.country.model

import com.telvilia.net.request.entity.INetEntity

data class CountryDto(
    /** 用于查询及下拉列表，提供给用户用的，如：US */
    val code: String,
    val countryRegionId: Long,
    /** 国家英文名 */
    var enName: String,
    val id: Long,
    /** 是否支持加注册电话号码，1是0否 */
    val ignorePhoneUsing: Byte? = null,
    /** 是否支持注册资料地域，1是0否 */
    val ignoreProfileUsing: Byte? = null,
    /** 国际电话区号 */
    val itCode: String,
    val localName: String,
    /** ISO 3166-1 数字代码 */
    val numberCode: String,
    /** ISO 3166-1 alpha-3 代码 */
    val threeCode: String,
    val url: String? = null
) : INetEntity {

    override fun toString(): String {
        return "CountryDto(code=$code, countryRegionId=$countryRegionId, enName=$enName, id=$id, " +
            "ignorePhoneUsing=$ignorePhoneUsing, ignoreProfileUsing=$ignoreProfileUsing, " +
            "itCode=$itCode, localName=$localName, numberCode=$numberCode, " +
            "threeCode=$threeCode, url=$url)"
    }

    /**
     * toInt throws NumberFormatException unless itCode is a plain integer string. Missing flag
     * bytes default to 0, and index passes through unchanged, so itCode "86" with a null
     * ignorePhoneUsing yields 86 and 0.
     */
    fun convertToCountryInfo(index: Int? = null): CountryInfo {
        return CountryInfo(
            code,
            enName,
            itCode.toInt(),
            ignorePhoneUsing ?: 0,
            index,
            ignoreProfileUsing ?: 0,
            url
        )
    }
}
