/*
 * Holds one company record stored in the Mongo collection company_info, with each field bound to
 * the document key named in its CollectionField annotation; Lombok's Data generates the accessors,
 * equals, hashCode and toString, and the identifier comes from BaseModelID.
 */
package com.quavirel.helper.visit.entity;

import com.anwen.mongo.annotation.collection.CollectionField;
import com.anwen.mongo.annotation.collection.CollectionName;
import com.anwen.mongo.model.BaseModelID;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@CollectionName("company_info")
public class CompanyInfo extends BaseModelID implements Serializable  {

    @CollectionField("company_id")
    private Long companyId;

    @CollectionField("company_type")
    private Integer companyType;

    @CollectionField("reg_status")
    private String regStatus;

    /**
     * Capital is kept as text, so it has to be parsed before any numeric comparison or sum.
     */
    @CollectionField("reg_capital")
    private String regCapital;

    @CollectionField("type")
    private Integer type;

    @CollectionField("legal_person_name")
    private String legalPersonName;

    @CollectionField("reg_number")
    private String regNumber;

    @CollectionField("credit_code")
    private String creditCode;

    @CollectionField("org_number")
    private String orgNumber;

    @CollectionField("estiblish_time")
    private LocalDateTime estiblishTime;

    @CollectionField("name")
    private String name;

    @CollectionField("base")
    private String base;

    @CollectionField("order")
    private Integer order;

}
