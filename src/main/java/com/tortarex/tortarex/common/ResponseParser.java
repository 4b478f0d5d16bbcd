package com.tortarex.tortarex.common;

import com.tortarex.libs.logger.Log4me;
import com.tortarex.tortarex.constant.ResultCode;

public class ResponseParser<D> {
    /**
     * @param ro the response result; on success its data is passed on.
     * @param handleResult is used for showing the result of the request.
     * @throws RuntimeException if {@code handleResult} is {@literal null}
     */
    public void parseData(ResultRO<D> ro, HandleResult<D> handleResult) {
        if(handleResult==null) throw new RuntimeException("handleResult can not be null!");
        try{
            if(ro==null) {
                Log4me.e("ResponseParser", "resultRO == null");
                handleResult.onError(ResultCode.ERROR_INTERNET_CONNECT);
            } else {
                String msg = ro.getMsg();
                if(ro.isSuccess()) {
                    handleResult.onSuccess(ro.getData());
                } else {
                    handleResult.onError(msg);
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
            Log4me.e("ResponseParser", e.getMessage());
            handleResult.onError(ResultCode.ERROR_RESPONSE);
        }
    }

    /**
     * 用于那些没有数据返回实体的请求，如不需要显示数据的修改信息结果或不需要数据的操作
     * @param ro the basic result request of server; on success the message is passed on
     *           when there is no data, otherwise the data as a string.
     * @param handleResult is used for showing the result of the request.
     */
    public void parseNullData(ResultRO<D> ro, HandleResult<String> handleResult) {
        if(handleResult==null) throw new RuntimeException("handleResult can not be null!");
        try {
            if(ro==null) {
                handleResult.onError(ResultCode.ERROR_INTERNET_CONNECT);
            } else {
                String msg = ro.getMsg();
                if(ro.isSuccess()) {
                    D data = ro.getData();
                    if (data == null && msg != null) {
                        handleResult.onSuccess(msg);
                    } else {
                        handleResult.onSuccess(data == null ? null : data.toString());
                    }
                } else {
                    handleResult.onError(msg);
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
            handleResult.onError(ResultCode.ERROR_RESPONSE);
        }
    }
}
