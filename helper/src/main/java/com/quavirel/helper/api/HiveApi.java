/*
 * Forest HTTP client that sends a GET with the unionId query parameter to the host configured as
 * domain.hive and maps the reply to WeCustomerDTO.
 */
package com.quavirel.helper.api;

import com.dtflys.forest.annotation.BaseRequest;
import com.dtflys.forest.annotation.Get;
import com.dtflys.forest.annotation.Query;
import com.quavirel.helper.wx.dto.WeCustomerDTO;

@BaseRequest(baseURL = "#{domain.hive}")
public interface HiveApi {
    @Get("/we/customer/findBaseInfoByUnionId")
    WeCustomerDTO findBaseInfoByUnionId(@Query("unionId") String unionId);
}
