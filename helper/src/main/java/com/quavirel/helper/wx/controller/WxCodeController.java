/*
 * Exposes two endpoints that ask the WeChat mini-program API for a QR code image, upload the
 * resulting local file through OssService and return the stored file's URL. Both follow the same
 * order: create the file, stream it to storage inside try-with-resources, then delete the local
 * copy. getQrCode uses the injected WxMaService, while getminiQr picks the service for the appid
 * in the path.
 */
package com.quavirel.helper.wx.controller;

import cn.binarywang.wx.miniapp.api.WxMaQrcodeService;
import cn.binarywang.wx.miniapp.api.WxMaService;
import cn.binarywang.wx.miniapp.bean.WxMaCodeLineColor;
import cn.hutool.core.io.FileUtil;

import com.quavirel.helper.common.controller.BaseController;
import com.quavirel.helper.wx.config.WxConfiguration;
import com.quavirel.helper.wx.dto.WxQrCodeDTO;
import com.joneying.web.authentication.annotation.ExculdeLogin;
import com.joneying.web.authentication.annotation.ExculdeSecurity;
import com.joneying.web.handler.annotation.PostMapping;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;

import javax.annotation.Resource;

import me.chanjar.weixin.common.error.WxErrorException;

import org.example.common.domain.R;
import org.example.common.oss.OssService;
import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "微信小程序获取二维码接口")
public class WxCodeController extends BaseController {

    @Resource
    private WxMaService wxMaService;

    @Resource
    private OssService ossService;


    @PostMapping
    @ExculdeSecurity
    @ApiOperation("获取小程序二维码")
    @ExculdeLogin
    public R<?> getQrCode(@RequestBody @Validated WxQrCodeDTO wxQrCodeDTO) throws WxErrorException, IOException {
        WxMaQrcodeService qrcodeService = wxMaService.getQrcodeService();

        Map<String, String> lineColor = wxQrCodeDTO.getLineColor();

        WxMaCodeLineColor wxMaCodeLineColor;
        // Line colour comes from map keys r, g and b; an empty or absent map falls back to
        // "0","0","0". A non-empty map that lacks a key passes null for that channel.
        if (!CollectionUtils.isEmpty(lineColor)) {

            wxMaCodeLineColor = new WxMaCodeLineColor(lineColor.get("r"), lineColor.get("g"), lineColor.get("b"));
        } else {
            wxMaCodeLineColor = new WxMaCodeLineColor("0", "0", "0");
        }

        // 二维码文件
        File file =
                qrcodeService.createWxaCode(wxQrCodeDTO.getPath(), null,
                        wxQrCodeDTO.getWidth(), wxQrCodeDTO.getAutoColor(),
                        wxMaCodeLineColor, wxQrCodeDTO.getIsHyaline());

        // 上传OSS

        long timeMillis = System.currentTimeMillis();

        String url;
        // The stream is closed by try-with-resources before deleteFile runs, so the file is no
        // longer held open when it is removed.
        try (InputStream inputStream = Files.newInputStream(file.toPath())) {
            // The object key is built from the current millisecond time, in the form
            // web/minipro-qrcode/<millis>.jpeg.
            url = ossService.uploadObject(inputStream, "web/minipro-qrcode/" + timeMillis + ".jpeg");
        }
        // 删除文件
        deleteFile(file);

        return R.ok(url);
    }


    @PostMapping
    @ExculdeSecurity
    @ApiOperation(value = "获取参展商详情页二维码", httpMethod = "POST")
    public R<String> getminiQr(@PathVariable("exhibitorInfoId") Integer exhibitorInfoId, @PathVariable("appid") String appid) {
        WxMaService wxService = WxConfiguration.getMaService(appid);
        WxMaQrcodeService wxMaQrcodeService = wxService.getQrcodeService();
        // A missing id becomes 0, which gives the scene id=0.
        if (ObjectUtils.isEmpty(exhibitorInfoId)) {
            exhibitorInfoId = 0;
        }
        String fileUrl = null;
        try {
            // The scene is encoded into the code with the page path fixed to the exhibitor details
            // page; for example, exhibitor 42 gives id=42.
            String scene = "id=" + exhibitorInfoId;
            File file = wxMaQrcodeService.createWxaCodeUnlimit(scene, "pages/exhibitor/details/index");
            fileUrl = getFileUrl(file);
        } catch (Exception e) {
            // Any failure, from WeChat or from the upload, is rethrown unchecked, so this endpoint
            // declares no checked exceptions.
            throw new RuntimeException(e);
        }

        return R.ok(fileUrl);
    }

    private String getFileUrl(File file) throws IOException {
        String filename = file.getName();
        // Keeps the local file's own name under helper/qrcode/, so the name the QR service gave
        // the file decides the stored key.
        String fileSavePath = "helper/qrcode/" + filename;

        String fileurl;
        try (InputStream inputStream = Files.newInputStream(file.toPath())) {
            // 上传文件
            fileurl = ossService.uploadObject(inputStream, fileSavePath, true);
        }
        // 删除文件
        deleteFile(file);
        return fileurl;
    }


    /**
     * Accepts any number of files and deletes each one with Hutool's FileUtil.del.
     */
    private void deleteFile(File... files) {
        for (File file : files) {
            FileUtil.del(file);
        }
    }

}
