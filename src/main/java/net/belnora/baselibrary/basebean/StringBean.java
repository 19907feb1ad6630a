/*
 * Mutable holder for one AES key string, set at construction and replaceable through setAes.
 */
package net.belnora.baselibrary.basebean;

/**
 * 一次请求所用的 AES 密钥，拦截器和解密转换器共用
 */
public class StringBean {
    private String aes;

    public StringBean(String aes) {
        this.aes = aes;
    }

    public String getAes() {
        return aes;
    }

    public void setAes(String aes) {
        this.aes = aes;
    }
}
