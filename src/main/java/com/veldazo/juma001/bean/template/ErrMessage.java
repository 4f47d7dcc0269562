/*
 * Holds one error-code entry. TemplateManager collects these into a map keyed by code, and
 * getErrMessageData hands them out.
 */
package com.veldazo.juma001.bean.template;

/**
 * 错误码对应的提示文字模板（String.format 格式，参数来自服务器返回的 m）。
 */
public class ErrMessage {

    private long code;
    private String msg;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
