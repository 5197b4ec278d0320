/*
 * Uploads one file chunk as a multipart map. category and moduleType are first mapped through
 * CommonType, the text fields become text/plain parts, and the file becomes a part whose media
 * type guessMimeType derives from the path. The map goes to Api.getDefault(1).uploadFile, and the
 * AttachDetail result passes unchanged through RxSchedulers.io_main(). A login call identical to
 * ServiceTypeModel.login sits alongside.
 */
package com.sellavo.client.ui.service.model;

import com.jaydenxiao.common.basebean.LoginInfo;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.sellavo.client.api.Api;
import com.sellavo.client.app.CommonType;
import com.sellavo.client.bean.AttachDetail;
import com.sellavo.client.ui.service.contract.UploadFileContract;
import com.sellavo.client.utils.DebugUtils;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

//服务请求--model实现
public class UploadFileModel implements UploadFileContract.Model {
    @Override
    public Observable<AttachDetail> uploadFile(String category,
                                            int chunk,
                                            int chunks,
                                            String filePath,
                                            String fileSizeStr,
                                            String fileTypeFormat,
                                            String height,
                                            String moduleType,
                                            String name,
                                            String operateFlag,
                                            String scale,
                                            String watermarkFlag,
                                            String width,
                                            int workId,
                                            boolean isFirst,
                                            boolean isLast) {
        // Both values are replaced before the log and the map are built, so the server and the log
        // see the CommonType result, not the caller's value.
        category= CommonType.getCategory(category);
        moduleType = CommonType.getModuleType(moduleType);
        // Written on every call, before any subscription, so each chunk attempt leaves a log line.
        DebugUtils.i("=上传附件=category==" + category +
                ",==chunk==" + chunk +
                ",=chunks==" + chunks +
                ",==filePath=" + filePath +
                "=fileSize==" + fileSizeStr +
                ",=fileTypeFormat==" + fileTypeFormat +
                ",==height=" + height +
                "=moduleType==" + moduleType +
                ",=name==" + name +
                ",==operateFlag=" + operateFlag +
                "=scale==" + scale +
                ",=watermarkFlag==" + watermarkFlag +
                ",==width=" + width +
                "=workId==" + workId +
                "=isLast==" + isLast);

        // Keys are the form field names. HashMap has no fixed iteration order, so nothing here
        // orders the parts.
        Map<String, RequestBody> fileUpload = new HashMap<>();
        fileUpload.put("category",
                RequestBody.create(MediaType.parse("text/plain"), category));

        // Numbers become decimal strings, so chunk 2 of chunks 5 is sent as the parts 2 and 5.
        fileUpload.put("chunk", RequestBody.create(MediaType.parse("text/plain"), chunk+""));
        fileUpload.put("chunks",  RequestBody.create(MediaType.parse("text/plain"), chunks+""));
        // Appending an empty string leaves a non-null fileSizeStr unchanged and turns null into
        // the text null.
        fileUpload.put("fileSize",  RequestBody.create(MediaType.parse("text/plain"), fileSizeStr+""));
        fileUpload.put("height",  RequestBody.create(MediaType.parse("text/plain"), height));
        fileUpload.put("moduleType",  RequestBody.create(MediaType.parse("text/plain"), moduleType));
        fileUpload.put("name",  RequestBody.create(MediaType.parse("text/plain"), name));
        fileUpload.put("operateFlag",  RequestBody.create(MediaType.parse("text/plain"), operateFlag));
        fileUpload.put("scale",  RequestBody.create(MediaType.parse("text/plain"), scale));
        fileUpload.put("watermarkFlag",  RequestBody.create(MediaType.parse("text/plain"), watermarkFlag));
        fileUpload.put("width",  RequestBody.create(MediaType.parse("text/plain"), width));
        fileUpload.put("workId",  RequestBody.create(MediaType.parse("text/plain"), workId+""));

        //创建一个RequestBody 参数1：数据类型 参数2传入文件
        final File file = new File(filePath);
        // The media type comes from the path through guessMimeType; fileTypeFormat appears in the
        // log but is not used to choose it.
        RequestBody requestFile = RequestBody.create(MediaType.parse(guessMimeType(filePath)), file);
        //添加到fileUpload的map中
        fileUpload.put("file\"; filename=\"" + file.getName(), requestFile);

        return Api.getDefault(1)
                .uploadFile(fileUpload)
                .map(new Func1<AttachDetail, AttachDetail>() {
                    @Override
                    public AttachDetail call(AttachDetail data) {
                        return data;
                    }
                }).compose(RxSchedulers.<AttachDetail>io_main());
    }

    /**
     * Looks the path up in the platform's file-name map from URLConnection and falls back to
     * application/octet-stream when the map has no entry. For example, a path whose extension the
     * table lacks is sent as application/octet-stream.
     */
    private String guessMimeType(String path){
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null)
        {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
    /**
     * Same login chain as ServiceTypeModel.login; the LoginInfo is emitted unchanged.
     */
    @Override
    public Observable<LoginInfo> login(String username, String pwd) {
        return Api.getDefault(1)
                .login(username,pwd)
                .map(new Func1<LoginInfo, LoginInfo>() {
                    @Override
                    public LoginInfo call(LoginInfo map) {
                        return map;
                    }
                }).compose(RxSchedulers.<LoginInfo>io_main());

    }
}
