package com.galnefen.lordania.remotecall;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates every check to the platform default X509 trust manager, so certificate checks follow
 * the system trust store.
 */
class TrustAllTrustManager implements X509TrustManager {
	final TrustAllSocketFactory socketFactory;
	// 系统默认的证书校验
	private final X509TrustManager defaultTrustManager;

	TrustAllTrustManager(TrustAllSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
		this.socketFactory = socketFactory;
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null KeyStore makes the factory load the platform default trust material.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// Takes the first X509TrustManager the factory returns; others are ignored.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				found = (X509TrustManager) manager;
				break;
			}
		}
		// Fails construction rather than running with no certificate checking.
		if (found == null) {
			throw new KeyStoreException("No default X509TrustManager");
		}
		defaultTrustManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		defaultTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		// Throws CertificateException on a chain the default store does not accept, which aborts
		// the handshake.
		defaultTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}
}
