/*
 * Serves a GET endpoint, marked @ExculdeSecurity, that asks OssService for a POST upload signature
 * and returns it wrapped in R.ok. The class keeps no state of its own beyond the injected service.
 */
package com.quavirel.helper.oss;

import com.quavirel.helper.common.controller.BaseController;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.logger.annotation.CommonController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.annotation.Resource;

import org.example.common.domain.R;
import org.example.common.oss.OssService;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "OSS接口")
@RestController
@RequestMapping("/oss/signature")
public class OssSignatureController extends BaseController {

    @Resource
    private OssService ossService;

    @GetMapping("/getSignature")
    @ExculdeSecurity
    @CommonController(description = "获取oss文件上传签名")
    @ApiOperation(value = "获取oss文件上传签名", httpMethod = "GET", notes = "获取oss文件上传签名")
    public R<Map<String,Object>> getSignature() {
        // The "helper/" argument is passed on every call, so every signature issued here is
        // requested for that same prefix. The map's contents come from OssService and are handed
        // to the client inside R.
        Map<String, Object> signature = ossService.getPostSignature("helper/");
        return R.ok(signature);
    }

}
