package app.core;

import java.security.cert.X509Certificate;

/**
 * 证书校验器回调
 */
public interface CertificateChecker {

    /**
     * 执行证书校验
     *
     * @param certificate 需要校验的证书
     */
    X509Certificate checkCertificate(X509Certificate certificate);

}
