/*
 * WebView client that hands navigation, page-start and loading-state events to an optional
 * Callbacks object, falling back to default behaviour when there is none. Main-frame load errors
 * replace the page with a blank one. On an SSL error it proceeds only under two conditions: the
 * server certificate's sole reported problem is its issuer, and the certificate verifies against
 * one of two certificates bundled as raw resources while being within its validity period. Every
 * other case logs the certificate and cancels.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import com.alrelio.diamondcore.base.manager.ConnectivityManager2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import logging.Logger2;
import app.resources4.Raws;

/**
 * WebViewClient with handling of loading actions, redirections and SSL certificates.
 */
public final class CertWebViewClient extends WebViewClientCompat {
    /**
     * May be null; each handler reads it into a local and checks it before use.
     */
    public final Callbacks callbacks;

    public CertWebViewClient(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Callbacks callbacks = this.callbacks;
        if (callbacks != null) {
            // The callback's return value decides the navigation: true stops the WebView from
            // loading the URL itself.
            return callbacks.handleUrl(request.getUrl().toString());
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        Callbacks callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.onPageStart();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedError(
            WebView view,
            WebResourceRequest request,
            WebResourceErrorCompat error
    ) {
        // A failed main-frame load is replaced with a blank page, then loading is reported as
        // false; a subresource's failure leaves the page as it is.
        if (request != null && !request.isForMainFrame()) {
            return;
        }
        view.stopLoading();
        view.loadUrl("about:blank");

        Callbacks callbacks = this.callbacks;
        if (callbacks != null) {
            callbacks.setLoading(false);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Callbacks callbacks = this.callbacks;

        if (callbacks != null) {
            // Reports the current online status through setLoading, so on an offline device a
            // finished page leaves loading set to false.
            callbacks.setLoading(
                    ConnectivityManager2.INSTANCE.getDistinctStatus().getValue().isOnline()
            );
        } else {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Proceeds only if the server certificate is signed by one of the bundled CA certificates
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Certificate certificate;
        CertificateFactory certificateFactory;

        try {
            // Without an X.509 factory no certificate can be parsed, so the error is logged and
            // the load is cancelled.
            certificateFactory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException ce) {
            String template = "onReceivedSslError called with: error = [%s]";
            Object[] args = new Object[]{error};
            Logger2.INSTANCE.error(
                    ce,
                    template,
                    args
            );
            handler.cancel();
            return;
        }

        // Obtaining the server certificate
        Bundle certificateChainBundle = SslCertificate.saveState(error.getCertificate());
        byte[] certificateBytes = certificateChainBundle.getByteArray("x509-certificate");
        certificate = null;
        if (certificateBytes != null) {
            try {
                certificate = certificateFactory.generateCertificate(
                        new ByteArrayInputStream(certificateBytes)
                );
            } catch (CertificateException ce) {
                // left unparsed, handled below
            }
        }

        // Any other reported problem, such as a host mismatch or expiry, skips the bundled check
        // and cancels.
        if (certificate != null && isOnlyUntrusted(error)) {
            // Checks the signature against the bundled CA certificates
            boolean verified = false;
            int[] rawCertIds = new int[]{
                    Raws.bootstrap_sectigo_ca,
                    Raws.videofutur_gandi_ca
            };

            // Resources are tried in order, and the loop stops at the first that verifies. An
            // exception on one resource is printed and the next is tried.
            for (int certId : rawCertIds) {
                Context context = view.getContext();
                InputStream bootstrapSectigoCert;

                try {
                    bootstrapSectigoCert = context.getResources().openRawResource(certId);
                    Certificate rootCert =
                            certificateFactory
                                    .generateCertificate(bootstrapSectigoCert);
                    bootstrapSectigoCert.close();

                    if (rootCert != null) {
                        // verify throws if the server certificate was not signed with this
                        // certificate's key, so verified stays false for this resource.
                        certificate.verify(rootCert.getPublicKey());
                        if (certificate instanceof X509Certificate) {
                            ((X509Certificate) certificate).checkValidity();
                        }
                        verified = true;
                    }
                } catch (CertificateException | NoSuchProviderException |
                         NoSuchAlgorithmException | InvalidKeyException |
                         SignatureException | IOException ce) {
                    ce.printStackTrace();
                }

                if (verified) {
                    break;
                }
            }

            if (verified) {
                handler.proceed();
                return;
            }

            String template = "onReceivedSslError: certificate could not be verified [%s]";
            Object[] args = new Object[]{certificate};
            // Reached when no bundled certificate verified the server certificate.
            Logger2.INSTANCE.error(template, args);
            handler.cancel();
            return;
        }

        // Reached when the certificate could not be obtained, or when the error reports problems
        // beyond the issuer.
        String template = "onReceivedSslError: certificate could not be verified [%s]";
        Object[] args = new Object[]{error.getCertificate()};
        Logger2.INSTANCE.error(template, args);

        handler.cancel();
    }

    /**
     * Whether the only problem reported for the certificate is an unknown issuer
     */
    private static boolean isOnlyUntrusted(SslError error) {
        // SSL_UNTRUSTED is not checked, so this returns true both for an untrusted issuer alone
        // and for an error with none of the listed flags.
        return !error.hasError(SslError.SSL_IDMISMATCH)
                && !error.hasError(SslError.SSL_EXPIRED)
                && !error.hasError(SslError.SSL_NOTYETVALID)
                && !error.hasError(SslError.SSL_DATE_INVALID)
                && !error.hasError(SslError.SSL_INVALID);
    }

    /**
     * Implemented by the WebView's host. handleUrl decides whether a navigation is overridden, and
     * onPageStart signals page start. setLoading receives false on a main-frame error and the
     * online status when a page finishes.
     */
    public interface Callbacks {
        public abstract void onPageStart();

        public abstract void setLoading(Boolean state);

        public abstract boolean handleUrl(String url);
    }
}
